/*
 * Drives the app through AppDriver under Robolectric and checks which activity is on top after the
 * first launch, after each agreement button, and after a restart that keeps what the app stored.
 * Each test gets a fresh driver in setUp and stops it in tearDown.
 */
package com.privevex.machine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first start asks for the user agreement; the answer, then the stored token, decide
 * where later starts go.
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
        return Session.screen(driver);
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
        // A null screen means no activity is left on top: disagreeing finished the agreement
        // screen without opening another.
        assertNull(screen());

        restart();
        assertEquals("AgreementActivity", screen());
    }

    @Test
    public void onceSignedInTheNextStartOpensTheMainScreen() throws Exception {
        // signIn launches, agrees, logs in and skips the password step, so the driver must not
        // have been launched before this call.
        Session.signIn(driver, "13800000001");
        assertEquals("MainActivity", screen());

        restart();
        assertEquals("MainActivity", screen());
    }
}
