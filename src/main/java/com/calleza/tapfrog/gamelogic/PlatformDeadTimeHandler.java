/*
 * Decides when the oldest platform row dies: isDeadTime returns true once per passed deadline
 * while runnable. The first deadline is 0.45 s. At time 0.46 the pause becomes 1/(0.46+4.17)+0.19,
 * about 0.41, so the next deadline is about 0.86. The pauses shrink toward 0.19.
 */
package com.calleza.tapfrog.gamelogic;

class PlatformDeadTimeHandler {

    private final float MIN_PAUSE;
    private final float MAX_PAUSE;
    private float pause;

    private float time;
    private float platformDeadTime;
    private boolean runnable;


    PlatformDeadTimeHandler() {
        MIN_PAUSE = 0.19f;
        MAX_PAUSE = 0.45f;

        pause = MAX_PAUSE;
        time = 0f;
        platformDeadTime = pause;
        runnable = false;
    }

    boolean isDeadTime(float delta) {
        if (runnable) {
            time += delta;

            // Even if a frame skips past several deadlines, only one of them is reported per call.
            if (time > platformDeadTime) {
                if (pause > MIN_PAUSE)
                    pause = (1f / (time + 4.17f)) + MIN_PAUSE;

                platformDeadTime += pause;
                return true;
            }
        }

        return false;
    }

    void setRunnable(boolean runnable) {
        this.runnable = runnable;
    }
}
