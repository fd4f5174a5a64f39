/*
 * Feeds isDeadTime with elapsed seconds and checks when it reports a deadline, both while runnable
 * and not.
 */
package com.calleza.tapfrog.gamelogic;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.utils.FloatArray;
import org.junit.jupiter.api.Test;

class PlatformDeadTimeHandlerTest {

    @Test
    void silentUntilRunnableThenFiresOncePerDeadline() {
        PlatformDeadTimeHandler handler = new PlatformDeadTimeHandler();
        assertFalse(handler.isDeadTime(1f));
        handler.setRunnable(true);
        // The first deadline falls near 0.45 s of added time: 0.4 is short of it, 0.5 passes it,
        // and it fires only once.
        assertFalse(handler.isDeadTime(0.4f));
        assertTrue(handler.isDeadTime(0.1f));
        assertFalse(handler.isDeadTime(0.01f));
        handler.setRunnable(false);
        assertFalse(handler.isDeadTime(5f));
    }

    @Test
    void theGapShrinksTowardItsMinimum() {
        PlatformDeadTimeHandler handler = new PlatformDeadTimeHandler();
        handler.setRunnable(true);
        FloatArray times = new FloatArray();
        // 200000 steps of 1 ms, 200 s in all; each gap may exceed the one before only by about a
        // step, the first comes near 0.45 s and the last gap lies between 0.19 and 0.2 s.
        for (int i = 1; i <= 200000; i++)
            if (handler.isDeadTime(0.001f)) times.add(i * 0.001f);
        float previousGap = times.first();
        for (int i = 1; i < times.size; i++) {
            float gap = times.get(i) - times.get(i - 1);
            assertTrue(gap <= previousGap + 0.0011f);
            previousGap = gap;
        }
        assertEquals(0.45f, times.first(), 0.002f);
        assertTrue(previousGap >= 0.19f && previousGap < 0.2f);
    }
}
