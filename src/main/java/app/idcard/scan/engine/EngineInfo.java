package app.idcard.scan.engine;

import android.content.Context;
import android.text.TextUtils;

/**
 * Result of the last native engine start, and a line describing it for the log.
 */
public class EngineInfo {

    /** Code returned by the last ExpScanner.InitEngine call (0 = started). */
    public static int code;

    /** The code, the package and whether a licence was given (the licence itself is not shown). */
    public static String describe(Context context, String licence) {
        return "engine init code " + code + ", package " + context.getPackageName()
                + ", licence " + (TextUtils.isEmpty(licence) ? "missing" : "given");
    }
}
