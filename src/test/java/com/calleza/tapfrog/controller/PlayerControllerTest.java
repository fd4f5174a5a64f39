/*
 * Checks how tap coordinates map to directions after a harness start at 540 × 960, then at 1080
 * wide after resize(), then when disabled.
 */
package com.calleza.tapfrog.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.calleza.tapfrog.GameHarness;
import com.calleza.tapfrog.utils.Direction;
import org.junit.jupiter.api.Test;

class PlayerControllerTest {

    @Test
    void halvesBelowTheTopFifthGiveDirectionsElseNull() {
        GameHarness.start(false);
        PlayerController.enable(true);
        // At 540 px, x below 270 is left and above it right; y 150 lies in the top fifth, above
        // 192, and x 600 is off the screen, so both give NULL.
        assertEquals(Direction.LEFT, PlayerController.getDirection(100, 500));
        assertEquals(Direction.RIGHT, PlayerController.getDirection(400, 959));
        assertEquals(Direction.NULL, PlayerController.getDirection(400, 150));
        assertEquals(Direction.NULL, PlayerController.getDirection(600, 500));

        when(Gdx.graphics.getWidth()).thenReturn(1080);
        PlayerController.resize();
        // At 1080 px, 400 lies in the left half and 600 in the right.
        assertEquals(Direction.LEFT, PlayerController.getDirection(400, 500));
        assertEquals(Direction.RIGHT, PlayerController.getDirection(600, 500));
        when(Gdx.graphics.getWidth()).thenReturn(GameHarness.WIDTH);
        PlayerController.resize();

        PlayerController.enable(false);
        assertEquals(Direction.NULL, PlayerController.getDirection(100, 500));
    }
}
