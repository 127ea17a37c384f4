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
        return text != null && text.matches(CODE);
    }

    /**
     * Recent readings of the same code, newest first: the newest is taken once it was read at
     * least three times.
     */
    public static boolean isValid(String[] readings) {
        int same = 0;
        for (String reading : readings) {
            if (readings[0].equals(reading)) {
                same++;
            }
        }
        return same >= 3;
    }
}
