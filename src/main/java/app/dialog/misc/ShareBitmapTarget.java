/*
 * Glide target for the share logo. When the loaded bitmap arrives it becomes the thumbnail of the
 * prepared WeChat message, which is then sent to a chat through a WeChat API made from the app
 * instance and its app id.
 */
package app.dialog.misc;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Once the logo is loaded, puts it as the thumbnail of the share message and sends the message
 * to a WeChat chat.
 */
public class ShareBitmapTarget extends SimpleTarget<Bitmap> {
    public final ShareClickListener listener;
    public final Bitmap logo;
    public final WXMediaMessage message;

    public ShareBitmapTarget(ShareClickListener listener, Bitmap logo, WXMediaMessage message) {
        this.listener = listener;
        this.logo = logo;
        this.message = message;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Scaled to a fixed 120×120 with filtering, whatever size was loaded.
        message.setThumbImage(Bitmap.createScaledBitmap(resource, 120, 120, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends the message to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(YunMagpieApp.getInstance(), YunMagpieApp.wxAppId);
        api.sendReq(req);
    }
}
