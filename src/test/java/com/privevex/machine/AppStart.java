/*
 * A JUnit entry point that launches the app through AppDriver, applies the -Dsteps string with a
 * printout after each step, and always stops the driver afterwards.
 */
package com.privevex.machine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app from its launcher under Robolectric against the backend stand-in, then
 * applies the steps of -Dsteps (click:ID, click:ID#N, type:ID=TEXT, scroll:ID, back; separated by ';'),
 * printing the screen after each.
 * <pre>mvn -q test -Dtest=AppStart -Dsteps='click:tv_agree'</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.launch().steps(System.getProperty("steps"), true);
        } finally {
            // Runs even when a step throws, so the backend and global settings are released.
            driver.stop();
        }
    }
}
