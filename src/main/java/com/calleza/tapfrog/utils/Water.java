package com.calleza.tapfrog.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Repeating water surface under the world. It covers what the camera sees, so it scrolls with the
 * camera, and drifts slowly with the time that render() adds up.
 */
public class Water {
    /**
     * World units one tile covers, and tiles per second the water drifts.
     */
    private static final float TILE = 256f;
    private static final float DRIFT = 0.05f;

    private static Water instance;

    private Camera camera;
    private Batch batch;
    private Texture texture;
    private float time = 0;

    private Water(Camera camera, Batch batch) {
        this.camera = camera;
        this.batch = batch;
        texture = Resources.manager.get(Resources.water, Texture.class);
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    public static Water instance(Camera camera, Batch batch) {
        return instance = new Water(camera, batch);
    }

    public static Water getInstance() {
        return instance;
    }

    /**
     * Begins and ends the batch itself, so it must be called outside any batch.
     */
    public void render(float delta) {
        time += delta;
        float x = camera.position.x - camera.viewportWidth / 2;
        float y = camera.position.y - camera.viewportHeight / 2;
        float shift = time * DRIFT;
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Texture v grows downwards, so the world's y is negated.
        batch.draw(texture, x, y, camera.viewportWidth, camera.viewportHeight,
                x / TILE + shift, -y / TILE + shift,
                (x + camera.viewportWidth) / TILE + shift, -(y + camera.viewportHeight) / TILE + shift);
        batch.end();
    }

    public void dispose() {
        Resources.manager.unload(Resources.water);
    }
}
