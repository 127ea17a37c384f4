/*
 * Handler for ScanerTwoActivity that pauses (6) or resumes (7) the camera callback handler, shows
 * the init-failure dialog (20171225) and, for code 8, merges one scan result into the activity's
 * list of DsKhMessage rows. A result counts as a phone if it validates as one, otherwise as a
 * barcode. That value fills the empty slot of the last row if there is one; otherwise a new row is
 * appended, with shelf and goods numbers chosen by the activity's GoodsNumberMode. After every
 * scan the list is redrawn and scrolled to its end, and the reset button is clicked.
 */
package app.scan2;

import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.getAdapter;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.getDataList;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.getGoodsNum;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.getGoodsNumberMode;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.getGoodsPrefix;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.getMediaPlayer;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.getSendType;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.isScanning;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.refreshList;
import static com.renrobex.yunmagpie.scan.ScanerTwoActivity.setGoodsNum;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renrobex.yunmagpie.Enum.GoodsNumberMode;
import com.renrobex.yunmagpie.entity.ScanCodeBean;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.scan.ScanerTwoActivity;

import app.dialog.misc.DialogHelper;
import app.util.AppUtils;
import app.util.PhoneValidator;
import app.util.UserPrefs;

import com.blankj.utilcode.util.ToastUtils;

public class ScanerTwoHandler extends Handler {
    public final ScanerTwoActivity activity;

    public ScanerTwoHandler(ScanerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity != null && !activity.isFinishing()) {
            switch (msg.what) {
                case 6: {//暂停时候的回调
                    if (activity.preview.getCallbackHandler() != null)
                        activity.preview.getCallbackHandler().pause();
                    break;
                }
                case 7: {
                    //恢复操作
                    if (activity.preview.getCallbackHandler() != null) {
                        activity.preview.getCallbackHandler().resume();
                    }
                    break;
                }
                case 8: {
                    ScanCodeBean scanCode = (ScanCodeBean) msg.obj;
                    // isScanning is a static flag shared with ScanerTwoActivity and is set on
                    // every result. Nothing in this handler clears it.
                    isScanning = true;
                    boolean isPhone = false;
                    boolean isBarCode = false;
                    // The phone wins: a result carrying both a valid phone and a valid barcode
                    // counts as a phone only. If neither validates, both flags stay false and the
                    // result falls through to a new row.
                    if (PhoneValidator.isPhoneNumber(scanCode.getPhone())) {
                        isPhone = true;
                        isBarCode = false;
                        //语音朗读手机号码
                        if (UserPrefs.isVoiceEnabled())
                            AppUtils.speak(activity, scanCode.getPhone());
                    } else if (PhoneValidator.isBarcode(scanCode.getBarcode())) {
                        isPhone = false;
                        isBarCode = true;
                        if (getMediaPlayer(activity) != null && UserPrefs.isVoiceEnabled())
                            getMediaPlayer(activity).start();
                    }
                    // check if 手机号 already exists
                    for (int i = 0; i < getDataList(activity).size(); i++) {
                        if (getDataList(activity).get(i).getMobile().equals(scanCode.getPhone())) {
                            ToastUtils.showShort("该用户已存在");
                        }
                    }
                    // A phone fills the last row only while that row's mobile is empty. So when a
                    // barcode whose result carried no phone is followed by a phone, the two end up
                    // in one row, while a phone arriving after the last row already has one starts
                    // a new row.
                    if (isPhone && getDataList(activity).size() > 0 && TextUtils.isEmpty(getDataList(activity).get(getDataList(activity).size() - 1).getMobile())) {
                        getDataList(activity).get(getDataList(activity).size() - 1).setMobile(scanCode.getPhone());
                    } else if (isBarCode && getDataList(activity).size() > 0 && TextUtils.isEmpty(getDataList(activity).get(getDataList(activity).size() - 1).getOrdernum())) {
                        getDataList(activity).get(getDataList(activity).size() - 1).setOrdernum(scanCode.getBarcode());
                    } else {
                        DsKhMessage khMessage = new DsKhMessage();
                        khMessage.setMobile(scanCode.getPhone());
                        khMessage.setOrdernum(scanCode.getBarcode());
                        String sNum = "";
                        if (getGoodsNumberMode(activity) == GoodsNumberMode.PhoneNumberLastFourBit) {
                            khMessage.setShelfNumber(getGoodsPrefix(activity));
                            if (PhoneValidator.isPhoneNumber(scanCode.getPhone()))
                                khMessage.setGoodsNumber(scanCode.getPhone().substring(scanCode.getPhone().length() - 4, scanCode.getPhone().length()));
                        } else if (getGoodsNumberMode(activity) == GoodsNumberMode.NoNumber) {
                            khMessage.setShelfNumber("无");
                            khMessage.setGoodsNumber("无");
                        } else if (getGoodsNumberMode(activity) == GoodsNumberMode.Increase) {
                            // The current goods number goes on this row, and the value
                            // adjustGoodsNumber returns becomes the number for the next row. For
                            // example, a current 12 is written here, and whatever 12 is adjusted
                            // to is stored for the next row.
                            sNum = AppUtils.adjustGoodsNumber(getGoodsNum(activity), getGoodsNumberMode(activity));
                            khMessage.setShelfNumber(getGoodsPrefix(activity));
                            khMessage.setGoodsNumber(getGoodsNum(activity));
                            setGoodsNum(activity, sNum);
                        } else if (getGoodsNumberMode(activity) == GoodsNumberMode.Decrease) {
                            sNum = AppUtils.adjustGoodsNumber(getGoodsNum(activity), getGoodsNumberMode(activity));
                            khMessage.setShelfNumber(getGoodsPrefix(activity));
                            khMessage.setGoodsNumber(getGoodsNum(activity));
                            setGoodsNum(activity, sNum);
                        } else if (getGoodsNumberMode(activity) == GoodsNumberMode.Fixed) {
                            // Fixed uses the current prefix and goods number for every row and
                            // never changes them.
                            khMessage.setShelfNumber(getGoodsPrefix(activity));
                            khMessage.setGoodsNumber(getGoodsNum(activity));
                        }
                        // Saved after any adjustment, so the stored preference holds the number
                        // the next row will use. In NoNumber mode that is the unchanged current
                        // number, even though the row shows 无.
                        UserPrefs.saveGoodsNumber(getGoodsNum(activity));
                        activity.tvShowMsg.setText("当前发送方式:" + getSendType(activity) + "   货号【" + getGoodsPrefix(activity) + getGoodsNum(activity) + "】");
                        getDataList(activity).add(khMessage);
                    }
                    refreshList(activity, getDataList(activity));
                    // Scrolls to the newest or just-filled row, then fires btnResetScan's click
                    // handler as if it had been tapped.
                    activity.recyclerView.scrollToPosition(getAdapter(activity).getData().size() - 1);
                    activity.btnResetScan.performClick();

                    break;
                }
                case 20171225: {
                    new DialogHelper().showCancelableDialog(activity, "提示", "初始化失败,请关闭扫描界面重新进入？", dialog -> activity.finish(), dialog -> {
                    });
                    break;
                }
            }
        }
    }
}
