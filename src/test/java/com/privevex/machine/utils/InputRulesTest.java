/*
 * Unit tests fixing what RegexUtils, DateUtils and NumberUtil return for the inputs the forms hand
 * them. Each check is tried on both sides of its boundary, including null and blank input, which
 * must give true or false rather than throw.
 */
package com.privevex.machine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * The checks the forms apply before anything is sent (login/password, certification) and the text
 * the work order screens put together.
 */
public class InputRulesTest {

    @Test
    public void emptyMeansNullOrOnlyBlanks() {
        // null counts as empty, so callers need no separate null check before this one.
        assertTrue(RegexUtils.isEmpty(null));
        assertTrue(RegexUtils.isEmpty(""));
        assertTrue(RegexUtils.isEmpty("  "));
        assertFalse(RegexUtils.isEmpty(" a "));
    }

    @Test
    public void phoneNumberIsAMainlandMobileNumber() {
        assertTrue(RegexUtils.isPhoneNumber("13812345678"));
        assertTrue(RegexUtils.isPhoneNumber("19912345678"));
        // Eleven digits alone are not enough: a second digit of 2 is refused while 3 and 9 pass,
        // and ten or twelve digits fail.
        assertFalse(RegexUtils.isPhoneNumber("12812345678"));
        assertFalse(RegexUtils.isPhoneNumber("1381234567"));
        assertFalse(RegexUtils.isPhoneNumber("138123456789"));
        assertFalse(RegexUtils.isPhoneNumber("1381234567a"));
        assertFalse(RegexUtils.isPhoneNumber(null));
    }

    @Test
    public void passwordHasSixToTenLettersAndDigitsWithBoth() {
        assertTrue(RegexUtils.isValidPassword("abc123"));
        assertTrue(RegexUtils.isValidPassword("A1b2C3d4e5"));
        assertFalse(RegexUtils.isValidPassword("ab123"));
        assertFalse(RegexUtils.isValidPassword("abc1234567x"));
        assertFalse(RegexUtils.isValidPassword("abcdefg"));
        assertFalse(RegexUtils.isValidPassword("1234567"));
        // Only letters and digits are allowed, so a space or underscore fails even when length and
        // mix are right.
        assertFalse(RegexUtils.isValidPassword("abc 123"));
        assertFalse(RegexUtils.isValidPassword("abc_123"));
        assertFalse(RegexUtils.isValidPassword(null));
    }

    @Test
    public void idCardIsEighteenCharactersEndingInItsCheckCode() {
        assertTrue(RegexUtils.isIdCard("11010519491231002X"));
        // The check character X is accepted in either case.
        assertTrue(RegexUtils.isIdCard("11010519491231002x"));
        assertTrue(RegexUtils.isIdCard("440524188001010014"));
        // a wrong check code, a birth date that cannot be, the old 15-digit form
        assertFalse(RegexUtils.isIdCard("110105194912310021"));
        // Here the month field reads 13, so a well-formed 18-character string still fails on its
        // date.
        assertFalse(RegexUtils.isIdCard("110105194913310020"));
        assertFalse(RegexUtils.isIdCard("110105491231002"));
        assertFalse(RegexUtils.isIdCard(""));
        assertFalse(RegexUtils.isIdCard(null));
    }

    @Test
    public void pickedTimeReadsToTheMinute() {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so MARCH prints as 03. The 42 seconds are dropped, not
        // rounded up, and building and formatting in the same default zone keeps the result
        // independent of it.
        c.set(2024, Calendar.MARCH, 5, 7, 9, 42);
        assertEquals("2024-03-05 07:09", DateUtils.formatDate(c.getTime()));
    }

    @Test
    public void areasLoseTrailingZerosAndPoint() {
        assertEquals("7", NumberUtil.stripTrailingZeros("7.0000"));
        assertEquals("12.5", NumberUtil.stripTrailingZeros("12.500"));
        assertEquals("100", NumberUtil.stripTrailingZeros("100"));
        // The sign is kept, and zeros before the point, as in 100, stay.
        assertEquals("-2", NumberUtil.stripTrailingZeros("-2.0000"));
    }
}
