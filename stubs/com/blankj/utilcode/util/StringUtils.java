// Stand-in for blankj AndroidUtilCode's com.blankj.utilcode.util.StringUtils (library not served):
// isEmpty(s) (null or length 0).
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
