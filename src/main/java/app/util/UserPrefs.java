/*
 * Keeps the user's settings as key/value pairs in one private SharedPreferences file. The file is
 * opened on the application context by init, or lazily by the first accessor. Every public getter
 * and setter goes through get, put or is for strings and booleans, or reads and writes ints
 * directly. Many public names are aliases over one key, so writing through one name changes what
 * all its sibling readers return. Missing strings read as "", booleans as false and ints as 0. The
 * two cached mobile lists are stored as JSON text and parsed again on each read.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrobex.yunmagpie.YunMagpieApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's stored state (SharedPreferences): login, agreement, sending defaults, the two server
 * settings (1 old/new customer tag, 2 voice read-out) and the cached mobile lists.
 */
public class UserPrefs {

    /**
     * The file name; values saved under another name would not be found by these accessors.
     */
    private static final String NAME = "yunmagpie_prefs";
    private static final String TOKEN = "token";
    private static final String MOBILE = "mobile";
    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    private static final String PUSH_ALIAS = "push_alias";
    private static final String AUTH = "auth";
    private static final String COMPANY_AUTH = "company_auth";
    private static final String AGREED = "agreed";
    private static final String GUIDE_SHOWN = "guide_shown";
    /**
     * The stored key strings differ from the constant names; saved values are found only under
     * these strings.
     */
    private static final String CUSTOMER_TAG = "type_one_open";
    private static final String VOICE = "type_two_open";
    private static final String NOTICE_METHOD = "notice_method";
    private static final String SINGLE_SEND_METHOD = "single_send_method";
    private static final String MORE_SEND_METHOD = "more_send_method";
    private static final String GOODS_NUMBER_MODE = "goods_number_mode";
    private static final String GOODS_NUMBER = "goods_number";
    private static final String SHELF_NUMBER = "shelf_number";
    private static final String SIGN_NAME = "sign_name";
    private static final String EXCEL_JSON = "excel_json";
    private static final String HOME_TITLES = "home_titles";
    private static final String SUGGESTIONS = "suggestions";

    /**
     * Shared by every accessor; it is set by init or, failing that, by the first call to prefs().
     */
    private static SharedPreferences prefs;

