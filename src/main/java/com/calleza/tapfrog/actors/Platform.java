/*
 * Base for platforms that animate their arrival and departure with 0.3-second MoveToActions.
 * appear() slides the platform down from 100 units above into place, and dead() sinks it 200 units
 * and then removes it from its parent.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Base for platforms that can animate their appearance and removal
 */

abstract public class Platform extends MyActor {
    protected boolean appeared = false;

    Platform(float x, float y) {
        super(x, y);
    }

    Platform(float x, float y, Texture texture) {
        super(x, y, texture);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void dead() {
        MoveToAction moveToAction = new MoveToAction() {
            @Override
            protected void update(float percent) {
                super.update(percent);
                // TemporalAction passes exactly 1 on its final step, so the removal runs once, at
                // the end.
                if (percent == 1) {
                    getActor().remove();
                }
            }
        };
        moveToAction.setPosition(getX(), getY() - 200);
        moveToAction.setDuration(0.3f);

        addAction(moveToAction);
    }

    public void appear() {
        MoveToAction moveToAction = new MoveToAction();
        moveToAction.setInterpolation(Interpolation.swingOut);
        // The target is taken before the shift up, so the action brings the actor back to where it
        // was placed, and swingOut adds an overshoot.
        moveToAction.setPosition(getX(), getY());
        moveToAction.setDuration(0.3f);
        setY(getY() + 100);

        addAction(moveToAction);
    }
}
