package app.scan;

import android.os.Message;

import com.renrobex.yunmagpie.YunMagpieApp;

import cardscan.engine.ScanEngine;

/**
 * Description: 加载解码器 task
 */
public final class ScanInitTask implements Runnable {

    @Override
    public void run() {
        // The decoder is created only on the first run; later runs reuse it and only repeat the initialize
        // call with the current key.
        if (BarcodeScanManager.getScanDecoder() == null) {
            BarcodeScanManager.setDecoder(new ScanEngine());
        }
        // The stored state is read back below, so the check sees the value just written.
        BarcodeScanManager
                .setCameraState(BarcodeScanManager.getInstance(), BarcodeScanManager
                		.getScanDecoder().initialize(
                                YunMagpieApp.getInstance(),
                                BarcodeScanManager.getScanKey()));
        // 状态非 0 且存在 handler 时发送通知
        if (BarcodeScanManager.getCameraState(BarcodeScanManager.getInstance()) !=
                0 && BarcodeScanManager.getScanHandler() != null) {
        	// arg1 carries the nonzero state to the handler's receiver.
        	Message message = BarcodeScanManager.getScanHandler().obtainMessage();
            message.what = 20171225;
        	message.arg1 = BarcodeScanManager.getCameraState(BarcodeScanManager.getInstance());
        	BarcodeScanManager.getScanHandler().sendMessage(message);
        }
    }
}