    /** Opens the preferences on the application context (YunMagpieApp.onCreate). */
    public static void init() {
        prefs = YunMagpieApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        // The lazy open lets accessors work even if init has not run yet; both paths open the same
        // file in private mode.
        if (prefs == null) {
            prefs = YunMagpieApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private static String get(String key) {
        // An absent key reads as "", so callers cannot tell an unset value from a saved empty one.
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    private static boolean is(String key) {
        return prefs().getBoolean(key, false);
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** A list of mobiles kept as JSON ("[...]", quoted or not); empty when nothing is stored. */
    private static List<String> mobiles(String key) {
        String text = get(key);
        // A list saved as a JSON string that wraps the array, with the array's quotes escaped, is
        // first decoded to the inner array text; below, that text parses to the list.
        if (!TextUtils.isEmpty(text) && text.trim().startsWith("\"")) {
            text = new Gson().fromJson(text, String.class);
        }
        // This is reached when nothing is stored or when the unwrapped text is empty.
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        // The TypeToken carries the generic element type to Gson; text that is not a JSON array of
        // strings makes Gson throw.
        List<String> list = new Gson().fromJson(text, new TypeToken<List<String>>() {
        }.getType());
        // Gson returns null for the text "null", which is turned into an empty list here.
        return list == null ? new ArrayList<>() : list;
    }

    // login

    public static String getToken() {
        return get(TOKEN);
    }

    public static void setToken(String token) {
        // setToken and saveToken write the same key.
        put(TOKEN, token);
    }

    public static void saveToken(String token) {
        put(TOKEN, token);
    }

    public static String getMobile() {
        // getMobile, getLoginMobile and getPhone all read this one key.
        return get(MOBILE);
    }

    public static String getLoginMobile() {
        return get(MOBILE);
    }

    public static String getPhone() {
        return get(MOBILE);
    }

    public static void setMobile(String mobile) {
        put(MOBILE, mobile);
    }

    public static void saveMobile(String mobile) {
        put(MOBILE, mobile);
    }

    /** The account remembered for the password login. */
    public static String getUsername() {
        return get(ACCOUNT);
    }

    public static void savePhone(String account) {
        // This writes the ACCOUNT key, not MOBILE, so the value comes back through getUsername,
        // not getPhone.
        put(ACCOUNT, account);
    }

    public static void setAccount(String account) {
        put(ACCOUNT, account);
    }

    public static String getPassword() {
        return get(PASSWORD);
    }

    public static void savePassword(String password) {
        put(PASSWORD, password);
    }

    public static void setPassword(String password) {
        put(PASSWORD, password);
    }

    public static String getAlias() {
        return get(PUSH_ALIAS);
    }

    public static void setPushAlias(String alias) {
        put(PUSH_ALIAS, alias);
    }

    public static void savePushAlias(String alias) {
        put(PUSH_ALIAS, alias);
    }

    public static void saveAuth(int state) {
        // Both authorization states are stored as ints; they are not read back anywhere in this
        // class.
        prefs().edit().putInt(AUTH, state).apply();
    }

    public static void saveCompanyAuth(int state) {
        prefs().edit().putInt(COMPANY_AUTH, state).apply();
    }

    // agreement: set by the agreement dialog and mirrored by the login screen's remember box

    public static void setAgreed(boolean agreed) {
        // The single AGREED flag backs all five readers below, so the agreement state and the
        // remember-password state always read the same value.
        put(AGREED, agreed);
    }

    public static boolean isAgreed() {
        return is(AGREED);
    }

    public static boolean isPrivacyAgreed() {
        return is(AGREED);
    }

    public static boolean isAgreementAccepted() {
        return is(AGREED);
    }

    public static boolean isRememberPassword() {
        return is(AGREED);
    }

    public static boolean isPasswordSaved() {
        return is(AGREED);
    }

    public static boolean isGuideShown() {
        return is(GUIDE_SHOWN);
    }

    public static void setGuideShown(boolean shown) {
        put(GUIDE_SHOWN, shown);
    }

    // server setting 1: old/new customer tag

    public static void saveTypeOneOpen(boolean open) {
        // Both setters write the same flag, stored under "type_one_open".
        put(CUSTOMER_TAG, open);
    }

    public static void setNewOldMode(boolean open) {
        put(CUSTOMER_TAG, open);
    }

    public static boolean isCustomerTagEnabled() {
        return is(CUSTOMER_TAG);
    }

    public static boolean isShowCustomerTag() {
        return is(CUSTOMER_TAG);
    }

    /**
     * isPhoneCheckOn reads the customer-tag flag, the same as the two readers above it.
     */
    public static boolean isPhoneCheckOn() {
        return is(CUSTOMER_TAG);
    }

    // server setting 2: voice read-out

    public static void saveTypeTwoOpen(boolean open) {
        // Both setters write the one flag that all five readers below return.
        put(VOICE, open);
    }

    public static void setVoiceEnabled(boolean open) {
        put(VOICE, open);
    }

    public static boolean isVoiceEnabled() {
        return is(VOICE);
    }

    public static boolean isVoiceInputEnabled() {
        return is(VOICE);
    }

    public static boolean isSpeechEnabled() {
        return is(VOICE);
    }

    public static boolean isSpeakEnabled() {
        return is(VOICE);
    }

    public static boolean isDigitPromptEnabled() {
        return is(VOICE);
    }

    // sending defaults

    public static String getNoticeMethod() {
        return get(NOTICE_METHOD);
    }

    public static void saveNoticeMethod(String name) {
        // This stores the label, which NoticeMethod.methodOf(String) maps back to a method; an
        // unset value reads "", which matches None's empty label.
        put(NOTICE_METHOD, name);
    }

    public static String getSingleSendMethod() {
        return get(SINGLE_SEND_METHOD);
    }

    public static void setSingleSendMethod(String name) {
        put(SINGLE_SEND_METHOD, name);
    }

    public static String getMoreSendMethod() {
        return get(MORE_SEND_METHOD);
    }

    public static void setMoreSendMethod(String name) {
        put(MORE_SEND_METHOD, name);
    }

    public static int getGoodsNumberMode() {
        // An unset mode reads 0, which GoodsNumberMode.modeOf turns into PhoneNumberLastFourBit.
        return prefs().getInt(GOODS_NUMBER_MODE, 0);
    }

    public static void saveGoodsNumberMode(int mode) {
        prefs().edit().putInt(GOODS_NUMBER_MODE, mode).apply();
    }

    public static String getGoodsNumber() {
        return get(GOODS_NUMBER);
    }

    public static void saveGoodsNumber(String number) {
        put(GOODS_NUMBER, number);
    }

    public static String getShelfNumber() {
        return get(SHELF_NUMBER);
    }

    public static void saveShelfNumber(String shelf) {
        put(SHELF_NUMBER, shelf);
    }

    /** A custom shelf is typed without its dash; it is kept as shown ("K" is kept as "K-"). */
    public static void saveCustomShelfNumber(String shelf) {
        put(SHELF_NUMBER, shelf + "-");
    }

    public static void saveSignName(String sign) {
        put(SIGN_NAME, sign);
    }

    public static String getExcelJson() {
        return get(EXCEL_JSON);
    }

    public static void setExcelJson(String json) {
        put(EXCEL_JSON, json);
    }

    // cached lists

    /** JSON of the list loaded on the home screen (the blacklisted mobiles). */
    public static String getHomeTitles() {
        // This returns the raw text; getBlacklistMobiles parses the same key into a list.
        return get(HOME_TITLES);
    }

    public static void saveHomeTitles(String json) {
        put(HOME_TITLES, json);
    }

    /** The mobiles already sent to (old customers), as the list's text. */
    public static void saveSuggestions(String list) {
        // The text is stored as given; getOldCustomerMobiles and getPhoneList parse it.
        put(SUGGESTIONS, list);
    }

    public static List<String> getBlacklistMobiles() {
        return mobiles(HOME_TITLES);
    }

    public static List<String> getOldCustomerMobiles() {
        return mobiles(SUGGESTIONS);
    }

    public static List<String> getPhoneList() {
        return mobiles(SUGGESTIONS);
    }
}
