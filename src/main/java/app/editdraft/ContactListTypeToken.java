/*
 * Captures the generic type List<WxEnterExcelEntity> for Gson by subclassing TypeToken, and also
 * keeps the editing activity it was built with.
 */
package app.editdraft;

import com.google.gson.reflect.TypeToken;
import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;

import java.util.List;

public class ContactListTypeToken extends TypeToken<List<WxEnterExcelEntity>> {
    public final EditDraftActivity activity;

    public ContactListTypeToken(EditDraftActivity activity) {
        this.activity = activity;
    }
}
