/*
 * Stage with an overload that adds an actor, then moves it to the given z index among the root's
 * children; lower indexes draw first.
 */
package com.calleza.tapfrog.gamelogic;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MyStage extends Stage{
    public MyStage(Viewport viewport, Batch batch) {
        super(viewport,batch);
    }


    public void addActor(Actor actor,int index) {
        super.addActor(actor);
        actor.setZIndex(index);
    }

}
