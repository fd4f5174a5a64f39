package com.calleza.tapfrog.utils.motion;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import org.junit.jupiter.api.Test;

class FlyMotionEquationTest {

    /**
     * The fly starts at its initial point, flies straight to the tangent point and goes on around
     * the ellipse with no jump and no turn back, staying within the ellipse's axes of its centre.
     */
    @Test
    void startsAtItsInitialPointAndMeetsTheEllipseAtTheTangentPoint() {
        MathUtils.random.setSeed(3);
        for (int fly = 0; fly < 20; fly++) {
            Vector2 to = new Vector2(MathUtils.random(-100, 100) - 450, MathUtils.random(300, 600) - 1000);
            FlyMotionEquation equation = new FlyMotionEquation(450, 1000, to);
            Vector2 centre = new Vector2(450, 1000).add(to);
            assertEquals(new Vector2(450, 1000), equation.getCoord(0));

            float dt = 0.002f;
            Vector2 previous = new Vector2(450, 1000);
            Vector2 previousStep = null;
            for (float t = dt; t < 3f; t += dt) {
                Vector2 point = equation.getCoord(t).cpy();
                Vector2 step = point.cpy().sub(previous);
                assertTrue(step.len() <= 850 * dt + 0.2f, "no jump at t=" + t);
                if (previousStep != null) assertTrue(step.cpy().nor().dot(previousStep.nor()) > 0.9f, "no turn at t=" + t);
                if (t > 2f) assertTrue(point.dst(centre) >= 50 && point.dst(centre) <= 321);
                previous = point;
                previousStep = step;
            }
        }
    }
}
