/*
 * Builds platforms into a Queue with StraightPathGenerator and checks their positions against
 * Direction's shift, then checks Direction's opposites and random picks.
 */
package com.calleza.tapfrog.gamelogic;

import static com.calleza.tapfrog.GameHarness.onGame;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Queue;
import com.calleza.tapfrog.GameHarness;
import com.calleza.tapfrog.actors.Platform;
import com.calleza.tapfrog.utils.Direction;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.EnumSet;

/**
 * The path's rules: straight runs of one step each, and the zigzag's directions.
 */
class StraightPathGeneratorTest {

    @BeforeAll
    static void loadAssets() {
        // One harness start serves every test in the class; generate itself is called inside
        // onGame on the loop thread.
        GameHarness.start(false);
    }

    @Test
    void generatesOnePlatformPerStepFromACopyOfTheStart() {
        onGame(() -> {
            Queue<Platform> queue = new Queue<>();
            Vector2 start = new Vector2(10, 20);
            StraightPathGenerator.generate(queue, start, 3, Direction.LEFT);
            // The start vector is unchanged, so the generator steps from a copy.
            assertEquals(new Vector2(10, 20), start);
            assertEquals(3, queue.size);
            for (int i = 0; i < 3; i++) {
                // Each step adds one LEFT shift, x down 156 and y up 204, so the third platform
                // lands at (-458, 632).
                assertEquals(10 - 156 * (i + 1), queue.get(i).getX(), 0.01f);
                assertEquals(20 + 204 * (i + 1), queue.get(i).getY(), 0.01f);
            }
            // Zero steps adds nothing to the queue.
            StraightPathGenerator.generate(queue, start, 0, Direction.RIGHT);
            assertEquals(3, queue.size);
        });
    }

    @Test
    void directionsAreOppositeAndRandomOnlyPicksLeftOrRight() {
        assertEquals(Direction.RIGHT, Direction.LEFT.opposite());
        assertEquals(Direction.LEFT, Direction.RIGHT.opposite());
        assertEquals(Direction.NULL, Direction.NULL.opposite());
        assertEquals(new Vector2(156, 204.00002f), Direction.RIGHT.getShift());
        EnumSet<Direction> seen = EnumSet.noneOf(Direction.class);
        // 200 draws must show both LEFT and RIGHT and never NULL.
        for (int i = 0; i < 200; i++) seen.add(Direction.random());
        assertEquals(EnumSet.of(Direction.LEFT, Direction.RIGHT), seen);
    }
}
