/*
 * Each call moves the camera by speed times dt of the remaining gap to the target point. With
 * speed 3 and dt 0.02, it closes 6 percent of the gap.
 */
package com.calleza.tapfrog.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class FollowingCamera extends OrthographicCamera {
    private float speed;

    public FollowingCamera(float speed) {
        this.speed = speed;
    }

    public void follow(float x, float y, float dt) {
        final Vector2 shift = new Vector2(0, 0);
        shift.add(x - position.x,y - position.y).scl(speed*dt);
        translate(shift);
    }
}
