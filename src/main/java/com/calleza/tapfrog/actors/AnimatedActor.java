/*
 * Base for time-driven actors: act() adds each delta to elapsedTime, which subclasses pass to
 * their Animation for key frames.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public abstract class AnimatedActor extends MyActor {

    protected float elapsedTime = 0;
    protected TextureAtlas textureAtlas;
    protected Animation<TextureRegion> animation;

    /**
     * Region names for eight directions, in the order DragonFlyActor's 45-degree sector index
     * expects.
     */
    protected static final String[] side =
            {"ne", "n", "nw", "w", "sw", "s", "se", "e"};

    public AnimatedActor(float x, float y) {
        super(x, y);
    }
    public AnimatedActor(Vector2 pos) {
        super(pos);
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        elapsedTime += dt;
    }
}
