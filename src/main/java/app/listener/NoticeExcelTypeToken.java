/*
 * Another Gson type token for NoticeActivity; it captures the same List<WxEnterExcelEntity> type
 * as NoticeExcelListTypeToken.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import java.util.List;

public class NoticeExcelTypeToken extends TypeToken<List<WxEnterExcelEntity>> {

    public final NoticeActivity activity;

    public NoticeExcelTypeToken(NoticeActivity activity){

        this.activity = activity;
    }

}
