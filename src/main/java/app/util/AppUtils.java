package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.Enum.GoodsNumberMode;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Helpers the screens share: request building for the API calls (the signature over the parameters
 * and the JSON body), the timed-send date, the next goods number, reading a number aloud, the WeChat
 * check and the empty-list views.
 */
public class AppUtils {

    /**
     * MD5 (lower-case hex) of the parameters in key order as "k=v&k=v", followed by
     * YunMagpieApp.secretKey. Callers sign before they put "sign" itself.
     */
    public static String signParams(Map<String, ?> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(YunMagpieApp.secretKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The parameters as a JSON object body (application/json; charset=utf-8).
     */
    public static RequestBody buildJsonRequestBody(Map<String, ?> params) {
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(params));
    }

    public static RequestBody toRequestBody(Map<String, ?> params) {
        return buildJsonRequestBody(params);
    }

    /**
     * Milliseconds (as text) to the date and time shown for a timed send, e.g. "2024-05-01 08:30".
     */
    public static String formatTimestamp(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    /**
     * The goods number for the next contact: one more (Increase) or one less (Decrease), keeping the
     * number of digits ("0099" gives "0100"); the no-number and last-four modes give their placeholder
     * ("无", "手机后四位"); Fixed, or text that is not a number, stays as it is.
     */
    public static String adjustGoodsNumber(String current, GoodsNumberMode mode) {
        if (mode == GoodsNumberMode.NoNumber || mode == GoodsNumberMode.PhoneNumberLastFourBit) {
            return mode == GoodsNumberMode.NoNumber ? "无" : "手机后四位";
        }
        if ((mode != GoodsNumberMode.Increase && mode != GoodsNumberMode.Decrease) || !current.matches("\\d+")) {
            return current;
        }
        long next = Long.parseLong(current) + (mode == GoodsNumberMode.Increase ? 1 : -1);
        if (next < 0) {
            return current;
        }
        return String.format(Locale.US, "%0" + current.length() + "d", next);
    }

    /** Reads a phone number aloud, digit by digit. */
    public static void speak(Activity activity, String phone) {
        AppCleaner.say(activity, phone.replace("", " ").trim());
    }

    /** Whether a typed whole amount is above zero; one too long for an int is not. */
    public static boolean isPositiveAmount(String amount) {
        try {
            return Integer.parseInt(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** An empty-list / no-network view for adapter.setEmptyView. */
    public static View inflateView(Activity activity, int layoutId) {
        return View.inflate(activity, layoutId, null);
    }

    /** Like inflateView, with the given text in the layout's tv_title. */
    public static View inflateTitledView(Activity activity, int layoutId, String text) {
        View view = View.inflate(activity, layoutId, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(text);
        return view;
    }
}
