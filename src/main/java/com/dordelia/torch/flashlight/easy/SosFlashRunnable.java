/*
 * Plays repeating flash patterns on a worker thread, calling HomeActivity.resumeTorchSafely for
 * each '0' and stopAllOutput for each '1'. run plays a seven-step 50 ms pattern, and
 * flashSlowPattern then plays six 250 ms steps and chains into the twelve 50 ms steps of
 * flashFastPattern. The loop repeats until stopRequested is set.
 */
package com.dordelia.torch.flashlight.easy;

class SosFlashRunnable implements Runnable {
    /**
     * Volatile, so a write from another thread is seen by the loop; it is checked only between
     * patterns, so a stop takes effect after the current pattern finishes.
     */
    volatile boolean stopRequested;
    final HomeActivity activity;

    SosFlashRunnable(HomeActivity activity) {
        this.activity = activity;
        stopRequested = false;
    }

    @Override
    public void run() {
        // Each pass plays the three patterns in turn.
        do {
            //1010101
            for (int a = 0; a < "1010101".length(); a++) {
                if ("1010101".charAt(a) == '0') activity.resumeTorchSafely();
                else activity.stopAllOutput();

                try {
                    // Interrupts are caught and printed, so interrupting the thread only cuts one
                    // sleep short; setting stopRequested is what ends the loop.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (!stopRequested) {
                flashSlowPattern();
            }
        } while (!stopRequested);
    }

    /**
     * Takes 6 × 250 ms = 1500 ms; with the 350 ms opening and the 600 ms fast pattern, one full
     * pass lasts about 2450 ms plus call time.
     */
    public void flashSlowPattern() {
        for (int a = 0; a < "010101".length(); a++) {
            if ("010101".charAt(a) == '0') activity.resumeTorchSafely();
            else activity.stopAllOutput();

            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (!stopRequested) {
            flashFastPattern();
        }
    }

    /**
     * Ends on six '1' steps, so each pass finishes with 300 ms of stopAllOutput calls before run
     * checks stopRequested.
     */
    public void flashFastPattern() {
        for (int a = 0; a < "010101111111".length(); a++) {
            if ("010101111111".charAt(a) == '0') {
                activity.resumeTorchSafely();
            } else {
                activity.stopAllOutput();
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
