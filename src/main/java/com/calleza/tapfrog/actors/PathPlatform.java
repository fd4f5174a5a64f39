/*
 * The usual path platform, using the first path texture by default, with a random scale of 6.5 to
 * 6.6 and random rotation. Its body is twice the sprite size.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.calleza.tapfrog.utils.Resources;

public class PathPlatform extends Platform {


    public PathPlatform(float x, float y) {
        super(x, y, Resources.manager.get(Resources.pathPlatformTexture[0], Texture.class));

        float scale = MathUtils.random(6.5f, 6.6f);
        float angle = MathUtils.random(0, 360);

        // occasionally use one of the alternative textures
        if (MathUtils.randomBoolean(0.2f)) {
            if (MathUtils.randomBoolean(0.78f)) {
                img.setTexture(Resources.manager.get(Resources.pathPlatformTexture[1], Texture.class));
            } else {
                img.setTexture(Resources.manager.get(Resources.pathPlatformTexture[MathUtils.random(2, 3)], Texture.class));
            }
        }

        // The size comes from the constructor texture's dimensions times scale times 1.1.
        img.setSize(texture.getWidth() * scale * 1.1f, texture.getHeight() * scale * 1.1f);
        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        img.rotate(angle);
        setSize(img.getWidth() * 2, img.getHeight() * 2);
        setPosition(x, y);
        setZIndex(1);
    }

    public PathPlatform(Vector2 pos) {
        this(pos.x, pos.y);
    }
}
