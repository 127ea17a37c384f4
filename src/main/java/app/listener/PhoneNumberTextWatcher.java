/*
 * Adds a contact row as soon as the phone field holds 11 characters. Before each change the
 * watcher stores the old text, so onTextChanged can extract the newly typed tail and, if the
 * preference is on, pass it to a digit prompt. On a full entry it checks that the number starts
 * with 1 and that modes needing a start number have one. It then builds the row's shelf and goods
 * numbers from the current GoodsNumberMode, appends the row to the contact adapter's list,
 * refreshes and clears the field. Android calls beforeTextChanged, then onTextChanged, then
 * afterTextChanged for each edit.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.Enum.GoodsNumberMode;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.util.AppCleaner;
import app.util.AppUtils;
import app.util.UserPrefs;

import java.util.List;

public class PhoneNumberTextWatcher implements TextWatcher {

    public final EditOnlineRetailersSMSActivity activity;

    public PhoneNumberTextWatcher(EditOnlineRetailersSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        String todayPhone = s.toString();
        // Only exactly 11 characters triggers an add; shorter input waits for more digits.
        if (todayPhone.length() == 11) {
            if (!todayPhone.startsWith("1")) {
                // Clearing the field re-enters this watcher with empty text, which does nothing
                // here since its length is not 11.
                activity.edPhone.setText("");
                ToastUtils.showShort("请输入有效的手机号");
                return;
            }
            GoodsNumberMode mode = EditOnlineRetailersSMSActivity.getGoodsNumberMode(activity);
            // Increase, Decrease and Fixed all take the goods number from the start-number field,
            // so an empty field rejects the phone before any row is built.
            if ((mode == GoodsNumberMode.Increase || mode == GoodsNumberMode.Decrease || mode == GoodsNumberMode.Fixed) && TextUtils.isEmpty(activity.edGoodsNum.getText().toString())) {
                activity.edPhone.setText("");
                ToastUtils.showShort("请输入起始编号");
                return;
            }

            DsKhMessage entity = new DsKhMessage();
            entity.setMobile(s.toString());
            if (EditOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.PhoneNumberLastFourBit) {
                // The last four characters of the number; e.g. "13812345678" gives "5678".
                String phoneFour = todayPhone.substring(todayPhone.length() - 4, todayPhone.length());
                entity.setShelfNumber(activity.tvChooseShelfNumber.getText().toString());
                entity.setGoodsNumber(phoneFour);
            } else if (EditOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.NoNumber) {
                entity.setShelfNumber("无");
                entity.setGoodsNumber("无");
            } else if (EditOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Increase) {
                if (TextUtils.isEmpty(activity.edGoodsNum.getText().toString())) {
                    ToastUtils.showShort("请设置编号");
                    return;
                }
                String currentShow = activity.edGoodsNum.getText().toString();
                // The row keeps the number currently shown, and the field is replaced with
                // adjustGoodsNumber's result for this mode, ready for the next entry.
                String temp = AppUtils.adjustGoodsNumber(currentShow, EditOnlineRetailersSMSActivity.getGoodsNumberMode(activity));
                entity.setShelfNumber(activity.tvChooseShelfNumber.getText().toString());
                entity.setGoodsNumber(currentShow);
                activity.edGoodsNum.setText(temp);
            } else if (EditOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Decrease) {
                if (TextUtils.isEmpty(activity.edGoodsNum.getText().toString())) {
                    ToastUtils.showShort("请设置编号");
                    return;
                }
                String currentShow = activity.edGoodsNum.getText().toString();
                // Same flow as Increase, with Decrease passed as the mode to adjustGoodsNumber.
                String temp = AppUtils.adjustGoodsNumber(currentShow, EditOnlineRetailersSMSActivity.getGoodsNumberMode(activity));
                entity.setShelfNumber(activity.tvChooseShelfNumber.getText().toString());
                entity.setGoodsNumber(currentShow);
                activity.edGoodsNum.setText(temp);
            } else if (EditOnlineRetailersSMSActivity.getGoodsNumberMode(activity) == GoodsNumberMode.Fixed) {
                if (TextUtils.isEmpty(activity.edGoodsNum.getText().toString())) {
                    ToastUtils.showShort("请设置编号");
                    return;
                }
                // Fixed mode leaves the start-number field untouched, so every added row gets the
                // same goods number.
                entity.setShelfNumber(activity.tvChooseShelfNumber.getText().toString());
                entity.setGoodsNumber(activity.edGoodsNum.getText().toString());
            }
            // The row goes onto the adapter's own data list, and refreshContactList then redraws
            // it.
            List<DsKhMessage> alls = EditOnlineRetailersSMSActivity.getContactAdapter(activity).getData();
            alls.add(entity);
            EditOnlineRetailersSMSActivity.refreshContactList(activity, alls, false);
            // Clearing readies the field for the next number; this nested change runs the watcher
            // methods again with empty text.
            activity.edPhone.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the text before the change so onTextChanged can tell what was added.
        EditOnlineRetailersSMSActivity.setSelectedTime(activity, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String tdnum = s.toString();
        // Only growth is handled; e.g. from "138" to "1381" the tail is "1". Deletions and
        // same-length replacements give no prompt.
        if (tdnum.length() > EditOnlineRetailersSMSActivity.getSelectedTime(activity).length()) {
            // the newly typed part is handed on as a number when the setting allows it
            String num = tdnum.substring(EditOnlineRetailersSMSActivity.getSelectedTime(activity).length(), tdnum.length());
            if (UserPrefs.isDigitPromptEnabled()) {
                try {
                    AppCleaner.promptDigit(activity, Integer.parseInt(num));
                } catch (NumberFormatException e) {
                    // no prompt for text that is not a plain number
                }
            }
        }
    }
}
