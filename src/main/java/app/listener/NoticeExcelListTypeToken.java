/*
 * Captures the generic type List<WxEnterExcelEntity> for Gson in NoticeActivity; the type comes
 * from the superclass declaration, not from the stored activity.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.ui.activity.NoticeActivity;

import java.util.List;

public class NoticeExcelListTypeToken extends TypeToken<List<WxEnterExcelEntity>> {

    public final NoticeActivity activity;

    public NoticeExcelListTypeToken(NoticeActivity activity){

        this.activity = activity;
    }

}
