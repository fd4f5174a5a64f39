/*
 * Plays a one-shot fish jump in one of eight random directions at 0.09 s per frame, and removes
 * itself when the non-looping animation finishes. A splash sound plays on creation, throttled
 * across all fish by a shared timestamp.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.calleza.tapfrog.JGame;
import com.calleza.tapfrog.utils.Resources;

public class JumpingFish extends AnimatedActor {

    private static float lastPlaySoundTime = 0;

    public JumpingFish(float x, float y) {
        super(x, y);
        textureAtlas = Resources.manager.get("animation/jumping_fish.atlas", TextureAtlas.class);
        animation = new Animation<TextureRegion>(0.09f, textureAtlas.findRegions(randomRegion()), Animation.PlayMode.NORMAL);
        // setScale changes only drawing, not getWidth, so the actor size is 1.5 × 256 = 384 on
        // each side.
        img.setSize(256, 256);
        img.setScale(1.3f, 1.6f);
        setSize(img.getWidth() * 1.5f, img.getHeight() * 1.5f);
        setPosition(x, y);
        setZIndex(0);
        // avoid overlapping splash sounds when several fish appear at once; a stamp ahead of the
        // clock is from before create() restarted it
        if (JGame.getTime() - lastPlaySoundTime > 0.1f || JGame.getTime() < lastPlaySoundTime) {
            Sound sound = Resources.manager.get("sounds/fish_jump.ogg", Sound.class);
            sound.play();
            lastPlaySoundTime = JGame.getTime();
        }
    }

    private String randomRegion() {
        return side[MathUtils.random(7)];
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        // Finishing is judged by the NORMAL play mode set in the constructor, once elapsedTime
        // passes the total frame time.
        if (animation.isAnimationFinished(elapsedTime)) {
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        img.setRegion(animation.getKeyFrame(elapsedTime, true));
        img.draw(batch);
    }
}
