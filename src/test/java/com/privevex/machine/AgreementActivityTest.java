package com.privevex.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first start asks for the user agreement; the answer decides where later starts go.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private String screen() {
        Activity top = driver.top();
        return top == null ? null : top.getClass().getSimpleName();
    }

    /** Ends this run of the app and starts it again from the launcher; what it stored stays. */
    private void restart() throws Exception {
        driver.stop();
        driver = new AppDriver();
        driver.launch();
    }

    @Test
    public void firstStartAsksForTheAgreementAndOnceAgreedTheNextStartOpensLogin() throws Exception {
        driver.launch();
        assertEquals("AgreementActivity", screen());

        driver.click("tv_agree");
        assertEquals("LoginActivity", screen());

        restart();
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void disagreeingLeavesTheAppAndTheNextStartAsksAgain() throws Exception {
        driver.launch();
        driver.click("tv_disagree");
        assertNull(screen());

        restart();
        assertEquals("AgreementActivity", screen());
    }
}
