package com.mm.medicalman.mylibrary.util;

import java.util.regex.Pattern;

/**
 * Format checks for account input: mobile numbers, fixed-line numbers, e-mail addresses and
 * passwords. Every check answers false for null.
 */
public class RegexUtils {

    /** 11 digits starting 13 to 19, e.g. 13800138000. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Area code 0xx or 0xxx, optional dash, 7 or 8 digits, e.g. 010-12345678. */
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Letters and digits only, with at least one of each. */
    private static final Pattern LETTER_AND_DIGIT = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }

    public static boolean isMobileNumber(String text) {
        return matches(MOBILE, text);
    }

    public static boolean isMobile(String text) {
        return isMobileNumber(text);
    }

    public static boolean isPhone(String text) {
        return isMobileNumber(text);
    }

    public static boolean isTelNumber(String text) {
        return matches(TEL, text);
    }

    public static boolean isPhoneNumber(String text) {
        return isTelNumber(text);
    }

    public static boolean isEmail(String text) {
        return matches(EMAIL, text);
    }

    public static boolean isLetterAndDigit(String text) {
        return matches(LETTER_AND_DIGIT, text);
    }

    public static boolean isValidPassword(String text) {
        return isLetterAndDigit(text);
    }

    public static boolean isLetterDigitMix(String text) {
        return isLetterAndDigit(text);
    }

    public static boolean isMixedLetterDigit(String text) {
        return isLetterAndDigit(text);
    }
}
