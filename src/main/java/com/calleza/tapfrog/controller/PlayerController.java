/*
 * Maps raw screen touch coordinates to a jump direction. The left half of the screen means LEFT
 * and the right half means RIGHT. Every touch gives NULL until enable(true) is called.
 */
package com.calleza.tapfrog.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.calleza.tapfrog.utils.Direction;

public class PlayerController {
    /**
     * The buttons are built when the class loads, so Gdx.graphics must already exist by then. In
     * libGDX input coordinates y grows downward, so the band from 0.2h to h is the lower 80
     * percent of the screen and touches in the top fifth give NULL.
     */
    private static Rectangle leftButton = new Rectangle(0, Gdx.graphics.getHeight() * 0.2f, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * 0.8f);
    private static Rectangle rightButton = new Rectangle(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * 0.2f, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * 0.8f);
    private static boolean enabled = false;

    public static Direction getDirection(Vector2 touchCoord) {
        return getDirection(touchCoord.x, touchCoord.y);
    }

    public static Direction getDirection(float x, float y) {
        // Left is tested first; rightButton starts exactly at the midpoint.
        return !enabled ? Direction.NULL : leftButton.contains(x, y) ? Direction.LEFT : rightButton.contains(x, y) ? Direction.RIGHT : Direction.NULL;
    }

    public static void resize() {
        leftButton.set(0, Gdx.graphics.getHeight() * 0.2f, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * 0.8f);
        rightButton.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * 0.2f, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * 0.8f);
    }

    public static void enable(boolean b) {
        enabled = b;
    }
}
