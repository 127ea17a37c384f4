/*
 * Builds a chat-app webpage share message for the app download link, starts a Glide load of the
 * logo into a ShareBitmapTarget together with the message and a locally decoded logo, then closes
 * the share fragment.
 */
package app.dialog.misc

import android.graphics.BitmapFactory
import android.view.View
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.renrobex.yunmagpie.R
import com.renrobex.yunmagpie.utils.dialog.ShareDialogFragment
import com.bumptech.glide.Glide
import app.base.AppConstants

class ShareClickListener(private val fragment: ShareDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val webPage = WXWebpageObject()
        // 应用下载地址
        webPage.webpageUrl = AppConstants.loadAppUrl
        val msg = WXMediaMessage(webPage)
        msg.title = "点击下载云喜鹊"
        msg.description = "云喜鹊是各大平台的推广营销小助手"
        // Decoded synchronously from resources and passed alongside the Glide result.
        val bmp = BitmapFactory.decodeResource(fragment.resources, R.mipmap.logo)

        // 加载logo图片后交给目标处理分享内容
        Glide.with(fragment.context!!).asBitmap().load(R.mipmap.logo).into(ShareBitmapTarget(this, bmp, msg))

        fragment.dismiss()
    }
}
