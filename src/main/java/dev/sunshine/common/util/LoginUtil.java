package dev.sunshine.common.util;

/**
 * Checks of what a user types on the login and registration screens.
 */
public class LoginUtil {

    private LoginUtil() {
    }

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 6 to 20 letters and digits. */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,20}");
    }

    /** An SMS code: 4 to 6 digits. */
    public static boolean checkCaptcha(String captcha) {
        return captcha != null && captcha.matches("\\d{4,6}");
    }
}
