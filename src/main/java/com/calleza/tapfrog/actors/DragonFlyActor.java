/*
 * Drives a dragonfly whose position comes from MotionActor's equation-based motion. One of three
 * coloured atlases is picked at random. Eight looping direction animations at 0.03 s per frame are
 * built from the side names. Each draw chooses the animation whose 45-degree sector holds the
 * current motion direction, and it also advances elapsedTime itself. Touches count only inside the
 * collision body, which is twice the 170x170 sprite.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.calleza.tapfrog.utils.MathHelper;
import com.calleza.tapfrog.utils.Resources;
import com.calleza.tapfrog.utils.motion.FlyMotionEquation;

/**
 * Animated dragonfly of a random color moving along a fly motion equation
 */

public class DragonFlyActor extends MotionActor {

    /**
     * Counts constructed dragonflies; the constructor adds one each time.
     */
    public static int n = 0;
    private Array<Animation<TextureRegion>> animations = new Array<Animation<TextureRegion>>(8);

    public DragonFlyActor(FlyMotionEquation equation) {
        super(equation);
        ++n;
        // random(1, 3) includes both ends, so each colour has a one-in-three chance.
        int i = MathUtils.random(1, 3);
        switch (i) {
            case 1:
                textureAtlas = Resources.manager.get("animation/red_dragonfly.atlas", TextureAtlas.class);
                break;
            case 2:
                textureAtlas = Resources.manager.get("animation/yellow_dragonfly.atlas", TextureAtlas.class);
                break;
            case 3:
                textureAtlas = Resources.manager.get("animation/green_dragonfly.atlas", TextureAtlas.class);
                break;
        }
        // Index order must match side so that sector i draws side[i].
        animations.add(new Animation<TextureRegion>(0.03f, textureAtlas.findRegions(side[0]), Animation.PlayMode.LOOP));
        animations.add(new Animation<TextureRegion>(0.03f, textureAtlas.findRegions(side[1]), Animation.PlayMode.LOOP));
        animations.add(new Animation<TextureRegion>(0.03f, textureAtlas.findRegions(side[2]), Animation.PlayMode.LOOP));
        animations.add(new Animation<TextureRegion>(0.03f, textureAtlas.findRegions(side[3]), Animation.PlayMode.LOOP));
        animations.add(new Animation<TextureRegion>(0.03f, textureAtlas.findRegions(side[4]), Animation.PlayMode.LOOP));
        animations.add(new Animation<TextureRegion>(0.03f, textureAtlas.findRegions(side[5]), Animation.PlayMode.LOOP));
        animations.add(new Animation<TextureRegion>(0.03f, textureAtlas.findRegions(side[6]), Animation.PlayMode.LOOP));
        animations.add(new Animation<TextureRegion>(0.03f, textureAtlas.findRegions(side[7]), Animation.PlayMode.LOOP));
        img.setSize(170, 170);
        setSize(img.getWidth() * 2, img.getHeight() * 2);
    }

    private TextureRegion getFrame(float t) {

        // pick one of 8 direction animations, each covering a 45 degree sector
        Vector2 dir = motion.getDir();
        // Shifting by 22.5 centres sectors on the directions. For example, 0° gives (0 - 22.5 +
        // 360) % 360 = 337.5 and 337.5 / 45 = 7, which is "e"; 90° gives 67.5 / 45 = 1, which is
        // "n". The +360 keeps the sum non-negative for angles down to -337.5°, so the index stays
        // in 0..7.
        int i = (int) (((((float) Math.toDegrees(MathHelper.toAngle(dir.x, dir.y)) - 22.5f + 360) % 360) / 45));
        return animations.get(i).getKeyFrame(t, true);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        elapsedTime += Gdx.graphics.getDeltaTime();
        img.setRegion(getFrame(elapsedTime));
        img.setPosition(getX(), getY());
        img.draw(batch);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Hits are tested against the enlarged body, not the sprite, and null lets the touch fall
        // through.
        if (!body.contains(x, y)) return null;
        return this;
    }
}
