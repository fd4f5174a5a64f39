/*
 * Appends num PathPlatforms to q, each one dir shift beyond the previous, so the first lands one
 * step from startPos. startPos is copied and left unchanged, and num 0 adds nothing.
 */
package com.calleza.tapfrog.gamelogic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Queue;
import com.calleza.tapfrog.actors.PathPlatform;
import com.calleza.tapfrog.actors.Platform;
import com.calleza.tapfrog.utils.Direction;

class StraightPathGenerator {
    private StraightPathGenerator() {}

    static void generate(Queue<Platform> q, Vector2 startPos, int num, Direction dir) {
        Vector2 nextPos = startPos.cpy();

        for (int i = 0; i < num; i++) {
            nextPos.add(dir.getShift());
            q.addLast(new PathPlatform(nextPos));
        }
    }
}
