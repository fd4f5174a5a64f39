/*
 * A hazard platform with a random scale of 6 to 6.4 and random rotation. Its height gets an extra
 * 1.2 stretch, and its actor body is twice the sprite size.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.calleza.tapfrog.utils.Resources;

public class BadPlatform extends Platform {


    public BadPlatform(float x, float y) {
        super(x, y, Resources.manager.get("bad_platform.png", Texture.class));
        float scale = MathUtils.random(6f, 6.4f);
        float angle = MathUtils.random(0, 360);
        img.setSize(texture.getWidth() * scale, texture.getHeight() * scale * 1.2f);
        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        img.rotate(angle);
        // Example: a 20x20 texture at scale 6 gives a 120x144 sprite and a 240x288 body centred on
        // it.
        setSize(img.getWidth() * 2, img.getHeight() * 2);
        setPosition(x, y);
        setZIndex(1);
    }
    public BadPlatform(Vector2 pos) {
        this(pos.x, pos.y);
    }
}
