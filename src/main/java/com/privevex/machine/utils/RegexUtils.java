/*
 * Every check treats null as invalid, except isEmpty, which treats it as empty. The ID check adds
 * a checksum over the first 17 digits after the pattern match.
 */
package com.privevex.machine.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed: empty text, mainland mobile numbers, passwords and ID card numbers.
 */
public class RegexUtils {

    /** 中国大陆手机号: 11 digits, 1 then 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6-10个包含数字和字母的组合密码: letters and digits only, at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,10}$");
    /** 18位身份证号: region, birth date yyyyMMdd, sequence, check character. */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    /**
     * One weight per digit position, 0 to 16, of the ID number; the check character has none.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11 to give the expected last character.
     */
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String str) {
        // trim drops characters up to U+0020 at both ends, so "  " counts as empty but "a " does
        // not.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isPhoneNumber(String phone) {
        // An 11-digit number whose second digit is 2 fails, and so does a 10-digit number, on
        // length.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPassword(String password) {
        // abc123 passes; abcdef has no digit and abc12 has only five characters, so both fail.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** An 18-character mainland ID card number whose last character is its check code. */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_CARD_WEIGHTS.length; i++) {
            // The pattern already guarantees that positions 0 to 16 are digits, so subtracting '0'
            // gives each digit's value.
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // Only the last character may be x, and it is upper-cased before the compare; a sum of 24
        // gives 24 % 11 = 2, so the number must end in X or x.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }
}
