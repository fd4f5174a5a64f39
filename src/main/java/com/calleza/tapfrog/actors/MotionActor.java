/*
 * Moves an actor along a Motion built from a MotionEquation, starting at the equation's initial
 * point. Each act() advances the motion and copies its coordinate to the actor until stop() is
 * called.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.calleza.tapfrog.utils.motion.Motion;
import com.calleza.tapfrog.utils.motion.MotionEquation;

/**
 * Actor that has ability to move under some equation
 */

public abstract class MotionActor extends AnimatedActor {

    private boolean stopped = false;
    protected Motion motion;

    public MotionActor(MotionEquation motionEquation) {
        super(motionEquation.getInitialPoint());
        setMotionEquation(motionEquation);
    }

    /**
     * A null equation throws at once rather than failing later inside update. An existing Motion
     * is reset and reused, and otherwise one is created.
     */
    public void setMotionEquation(MotionEquation motionEquation) {
        if (motionEquation == null)
            throw new NullPointerException("motionEquation cannot be null");

        if(motion != null) {
            motion.reset();
            motion.setMotionEquation(motionEquation);
        }
        else
            motion = new Motion(motionEquation);
    }

    /**
     * No method here clears the flag, so the actor keeps its current position from then on.
     */
    public void stop() {
        stopped = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(!stopped) {
            motion.update(delta);
            setPosition(motion.getCoord());
        }
    }

    @Override
    public abstract void draw(Batch batch, float parentAlpha);
}
