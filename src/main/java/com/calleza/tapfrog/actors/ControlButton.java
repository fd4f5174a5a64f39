/*
 * A scene2d Button that keeps its input handling but draws nothing, because draw is empty.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * Button that is never drawn
 */

public class ControlButton extends Button {

    @Override
    public void draw(Batch batch, float parentAlpha) {

    }
}
