/*
 * Takes a speech recognition result and, if PhoneValidator accepts it as a phone number, appends a
 * new recipient row with that mobile to the adapter's list. It then refreshes the list and plays
 * the activity's player if there is one. Rejected results and cancellation change nothing.
 */
package app.editdraft;

import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;

import app.util.PhoneValidator;
import app.util.SpeechInputHelper;

import java.util.List;

public class PhoneAddListener implements SpeechInputHelper.ResultCallback {
    public final EditDraftActivity activity;

    public PhoneAddListener(EditDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        String recogResult = result;
        if (PhoneValidator.isValidPhone(recogResult)) {
            List<CaoGaoDetailsEntity.TzObjectBean> objectBeans = EditDraftActivity.getListAdapter(activity).getData();
            CaoGaoDetailsEntity.TzObjectBean tzObjectBean = new CaoGaoDetailsEntity.TzObjectBean();
            tzObjectBean.setMobile(recogResult);
            objectBeans.add(tzObjectBean);
            EditDraftActivity.refreshListFrom(activity, objectBeans);
            // The player may be absent, so start is called only when getPlayer returns a non-null
            // value.
            if (EditDraftActivity.getPlayer(activity) != null) {
                EditDraftActivity.getPlayer(activity).start();
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
