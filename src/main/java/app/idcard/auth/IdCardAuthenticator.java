/*
 * Checks an SDK license code for an Android app and decides whether the scanning engine may be
 * used. authenticate chooses a path by where the code's last dash falls. Long codes are checked by
 * the native engine and then, depending on a report digit in the code, against a cached or remote
 * server answer. Short codes are checked against a cached server answer, or online when no valid
 * cache exists, and the engine is then started with the returned secret. Server answers are JSON
 * with error, secret and deadLine fields; they are cached in SharedPreferences and compared with a
 * hex digest of the app's first signing certificate. authenticate must run first, because
 * getDeviceId2, checkInstallTime and the background tasks read the prefs and identity fields it
 * sets.
 */
package app.idcard.auth;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.idcard.scan.engine.EngineInfo;

import com.pelrofen.nativelib.ExpScanner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class IdCardAuthenticator {
	public final static String TAG = "SDK";
	public final String PREFS_NAME = "IDCardScanSDK";
	public final String KEY_DEVICE_ID = "DEVICEID";
	public final String KEY_AUTH_INFO = "AUTHINFO";
	/**
	 * Results are 0 on success, 1xx for license problems and 2xx for signature, parsing, server,
	 * network or engine failures; callers can also see raw engine codes, server error values and
	 * HTTP status codes passed through unchanged.
	 */
	public final static int STATUS_OK = 0;
	public final static int STATUS_LICENSE_INVALID = 101;
	public final static int STATUS_LICENSE_MISSING = 102;
	public final static int STATUS_LICENSE_EXPIRED = 103;
	public final static int STATUS_LICENSE_NOT_FOUND = 104;
	public final static int STATUS_SIGNATURE_MISMATCH = 201;
	public final static int STATUS_PARSE_ERROR = 202;
	public final static int STATUS_SERVER_ERROR = 203;
	public final static int STATUS_NETWORK_ERROR = 204;
	public final static int STATUS_ENGINE_ERROR = 205;

	//common
	public String licenseCode;
	/**
	 * Set only by authenticate. On the long-code path it becomes true whenever the engine returns
	 * 0, even if the later local check returns a nonzero code.
	 */
	public boolean authorized = false;
	public SharedPreferences prefs;
	public String deviceId;
	public String packageName;
	public String signatureHash;
	/**
	 * Overwritten each time a server answer is parsed, whether cached or fresh, including from
	 * background threads; the short-code path passes it to initEngine.
	 */
	public String secret = "";
	public static final String EMPTY_KEY = "";

	public final String KEY_AUTH_INFO_OPEN = "AUTHINFOOPEN";

	public final int TYPE_NONE = 0;//不上报
	public final int TYPE_ONLINE = 1;//认证时上报
	public final int TYPE_OFFLINE = 2;//安装一段时间后上报
	public final int TYPE_OTHER = 3;//预留
	/**
	 * Holds the digit parsed from the license code; it is -1 when that character is not a digit.
	 */
	public int reportType = 0;

	public final String SDK_NAME = "IDCardSDK";

	/**
	 * Returns 0 when authorized, or one of the status codes or passed-through values; a null code
	 * returns STATUS_LICENSE_MISSING before any preferences are opened.
	 */
	public int authenticate(Context context, String licensecode) {
		this.licenseCode = licensecode;
		if (this.licenseCode == null) {
			return STATUS_LICENSE_MISSING;
		}
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		packageName = context.getPackageName();
		signatureHash = getSignatureHash(context, packageName);
		logDebug(" pkg " + packageName + " " + signatureHash);

		// Must follow the prefs assignment above, because getDeviceId2 reads and writes prefs.
		deviceId = getDeviceId2(context);

		int r = STATUS_LICENSE_NOT_FOUND;

		int linenum = licensecode.lastIndexOf("-");
		Log.d("Test--linenum", linenum+"");
		// A code counts as long when its last dash is at index 0 and it has at least 26 chars, or
		// when the last dash is at index 26 or later. For example, a dash at index 30 selects the
		// engine path, a dash at index 10 selects the server path, and a code with no dash (index
		// -1) always takes the server path, whatever its length.
		if ((linenum == 0 && (licensecode.length() >= 26)) || linenum >= 26) {

			//长授权码，由引擎校验
			r = initEngine(context, licensecode);
			Log.d("Test--Auth-code", r+"");
			if (r == 0) {

				// Example: a code ending in "...1-xyz" gives report type 1, so handleReportType
				// starts an update check at once.
				reportType = parseReportType(licensecode);
				Log.d("Test---type_of_report", reportType+"");
				String parsesecret = extractSecret(licensecode);
				if (parsesecret != null) {
					// Stored in a static field, so it is shared by every instance and later read
					// by queryUpdates.
					decodedSecret = parsesecret;
				}
				handleReportType(context, reportType);
				// With type 0 the engine's 0 stands. Any other type, including -1 from an
				// unparsable digit, replaces r with the cached-answer check, which returns 0 while
				// a remote query runs when nothing is cached.
				if (reportType != TYPE_NONE) {
					r = authFromLocal(context, signatureHash, prefs);
				}
				authorized = true;
			}
		} else {
			//先查询本地是否有有效信息，如果没有，就从服务器查询一次，
			r = authOpen(context, licensecode);
			if (r == 0) {
				authorized = true;
				// Relies on secret having been set by checkOpenAuthResult during authOpen; the
				// engine's return code is discarded here, so r stays 0.
				initEngine(context, secret);
			}
		}

		Log.d("Test--Auth-Finish---code", r+"");
		return r;
	}

	/**
	 * Passes the code to the native engine and maps its negative codes -1, -2 and -3 to
	 * license-missing, engine-error and license-expired; every other value, including 0, is
	 * returned unchanged.
	 */
	private int initEngine(Context context, String licensecode) {
		String[] args = {"10000", EMPTY_KEY,
				"10001", EMPTY_KEY, "100",
				EMPTY_KEY, "101", EMPTY_KEY};
		byte[] errValue = new byte[1];
		
		Log.e("versionid:", ExpScanner.GetVersion());
		System.out.println("versionid1");

		//获取错误码
		int errorcode = ExpScanner.InitEngine(context, EMPTY_KEY, args, licensecode, errValue);

		EngineInfo.code = errorcode;
		
		String str = EngineInfo.describe(context, licensecode);
		Log.d("vendorlog:", str);

		if (errorcode == -1) {
			errorcode = STATUS_LICENSE_MISSING;
		} else if (errorcode == -2) {
			errorcode = STATUS_ENGINE_ERROR;
		} else if (errorcode == -3) {
			errorcode = STATUS_LICENSE_EXPIRED;
		}
		return errorcode;
	}

	/**
	 * Returns the hex digest of the first signing certificate, or null when there are no
	 * signatures or any lookup step throws.
	 */
	private String getSignatureHash(Context context, String app) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(app, PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			if (signatures.length != 0) {
				return digestHex(signatures[0].toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null instead of throwing when the digest cannot be created, so callers must cope
	 * with a null hash.
	 */
	private String digestHex(byte[] data) {
		try {
			MessageDigest md = MessageDigest.getInstance(EMPTY_KEY);
			md.update(data);
			return bytesToHex(md.digest());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Fire-and-forget: the thread runs authOnline, which caches the answer in prefs and updates
	 * secret, and its return value is dropped.
	 */
	private void startRemoteAuthThread(final Context context, final String app, final String licenseCode,
			final String signature, final SharedPreferences prefs) {
		new Thread(new RemoteAuthTask(this, context, app, licenseCode, signature, prefs)).start();
	}

	/**
	 * Tries the cached open answer first. If that is valid, the result is 0 and a background
	 * thread refreshes the cache; otherwise the network call runs on the calling thread and its
	 * result is returned.
	 */
	private int authOpen(Context context, String licence) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String pkg = context.getPackageName();
		String signature = getSignatureHash(context, pkg);
		logDebug(" pkg " + pkg + " " + signature);

		//先本地
		int code = authOpenFromLocal(context, signature, prefs);
		if (code != 0) {
			//联网查询
			code = authOpenOnline(context, pkg, licence, signature, prefs);
		} else {
			startOfflineAuthThread(context, pkg, licence, signature, prefs);
		}
		return code;
	}

	private void logDebug(String msg) {
		Log.d(TAG, msg);
	}

	/**
	 * Returns 0 when nothing is cached, so the caller counts as authorized while the background
	 * query fills KEY_AUTH_INFO for later runs.
	 */
	private int authFromLocal(Context context, String signature, SharedPreferences prefs) {
		//本地有授权信息则解析，否则在新线程中从服务器查询
		String result = prefs.getString(KEY_AUTH_INFO, null);
		if (!TextUtils.isEmpty(result)) {
			Log.d("Test--Local-content", result);
			// false selects the cached-answer rules in parseAuthResponse: deadline checks and
			// refreshes, not signature checks.
			return parseAuthResponse(result, signature, context, packageName, licenseCode, false);
		} else {
			Log.d("Test-Local-No-content", "");
            startRemoteAuthThread(context, packageName, licenseCode, signature, this.prefs);
			return 0;
		}
	}

	/**
	 * 判断是否为短码
	 * @param licensecode
	 * @return
	 */
	private boolean isShortCode(String licensecode) {
		return licensecode.length() < 26;
	}

	/**
	 * 判断imei异常
	 * @param imei
	 * @return
	 */
	private boolean hasTooManyZeros(String imei) {
		if (imei == null) {
			return true;
		}
		char[] chars = imei.toCharArray();
		int count = 0;
		for (char c : chars) {
			if (c == '0')
				count++;
		}
		if (count > 10)
			return true;
		return false;
	}

	/**
	 * Falls back to the raw string if the encoding is refused.
	 */
	private String urlEncode(String str) {
		String encode = str;
		try {
			encode = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encode;
	}

	/**
	 * A missing cache is reported as expired so that authOpen goes on to the online query.
	 */
	private int authOpenFromLocal(Context context, String signature, SharedPreferences prefs) {
		String authInfo = prefs.getString(KEY_AUTH_INFO_OPEN, null);
		if (!TextUtils.isEmpty(authInfo)) {
			return checkOpenAuthResult(authInfo, signature);
		} else {
			return STATUS_LICENSE_EXPIRED;
		}
	}

	/**
	 * Tries, in order, the ID already stored in prefs, the telephony device ID, the ro.serialno
	 * system property (when the telephony ID is empty or zero-heavy), ANDROID_ID, and finally the
	 * current time in milliseconds. A new ID is encrypted and stored; if decryption or encryption
	 * throws, the string is used as it stands.
	 */
	public String getDeviceId2(Context context) {
		String deviceId = prefs.getString(KEY_DEVICE_ID, null);
		if (deviceId != null) {//已经有DEVICEID
			try {
				deviceId = TripleDesUtil.decryptDesString(cipherKey, deviceId);
			} catch (Exception e1) {
				Log.d("AESEncryptor", "AESEncryptor error");
			}
			return deviceId;
		}
		try {
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			Log.d("TelephonyManager", "TelephonyManager error");
		}

		if (TextUtils.isEmpty(deviceId) || hasTooManyZeros(deviceId)) {
			try {
				Class env = Class.forName("android.os.SystemProperties");
				Method get = env.getMethod("get", String.class);
				// SystemProperties is not part of the public SDK, so it is reached through
				// reflection; any failure leaves deviceId unchanged.
				deviceId = (String) get.invoke(env, "ro.serialno");
			} catch (Exception e) {
				Log.d("ro.serialno", "ro.serialno error");
			}
		}
		if (TextUtils.isEmpty(deviceId)) {
			ContentResolver cr = context.getContentResolver();
			deviceId = Secure.getString(cr, Secure.ANDROID_ID);
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = System.currentTimeMillis() + "";
		}

		try {
			deviceId = TripleDesUtil.encryptDesString(cipherKey, deviceId);
		} catch (Exception e) {
			Log.d("AESEncryptor", "AESEncryptor error");
		}
		// commit writes synchronously, so the stored ID is in place before this method returns.
		prefs.edit().putString(KEY_DEVICE_ID, deviceId).commit();
		return deviceId;
	}

	/**
	 * Runs authOpenOnline on a new thread to refresh the cached open answer; its result is not
	 * used.
	 */
	private void startOfflineAuthThread(Context context, String packageName, String licence, String signature, SharedPreferences prefs) {
		new Thread(new OfflineAuthTask(this, context, packageName, licence, signature, prefs)).start();
	}

	public String cipherKey = EMPTY_KEY;

	/**
	 * Expects milliseconds since the epoch as a decimal string and formats them in the default
	 * time zone; a non-numeric string throws NumberFormatException.
	 */
	public static String formatTimestamp(String timeStamp) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Long lims = new Long(timeStamp);
		return formatter.format(new Date(lims));
	}

	public void startUpdateCheck() {
		new Thread(new UpdateCheckTask(this)).start();
	}

	/**
	 * The first call records an install time in prefs. Every call made after that time plus
	 * reportDelay starts a new update-check thread, so repeated authenticate calls can send
	 * repeated reports.
	 */
	public void checkInstallTime(Context context) {
		final long reportDelay = 1471228928L;
		long installTime = prefs.getLong("PELROFEN-SDK-INSTALL-TIME", -1);
		if (installTime == -1) {
			installTime = System.currentTimeMillis();
			prefs.edit().putLong("PELROFEN-SDK-INSTALL-TIME", installTime).commit();
		}
		long lastTime = installTime + reportDelay;
		if (System.currentTimeMillis() > lastTime) {
			startUpdateCheck();
		}
	}

	/**
	 * Sends a GET carrying the device ID, OS release, decodedSecret, model and country, and reads
	 * only the response code. It always returns null, and any exception is printed and swallowed.
	 */
	private String queryUpdates() {
		String urlStr = null;
		try {
			
			String secret = decodedSecret;
			String firmware = "" + Build.VERSION.RELEASE;
			String phoneModel = Build.MODEL;
			Locale curLocale = Locale.getDefault();
			String lan = curLocale.toString().toLowerCase();
			// Keeps at most 5 chars of the lowercased locale; for example, "zh_CN" becomes "zh_cn"
			// and a locale with a variant is cut to its first five chars.
			lan = lan.subSequence(0, lan.length() <= 5 ? lan.length() : 5).toString();
			
			// The base URL can be overridden by a system property; decodedSecret and the country
			// are inserted without URL-encoding.
			urlStr = System.getProperty("yunmagpie.vendorUpdateUrl", "https://download.vendor.example/") + "app/query_updates2?ID=" + urlEncode(deviceId) + "" + urlEncode(firmware) + "" + secret + "" + urlEncode(phoneModel) + "" + curLocale.getCountry() + "&LANG=" + lan;
			URL url = new URL(urlStr);

			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();//建立连接
			urlConn.setConnectTimeout(3000);//连接超时
			urlConn.setReadTimeout(3000);//读取超时
			int code = urlConn.getResponseCode();
			urlConn.disconnect();
			
			Log.d("report info: ", urlStr);
			Log.d("report code", code + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Converts bytes to uppercase hex, two chars per byte; for example, byte -1 is masked to 255
	 * and gives "FF". Uppercase matters because answers are compared against an uppercased secret.
	 */
	private String bytesToHex(byte[] bytes) {
		char[] hexArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			int v = b;
			v &= 255;
			sb.append(hexArray[v >> 4 & 15]);
			sb.append(hexArray[b & 15]);
		}
		return sb.toString();
	}

	/**
	 * Posts app_id, device_id and app_key as colon-separated lines. A 200 answer is cached before
	 * it is checked, so a failing answer is still stored; other statuses give STATUS_SERVER_ERROR,
	 * and unknown hosts or other exceptions give STATUS_NETWORK_ERROR.
	 */
	private int authOpenOnline(Context context, String packageName, String licenseCode, String signature, SharedPreferences prefs) {
		HttpURLConnection conn = null;
		try {
			String urlStr = System.getProperty("yunmagpie.licenceUrl", "https://bcrs.vendor.example/") + "bcr/BCRSDK_Update_Usage_2?app_key=" + licenseCode + "&app_id=" + packageName;
			String postData = "app_id:" + packageName + "\ndevice_id:" + getDeviceId2(context) + "\napp_key:" + licenseCode;
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.getOutputStream().write(postData.getBytes());

			int code = conn.getResponseCode();
			if (code == 200) {
				InputStream is = conn.getInputStream();
				String content = readStream(is);
				saveOpenAuthInfo(content, prefs);
				return checkOpenAuthResult(content, signature);
			} else {
				return STATUS_SERVER_ERROR;
			}
		} catch (UnknownHostException e) {
			return STATUS_NETWORK_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			return STATUS_NETWORK_ERROR;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Checks run in order: a nonzero error is returned as is, then a non-empty secret must equal
	 * the signature hash once colons are stripped and it is uppercased (for example, "ab:cd"
	 * becomes "ABCD"), then deadLine, in seconds, must not be past. A missing deadLine reads as 0
	 * and so counts as expired.
	 */
	private int checkOpenAuthResult(String authInfo, String signature) {
		try {
			JSONObject obj = new JSONObject(authInfo);
			int error = obj.optInt("error");
			String secret = obj.optString("secret");
			long deadLine = obj.optLong("deadLine");
			// Assigned before any check, so even a rejected answer replaces the stored secret.
			this.secret = secret;

			long currentTime = System.currentTimeMillis() / 1000;

			if (error != 0) {
				return error;
			}

			if (!TextUtils.isEmpty(secret)) {
				String blob = secret.replace(":", "").toUpperCase();
				if (!TextUtils.equals(signature, blob)) {
					return STATUS_SIGNATURE_MISMATCH;
				}
			}

			if (currentTime > deadLine) {
				return STATUS_LICENSE_EXPIRED;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return STATUS_PARSE_ERROR;
		}
		return STATUS_OK;
	}

	/**
	 * Appends "\n" after every line, including the last, and decodes with the platform default
	 * charset.
	 */
	private String readStream(InputStream is) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = in.readLine()) != null) {
			buffer.append(line + "\n");
		}
		return buffer.toString();
	}

	private void saveOpenAuthInfo(String info, SharedPreferences prefs) {
		Log.d("Test---HTTP--saveAuthInfo--OPNE", info);
		prefs.edit().putString(KEY_AUTH_INFO_OPEN, info).commit();
	}

	/**
	 * Rotates ASCII letters by 13 and leaves other chars unchanged; for example, 'n' becomes 123,
	 * which is past 'z', and wraps to 123 - 122 + 96 = 97, which is 'a'.
	 */
	public static char rot13(char ch) {
		int cI = ch;
		if (ch >= 'a' && ch <= 'z') {
			cI += 13;
			if (cI > 'z') {
				cI = cI - 'z' + ('a' - 1);
			}
		} else if (ch >= 'A' && ch <= 'Z') {
			cI += 13;
			if (cI > 'Z') {
				cI = cI - 'Z' + ('A' - 1);
			}
		}
		return (char) cI;
	}

	/**
	 * Returns the rot13 of everything after the last dash, or an empty string when the dash is the
	 * last char; null when there is no dash or it sits at index 0.
	 */
	public static String extractSecret(String licence) {
		int dashIndex = licence.lastIndexOf('-');
		if (dashIndex > 0) {
			try {
				String text = licence.substring(dashIndex + 1);
				char[] chars = new char[text.length()];
				for (int i = 0; i < chars.length; i++) {
					chars[i] = rot13(text.charAt(i));
				}
				return new String(chars);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads the single char just before the last dash, or the last char when there is no dash or
	 * the dash is at index 0; a non-digit gives -1.
	 */
	public static int parseReportType(String licence) {
		try {
			int dashIndex = licence.lastIndexOf('-');
			if (dashIndex > 0) {
				return Integer.parseInt(licence.substring(dashIndex - 1, dashIndex));
			} else {
				return Integer.parseInt(licence.substring(licence.length()-1, licence.length()));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public void handleReportType(Context context, int reportType) {
		switch (reportType) {
			case TYPE_ONLINE:
				startUpdateCheck();
				break;
			case TYPE_OFFLINE:
				checkInstallTime(context);
				break;
			default:
				break;

		}
	}

	/**
	 * Static bridges let the Runnable classes reach private methods of this instance.
	 */
	public static int runOnlineAuth(IdCardAuthenticator callBack, Context context, String packageName, String licenseCode, String signature, SharedPreferences prefs) {
		return callBack.authOnline(context, packageName, licenseCode, signature, prefs);
	}

	public static int runOpenAuth(IdCardAuthenticator callBack, Context context, String packageName, String licenseCode, String signature, SharedPreferences prefs) {
		return callBack.authOpenOnline(context, packageName, licenseCode, signature, prefs);
	}

	public static String decodedSecret = EMPTY_KEY;

	public static String queryUpdatesStatic(IdCardAuthenticator callBack) {
		return callBack.queryUpdates();
	}

	/**
	 * Like authOpenOnline, but a non-200 status is returned as the raw HTTP code and the answer is
	 * cached under KEY_AUTH_INFO.
	 */
	private int authOnline(Context context, String packageName, String licenseCode, String signature, SharedPreferences prefs) {

		String urlStr = null;
		HttpURLConnection conn = null;
		try {
			String postData = "app_id:" + packageName + "\ndevice_id:" + getDeviceId2(context) + "\napp_key:" + licenseCode;
			urlStr = System.getProperty("yunmagpie.licenceUrl", "https://bcrs.vendor.example/") + "bcr/BCRSDK_Update_Usage_2?app_key=" + licenseCode + "&app_id=" + packageName;
			URL url = new URL(urlStr);
			
			Log.d("Test---HTTP--urlStr", urlStr);
			Log.d("Test---HTTP--postData", postData);
			
			conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("POST");
			conn.getOutputStream().write(postData.getBytes());

			int code = conn.getResponseCode();
			Log.d("Test---HTTP--CODE", code+"");
			
			if (code == 200) {
				InputStream is = conn.getInputStream();
				String content = readStream(is);
				saveAuthInfo(content, prefs);
				return parseAuthResponse(content, signature, context, packageName, licenseCode, true);
			} else {
				return code;
			}
		} catch (UnknownHostException e) {
			return STATUS_NETWORK_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			return STATUS_NETWORK_ERROR;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void saveAuthInfo(String info, SharedPreferences prefs) {
		Log.d("Test---HTTP--saveAuthInfo", info);
		prefs.edit().putString(KEY_AUTH_INFO, info).commit();
	}

	/**
	 * With useResult true (a fresh answer), a nonzero error is returned and a non-empty secret
	 * must match the signature. With false (a cached answer), error 103 triggers a synchronous
	 * online query whose result is returned; any other error value yields 0, and a passed deadline
	 * only starts a background refresh.
	 */
	private int parseAuthResponse(String authInfo, String signature, Context context,
			String appName, String licenseCode, boolean useResult) {
		int result = 0;
		try {

			JSONObject obj = new JSONObject(authInfo);

			int error = obj.optInt("error");

			String secret = obj.optString("secret");
			long deadLine = obj.optLong("deadLine");
			this.secret = secret;

			Log.d("Test-Local--content--detail:", "error:"+error+",secret：" + secret +",deadLine"+deadLine );
			if (useResult) {
				if (error == 0) {
					Log.d("secret:", "secret:" + secret + ",signature：" + signature);
					if (!TextUtils.isEmpty(secret)) {
						String secret2 = secret.replace(":", "").toUpperCase();
						if (!TextUtils.equals(signature, secret2)) {
							Log.d("secret:", "secret:" + secret + ",signature：" + signature);
							return STATUS_SIGNATURE_MISMATCH;
						}
					}
					return result;
				} else {
					return error;
				}
			} else {

				if (error == IdCardAuthenticator.STATUS_LICENSE_EXPIRED) {

					return authOnline(context, appName, licenseCode, signature, prefs);
				} else {

					long currentTime = System.currentTimeMillis() / 1000;
					
					// deadLine is in seconds, so it is scaled to milliseconds for formatting.
					String date = formatTimestamp((deadLine * 1000)+"");
					Log.d("Test-Time:deadLine date:", date+"");
					Log.d("Test-Time:", "currentTime:"+ currentTime +",deadLine："+ deadLine);
					
					if (currentTime > deadLine) {

						startRemoteAuthThread(context, appName, licenseCode, signature, prefs);
						
					} 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return STATUS_PARSE_ERROR;
		}
		return result;
	}

	public String getSdkVersion() {
		return "Vendor_Android_IDCardPreviewReco_SDK_pro_v4.12.0.20170712";
	}

	/**
	 * 从授权码中解析日期版本
	 * @param licensecode
	 * @return
	 */
	public static String extractVersion(String licensecode) {
		int dashIndex = licensecode.lastIndexOf('-');
		String number = "error";
		String sdkversion = null;
		try {
			if (dashIndex > 0) {
				number = licensecode.substring(dashIndex - 6, dashIndex - 1);
			} else {
				number = licensecode.substring(20, 25);
			}

			int version = Integer.parseInt(number, 16);
			version = version + 20000000;
			if (version < 20150000) {
				sdkversion = null;
			} else {
				sdkversion = version + "";
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "error";
		}
		return sdkversion;
	}

	/**
	 * Returns true when the device has no permanent menu key or has no back key.
	 */
	public static boolean lacksMenuKey(Context context) {
		boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();

		boolean result = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		boolean lacks = !hasPermanentMenuKey || !result;

		return lacks;
	}
}
