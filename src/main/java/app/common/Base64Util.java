/*
 * Base64-encodes a string's bytes in the platform default charset, with no line breaks.
 */
package app.common;

import android.util.Base64;

public class Base64Util {
    public Base64Util() {
    }

    public static String encodeBase64(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);

    }
}
