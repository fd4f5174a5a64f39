/*
 * Checks toAngle's radians in all four quadrants: negative x is measured from π, so (-0.6, -0.8)
 * gives π + 0.9273 rather than a negative angle, while (0.6, -0.8) gives -0.9273.
 */
package com.calleza.tapfrog.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.math.MathUtils;
import org.junit.jupiter.api.Test;

class MathHelperTest {

    @Test
    void toAngleCoversBothHalfPlanes() {
        assertEquals(0f, MathHelper.toAngle(1, 0), 1e-6f);
        assertEquals(-0.9273f, MathHelper.toAngle(0.6, -0.8), 1e-4f);
        assertEquals(MathUtils.PI, MathHelper.toAngle(-1, 0), 1e-6f);
        assertEquals(MathUtils.PI - 0.9273f, MathHelper.toAngle(-0.6, 0.8), 1e-4f);
        assertEquals(MathUtils.PI + 0.9273f, MathHelper.toAngle(-0.6, -0.8), 1e-4f);
        assertEquals(MathUtils.HALF_PI, MathHelper.toAngle(0, 1), 1e-6f);
    }
}
