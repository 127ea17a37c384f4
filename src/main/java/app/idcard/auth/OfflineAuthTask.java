/*
 * Runnable that keeps the arguments for an open-license query and, when run on a worker thread,
 * passes them to authOpenOnline through runOpenAuth. The result is discarded; the query's effect
 * is the answer cached in prefs and the updated secret.
 */
package app.idcard.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class OfflineAuthTask implements Runnable {
	public final IdCardAuthenticator manager;
	public final Context context;
	public final String packageName;
	public final String licenseCode;
	public final String signatureHash;
	public final SharedPreferences prefs;

	public OfflineAuthTask(IdCardAuthenticator caller, Context ctx, String appId, String key, String sig, SharedPreferences preferences) {
		this.manager = caller;
		this.context = ctx;
		this.packageName = appId;
		this.licenseCode = key;
		this.signatureHash = sig;
		this.prefs = preferences;
	}

	@Override
	public void run() {
		IdCardAuthenticator.runOpenAuth(manager, context, packageName, licenseCode, signatureHash, prefs);
	}
}
