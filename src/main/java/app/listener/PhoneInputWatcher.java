/*
 * Turns a typed phone number into a stored customer entry on SendOnlineRetailersSMSActivity.
 * beforeTextChanged saves the old text as a prefix, and onTextChanged compares the new text with
 * it and passes the added tail to AppCleaner.applyInputDelta. afterTextChanged acts once the text
 * reaches 11 characters: it checks the number and builds a DsKhMessage whose shelf and goods
 * numbers follow the activity's GoodsNumberMode. It then inserts the entry through GreenDao, plays
 * the alert, clears the field and reloads the client list.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.Enum.GoodsNumberMode;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.base.GreenDaoManager;
import app.util.AppCleaner;
import app.util.AppUtils;
import app.util.UserPrefs;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 输入手机号，自动生成货道号
 */
public class PhoneInputWatcher implements TextWatcher {

    public final SendOnlineRetailersSMSActivity activity;

    public PhoneInputWatcher(SendOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each edit, so the prefix is the text as it was; onTextChanged reads it to
        // find what was added.
        SendOnlineRetailersSMSActivity.setShelfPrefix(activity, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        // Only growth is handled. The added tail is parsed as an int: old "138" and new "1385"
        // give 5. A tail that is not a number that fits an int is skipped.
        if (content.length() > SendOnlineRetailersSMSActivity.getShelfPrefix(activity).length()) {
            int index = content.length();
            String s1 = content.substring(SendOnlineRetailersSMSActivity.getShelfPrefix(activity).length(), index);
            // The typed digit is spoken only when the voice setting is on.
            if (UserPrefs.isVoiceEnabled()) {
                try {
                    AppCleaner.applyInputDelta(activity, Integer.parseInt(s1));
                } catch (NumberFormatException ignored) {
                    // Not a number that fits an int, so nothing is spoken.
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Only exactly 11 characters trigger the rest, and shorter text is still being typed.
        // Characters are counted here, not checked as digits.
        if (str.length() == 11) {
            if (!str.startsWith("1")) {
                activity.edPhone.setText("");
                ToastUtils.showShort("请输入有效的手机号");
                return;
            }
            // In the three numbered modes a start number must exist first; otherwise the typed
            // phone is discarded, not saved.
            if ((SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Increase
                    || SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Decrease
                    || SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Fixed)
                    && TextUtils.isEmpty(activity.edGoodsNum.getText().toString())) {
                activity.edPhone.setText("");
                ToastUtils.showShort("请输入起始编号");
                return;
            }
            DsKhMessage dsKhMessage = new DsKhMessage();
            dsKhMessage.setMobile(s.toString());
            // Last-four mode: 13812345678 gives goods number 5678, with the shelf taken from
            // tvChooseShelfNumber.
            if (SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.PhoneNumberLastFourBit) {
                int index = str.length();
                String str1 = str.substring(index - 4, index);
                dsKhMessage.setShelfNumber(activity.tvChooseShelfNumber.getText().toString());
                dsKhMessage.setGoodsNumber(str1);
            } else if (SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.NoNumber) {
                dsKhMessage.setShelfNumber("无");
                dsKhMessage.setGoodsNumber("无");
            } else if (SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Increase) {
                if (TextUtils.isEmpty(activity.edGoodsNum.getText().toString())) {
                    ToastUtils.showShort("请设置编号");
                    return;
                }
                // The current number goes on this entry, and the field is replaced with the value
                // adjustGoodsNumber returns for this mode, which the next entry will use.
                String goodsId = activity.edGoodsNum.getText().toString();

                String nextGoodsId = AppUtils.adjustGoodsNumber(activity.edGoodsNum.getText().toString(), SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity));

                dsKhMessage.setShelfNumber(activity.tvChooseShelfNumber.getText().toString());
                dsKhMessage.setGoodsNumber(goodsId);
                activity.edGoodsNum.setText(nextGoodsId);
            } else if (SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Decrease) {

                if (TextUtils.isEmpty(activity.edGoodsNum.getText().toString())) {
                    ToastUtils.showShort("请设置编号");
                    return;
                }
                // Same steps as the Increase branch; only the mode passed to adjustGoodsNumber
                // differs.
                String goodsId = activity.edGoodsNum.getText().toString();

                String nextGoodsId = AppUtils.adjustGoodsNumber(activity.edGoodsNum.getText().toString(), SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity));

                dsKhMessage.setShelfNumber(activity.tvChooseShelfNumber.getText().toString());
                dsKhMessage.setGoodsNumber(goodsId);
                activity.edGoodsNum.setText(nextGoodsId);
            } else if (SendOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Fixed) {
                if (TextUtils.isEmpty(activity.edGoodsNum.getText().toString())) {
                    ToastUtils.showShort("请设置编号");
                    return;
                }
                // Fixed mode leaves the field alone, so every entry gets the same number until the
                // user edits it.
                dsKhMessage.setShelfNumber(activity.tvChooseShelfNumber.getText().toString());
                dsKhMessage.setGoodsNumber(activity.edGoodsNum.getText().toString());
            }
            // Reached in every mode once the checks pass; a mode that none of the branches match
            // leaves only the mobile set.
            GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().insert(dsKhMessage);
            if (SendOnlineRetailersSMSActivity.getAlertPlayer(activity) != null) {
                SendOnlineRetailersSMSActivity.getAlertPlayer(activity).start();
            }
            // Clearing the field runs this watcher again with empty text, which is under 11
            // characters and so stops before this block.
            activity.edPhone.setText("");
            SendOnlineRetailersSMSActivity.reloadClientList(activity, false);
        }
    }
}
