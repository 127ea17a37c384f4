// Stand-in for the TBS SDK's internal video callback interface (com.tencent.tbs.video.interfaces.a in
// tbssdk, whose members have other names): the caller-side hooks VideoManager hands a play request to,
// setCallback(callback) and onActivityResult(requestCode, resultCode, data).
package sdk.browser.api.video.callback;

import android.content.Intent;

import app.callback.Callback;

public interface VideoCallback {
    void setCallback(Callback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
