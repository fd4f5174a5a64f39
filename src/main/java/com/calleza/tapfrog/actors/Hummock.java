package com.calleza.tapfrog.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.calleza.tapfrog.utils.Resources;

/**
 * Unlike the other platforms, the actor size equals the sprite, so the body matches the visible
 * plant.
 */
public class Hummock extends Platform {
    public Hummock(float x, float y) {
        super(x, y, Resources.manager.get("plant.png", Texture.class));
        float scale = MathUtils.random(6f, 8f);
        float angle = MathUtils.random(0, 360);
        img.setSize(texture.getWidth() * scale, texture.getHeight() * scale);
        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        img.rotate(angle);
        setSize(img.getWidth(), img.getHeight());
        setPosition(x, y);
        setZIndex(1);
    }

    public Hummock(Vector2 pos) {
        this(pos.x, pos.y);
    }

    /**
     * Places the hummock at the origin.
     */
    public Hummock() {
        this(0, 0);
    }
}
