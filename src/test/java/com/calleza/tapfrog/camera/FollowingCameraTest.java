/*
 * Checks that follow moves the camera by speed × delta of the gap: 3 × 0.1 of (100, -200) is (30,
 * -60), landing at (130, 140), where following its own spot changes nothing.
 */
package com.calleza.tapfrog.camera;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FollowingCameraTest {

    @Test
    void followClosesSpeedTimesDeltaOfTheGap() {
        FollowingCamera camera = new FollowingCamera(3f);
        camera.position.set(100, 200, 0);
        camera.follow(200, 0, 0.1f);
        assertTrue(camera.position.epsilonEquals(130, 140, 0, 1e-3f), camera.position.toString());
        camera.follow(130, 140, 0.1f);
        assertTrue(camera.position.epsilonEquals(130, 140, 0, 1e-3f), camera.position.toString());
    }
}
