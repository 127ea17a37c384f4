package app.util;

/**
 * Checks for mobile numbers, typed digits and scanned codes.
 */
public class PhoneValidator {

    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final String DIGITS = "^\\d*$";
    private static final String CODE = "^[A-Za-z0-9]+$";

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches(MOBILE);
    }

    public static boolean isMobile(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isValidPhone(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isValidMobile(String text) {
        return isPhoneNumber(text);
    }

    /** Typed text for a phone field: digits only. */
    public static boolean isValidInput(String text) {
        return text != null && text.matches(DIGITS);
    }

    public static boolean isValidPhoneInput(String text) {
        return isValidInput(text);
    }

    public static Boolean isNumeric(String text) {
        return isValidInput(text);
    }

    /** A scanned barcode: letters and digits. */
    public static boolean isBarcode(String text) {
        return text != null && text.matches(CODE);
    }

    /** A scanned waybill number: letters and digits (the caller checks the length). */
    public static boolean isWaybillNumber(String text) {
        return isBarcode(text);
    }

    /**
     * Recent readings of a number, newest first (each differs from the newest, or the caller would
     * have taken it already): the newest is accepted when, position by position, it carries the
     * character most of the readings of its length agree on, and at least three such readings exist.
     */
    public static boolean isValid(String[] readings) {
        String newest = readings[0];
        int same = 0;
        for (String reading : readings) {
            if (reading.length() == newest.length()) {
                same++;
            }
        }
        if (same < 3) {
            return false;
        }
        for (int i = 0; i < newest.length(); i++) {
            int agree = 0;
            int best = 0;
            for (String a : readings) {
                if (a.length() != newest.length()) {
                    continue;
                }
                int votes = 0;
                for (String b : readings) {
                    if (b.length() == newest.length() && b.charAt(i) == a.charAt(i)) {
                        votes++;
                    }
                }
                best = Math.max(best, votes);
                if (a.charAt(i) == newest.charAt(i)) {
                    agree = votes;
                }
            }
            if (agree < best) {
                return false;
            }
        }
        return true;
    }
}
