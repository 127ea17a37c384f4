/*
 * One-shot autofocus callback: setHandler arms it with a handler and a message code, and each
 * callback clears the handler, so it must be re-armed before every focus whose result should be
 * delivered. Results are posted only when the active scan manager reports no flash and the code is
 * 16777219, after 1500 ms on success or 500 ms on failure; otherwise they are only logged.
 */
package app.scan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Description: Auto focus Handler
 */
public class AutoFocusHandler implements Camera.AutoFocusCallback {
	public static final String TAG = "b";

	public Handler handler;
	public int messageWhat;

	public void setHandler(Handler handler,int messageWhat) {
		this.handler = handler;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler == null) {
			Log.i(TAG, "Got auto-focus callback, but no handler for it success="
					+ success);
		} else {
			BarcodeScanManager manager = BarcodeScanManager
					.getActiveInstance();
			if (!manager.hasFlash() && messageWhat == 16777219) {
				Message message = handler.obtainMessage(messageWhat, success);
				// 延时回传对焦结果：成功后等待更久再发送
				if (success) {
					Log.i(TAG, "onAutoFocus success ");
					handler.sendMessageDelayed(message, 1500L);
				} else {
					Log.d(TAG, "onAutoFocus failed ");
					handler.sendMessageDelayed(message, 500L);
				}
			} else {
				if (success) {
					Log.i(TAG, "onAutoFocus success ");
				} else {
					Log.i(TAG, "onAutoFocus failed ");
				}
			}
			handler = null;
		}
	}
}
