/*
 * Fixed build constants; ApiClient reads DEBUG, and because DEBUG is false here, body logging is
 * never installed.
 */
package app.common;

public final class AppBuildConfig {
    public static final String FLAVOR = "product";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0.6";
    public static final int VERSION_CODE = 6;
    public static final String APPLICATION_ID = "com.renrobex.yunmagpie";
    public static final String API_BASE_URL = "https://api.messaging.example/v1";
    public static final boolean DEBUG = false;
}
