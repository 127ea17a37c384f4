/*
 * Drives NoticeActivity under Robolectric through every way this file adds recipients: typing,
 * speech, scanning, customer-group import, the WeChat mini-program reply and prefilled Excel JSON.
 * It also covers editing, deleting, clearing, sending, drafts and timed sends. Each test logs in
 * with its own number and opens the screen by intent or through a HomeActivity tile. Results are
 * checked in three places: the on-screen adapter, the KhMessage rows in the GreenDao store read by
 * stored(), and the rows the server() helper keeps. The private helpers wrap repeated gestures,
 * and closeAll runs after each test.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.SpeechRecognizer;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.base.GreenDaoManager;
import app.scan.ScanResult;
import app.util.UserPrefs;

/** Ordinary and multi-variable notices (NoticeActivity), from the home tiles to the stand-in's outbox. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    @After
    public void close() {
        closeAll();
    }

    /** Leaves the screen with the back key, as the user does. */
    private static void back(Activity a) {
        // onBackPressed alone only asks the screen to finish, so TestSupport.close is called as
        // well. sendingMethodIsKeptPerMode relies on this to have the first screen gone before
        // notice(1) opens a new one that must read the saved method back.
        a.onBackPressed();
        TestSupport.close(a);
    }

    /** The notice screen as the home tile with this label opens it. */
    private static NoticeActivity fromTile(String label) {
        HomeActivity home = open(HomeActivity.class);
        // The tile is found by its visible label, so changing the tile text breaks every fromTile
        // caller.
        tap(home.getWindow().getDecorView(), label);
        return follow(home, NoticeActivity.class);
    }

    /**
     * The intent carries only TemplateType; the multi-variable test passes 2 and every other test
     * passes 1.
     */
    private static NoticeActivity notice(int templateType) {
        return open(NoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)
                .putExtra("TemplateType", templateType));
    }

    /** Types the number key by key into the phone field. */
    private static void typePhone(NoticeActivity n, String digits) {
        // Appending one character at a time fires the field's text handling once per key. That is
        // what makes each digit spoken and lets an 11-digit number become a row on its last key; a
        // single setText is the paste path, tested separately.
        for (char c : digits.toCharArray()) {
            n.edPhone.append(String.valueOf(c));
        }
        // Lets queued work settle so rows, sounds and toasts exist before the caller asserts.
        idle();
    }

    private static List<KhMessage> stored() {
        // Reads the local KhMessage table directly, apart from the adapter, so tests can prove the
        // list is persisted, edited and cleared.
        return GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().loadAll();
    }

    private static View dialogView(int id) {
        // Looks only in the most recently shown dialog, so call it after the dialog holding that
        // id has opened and before another one does.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps the entry with this label in the popup. */
    private static void choose(PopupWindow popup, String label) {
        // Fails at once if the popup never showed, instead of reporting a missing entry.
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        RecyclerView rv = content.findViewById(R.id.recyclerView);
        // Binds each adapter position through row() and clicks the first row whose views show the
        // label; the loop returns after that single click.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = row(rv, i);
            if (withText(item, label) != null) {
                item.performClick();
                idle();
                return;
            }
        }
        // Reached only when no row carries the label.
        fail("no popup entry " + label);
    }

    /** Picks the template from the template screen the notice screen opens. */
    private static void chooseTemplate(NoticeActivity n, int position) {
        click(n, R.id.tv_choose_template);
        // The template screen is built from the intent the notice screen started, so the pick can
        // flow back to n.
        TemplateManagementActivity tm = open(TemplateManagementActivity.class, nextStarted(n));
        // The list loads asynchronously; for position 0 the wait lasts until at least one template
        // is present.
        waitUntil(() -> tm.adapter.getData().size() > position);
        row(tm.recyclerView, position).performClick();
        idle();
    }

    private static void confirmSend(NoticeActivity n, String count, String balance) {
        // The confirmation is the DialogFragment tagged send. The count text carries its unit (for
        // example 1条群呼 or 2条短信), and the balance is the credited amount with two decimals, so a
        // credit of 5 shows 5.00.
        Dialog d = ((DialogFragment) n.getSupportFragmentManager().findFragmentByTag("send")).getDialog();
        assertNotNull(withText(d.getWindow().getDecorView(), "发送数量：" + count));
        assertNotNull(withText(d.getWindow().getDecorView(), "账户余额：" + balance));
        tap(d.getWindow().getDecorView(), "确认发送");
    }

    @Test
    public void typedNumbersBecomeRowsAndRepeatsAreMarked() {
        login("13800080001");
        // Registers the beep resource with a 300 ms duration so ShadowMediaPlayer knows this data
        // source and can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication()
                .getPackageName() + "/" + R.raw.voice_di), new ShadowMediaPlayer.MediaInfo(300, 0));
        UserPrefs.setVoiceEnabled(true);
        NoticeActivity n = notice(1);
        // The first digit is typed before the speech engine reports ready, which is why only later
        // digits are checked as spoken.
        typePhone(n, "1");
        // The speech engine reports ready (the shadow never calls onInit by itself).
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        typePhone(n, "3800080011");
        assertEquals("the beep", ShadowMediaPlayer.State.STARTED, shadowOf(n.mediaPlayer).getState());
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        // The ten digits 3800080011 are typed after onInit, and the last five spoken entries are
        // 8,0,0,1,1.
        assertEquals("each typed digit is spoken", "8,0,0,1,1", String.join(",", spoken.subList(spoken.size() - 5, spoken.size())));
        // The same number typed again clears the field and is still stored, giving 2 rows; the
        // second row is the one marked 重1.
        typePhone(n, "13800080011");
        assertEquals("", n.edPhone.getText().toString());
        assertEquals(2, stored().size());
        assertEquals("no count that stays at 0", "立即发送", text(n, R.id.btn_send));
        assertEquals("重1", ((TextView) row(n.recyclerView, 1).findViewById(R.id.is_has)).getText().toString());
        // A value containing a letter is rejected whole, so the field ends empty rather than
        // holding 1380008.
        n.edPhone.setText("1380008a");
        assertEquals("digits only", "", n.edPhone.getText().toString());
        // 12800080011 has eleven digits but fails the mobile check, so only the toast appears and
        // the row count stays at 2.
        assertEquals("请输入有效的手机号码", waitForToast(() -> typePhone(n, "12800080011")));
        assertEquals(2, stored().size());
        // Clearing first keeps the paste from being appended to leftover text; a full 11-digit
        // setText also becomes a row.
        n.edPhone.setText("");
        n.edPhone.setText("13800080012");
        assertEquals("a pasted number becomes a row", 3, stored().size());
    }

    @Test
    public void spokenNumberBecomesARow() {
        login("13800080002");
        // Microphone and storage permissions are granted first so iv_voice starts recognition
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NoticeActivity n = notice(1);
        click(n, R.id.iv_voice);
        assertEquals(n.getString(R.string.text_begin), toast());
        // Spaces in the recognized text are dropped, so 138 0008 0021 is stored as 13800080021.
        SpeechRecognizer.setSpokenText("138 0008 0021");
        idle();
        assertEquals("13800080021", stored().get(0).getMobile());
        assertEquals(1, n.clientListAdapter.getData().size());
        click(n, R.id.iv_voice);
        // In the second round the confirm button is tapped before the looper idles, and the number
        // just said must still be added.
        SpeechRecognizer.setSpokenText("138 0008 0022");
        n.voiceRecognizer.dialog.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("the number said just before 确定 is kept", 2, n.clientListAdapter.getData().size());
    }

    @Test
    public void scannedNumbersComeBackAsRows() {
        login("13800080003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NoticeActivity n = notice(1);
        click(n, R.id.iv_scan);
        Intent scan = nextStarted(n);
        assertEquals(ScanMobileActivity.class.getName(), scan.getComponent().getClassName());
        // The scan intent carries the notice's TemplateType and a DataDeliverType of 5; both are
        // asserted so a change to that intent contract shows here.
        assertEquals(1, scan.getIntExtra("TemplateType", 0));
        assertEquals(5, scan.getIntExtra("DataDeliverType", 0));
        ScanMobileActivity s = open(ScanMobileActivity.class, scan);
        // expressId carries the recognized number. Two results are fed before lineEndScan ends
        // scanning, and both must reach n after the scanner finishes.
        s.onScanResult(result("13800080031"));
        s.onScanResult(result("13800080032"));
        s.lineEndScan.performClick();
        idle();
        assertTrue(s.isFinishing());
        assertEquals(2, n.clientListAdapter.getData().size());
        assertEquals(2, stored().size());
    }

    private static ScanResult result(String text) {
        ScanResult r = new ScanResult();
        r.expressId = text;
        return r;
    }

    @Test
    public void importsFromACustomerGroup() {
        String token = login("13800080004");
        // Two customers are created in group 1 over the HTTP helper, so the group list has a
        // non-empty group to tap.
        post(token, "kehu/addkh", "{\"name\":\"王五\",\"mobile\":\"13800080041\",\"group_id\":1}");
        post(token, "kehu/addkh", "{\"name\":\"赵六\",\"mobile\":\"13800080042\",\"group_id\":1}");
        NoticeActivity n = notice(1);
        click(n, R.id.tv_manager);
        choose(n.managerPopup, "客户管理导入");
        CustomerManagementActivitys groups = open(CustomerManagementActivitys.class, nextStarted(n));
        waitUntil(() -> groups.deleteAdapter.getData().size() > 0);
        row(groups.recyclerView, 0).performClick();
        ChooseKhActivity choose = open(ChooseKhActivity.class, nextStarted(groups));
        waitUntil(() -> choose.adapter.getData().size() == 2);
        // allBox selects both members; in this flow btnDel acts as the import button, checked by
        // its label.
        choose.allBox.performClick();
        assertEquals("确定导入", choose.btnDel.getText().toString());
        choose.btnDel.performClick();
        idle();
        // Importing finishes both the member list and the group list, returning to the notice
        // screen with both rows added.
        assertTrue(choose.isFinishing());
        assertTrue(groups.isFinishing());
        assertEquals(2, stored().size());
        assertEquals(2, n.clientListAdapter.getData().size());
        assertEquals("王五", stored().get(1).getName());
    }

    @Test
    public void excelRowsComeBackFromTheMiniProgram() {
        login("13800080006");
        NoticeActivity n = notice(1);
        click(n, R.id.tv_manager);
        choose(n.managerPopup, "Excel导入");
        // With no WeChat app no activity starts, so the mini program's reply is injected directly.
        assertNull("no WeChat app here: the mini program does not open", nextStarted(n));
        WXLaunchMiniProgram.Resp answer = new WXLaunchMiniProgram.Resp();
        // extMsg holds the rows as a JSON array of name, mobile and an empty variable list;
        // wechatAnswers delivers it, and the receiving activity must finish.
        answer.extMsg = "[{\"name\":\"钱七\",\"mobile\":\"13800080061\",\"variable\":[]},"
                + "{\"name\":\"孙八\",\"mobile\":\"13800080062\",\"variable\":[]}]";
        assertTrue(wechatAnswers(answer).isFinishing());
        assertEquals(2, n.clientListAdapter.getData().size());
        assertEquals("孙八", stored().get(1).getName());
        // With two imported rows the send button shows the count, 立即发送(2).
        assertEquals("立即发送(2)", n.btnSend.getText().toString());
    }

    @Test
    public void editsDeletesAndClearsTheList() {
        login("13800080005");
        // Set before the screen opens, as the tv_isnew step below depends on it.
        UserPrefs.setNewOldMode(true);
        NoticeActivity n = notice(1);
        click(n, R.id.iv_setting);
        // Clearing an empty list only toasts; no confirmation dialog is answered.
        assertEquals("请优先添加发送对象!", waitForToast(() -> choose(n.settingPopup, "清空列表")));
        typePhone(n, "13800080051");
        typePhone(n, "13800080052");
        // Tapping a mobile opens an edit dialog. Saving an unchanged number is refused, a 10-digit
        // number starting with 2 fails the format check, and only a different valid number
        // rewrites stored row 0.
        row(n.recyclerView, 0).findViewById(R.id.tv_mobile).performClick();
        TextView field = (TextView) dialogView(R.id.ed_zdy_code);
        assertEquals("请使用不同手机号进行修改", waitForToast(() -> dialogView(R.id.tv_sure).performClick()));
        field.setText("2380008005");
        assertEquals("请输入有效手机号", waitForToast(() -> dialogView(R.id.tv_sure).performClick()));
        field.setText("13800080053");
        dialogView(R.id.tv_sure).performClick();
        idle();
        assertEquals("13800080053", stored().get(0).getMobile());

        // tv_isnew starts AddFrientActivity with the row's edited number in the phone extra.
        row(n.recyclerView, 0).findViewById(R.id.tv_isnew).performClick();
        Intent add = nextStarted(n);
        assertEquals(AddFrientActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("13800080053", add.getStringExtra("phone"));

        n.allBox.performClick();
        assertEquals("取消全选", n.tvAllSelect.getText().toString());

        // Deleting row 1 asks for confirmation, and answerDialog(true) accepts it, leaving only
        // the edited number.
        row(n.recyclerView, 1).findViewById(R.id.iv_del).performClick();
        idle();
        answerDialog(true);
        assertEquals(1, stored().size());
        assertEquals("13800080053", stored().get(0).getMobile());

        click(n, R.id.iv_setting);
        // Clearing a non-empty list also asks first; after confirming, the store and the adapter
        // are both empty.
        choose(n.settingPopup, "清空列表");
        answerDialog(true);
        assertEquals(0, stored().size());
        assertEquals(0, n.clientListAdapter.getData().size());
    }

    @Test
    public void sendingMethodIsKeptPerMode() {
        String token = login("13800080007");
        // A credit of 5 shows later as the 5.00 balance in the confirmation dialog.
        server().credit("13800080007", 5);
        template(token, 1, "通知", "会议改到三点");
        NoticeActivity n = notice(1);
        click(n, R.id.line_filter);
        RecyclerView methods = (RecyclerView) dialogView(R.id.frlayout_recyclerview);
        // Position 1 of the method list is the one the label below reads as 群呼; the dialog's
        // tv_sure applies it.
        row(methods, 1).findViewById(R.id.tv_text).performClick();
        dialogView(R.id.tv_sure).performClick();
        assertEquals("发送方式:群呼", n.tvFiltr.getText().toString());
        assertEquals("群呼", UserPrefs.getSingleSendMethod());
        // The choice is saved only as the single-send method, while the multi method stays null or
        // empty; the ternary maps null to the empty string before comparing.
        assertEquals("", String.valueOf(UserPrefs.getMoreSendMethod() == null ? "" : UserPrefs.getMoreSendMethod()));

        back(n);
        NoticeActivity again = notice(1);
        // A fresh screen of the same TemplateType reads the saved method back into tvFiltr.
        assertEquals("发送方式:群呼", again.tvFiltr.getText().toString());
        typePhone(again, "13800080071");
        chooseTemplate(again, 0);
        click(again, R.id.btn_send);
        confirmSend(again, "1条群呼", "5.00");
        waitUntil(again::isFinishing);
        // Checks the newest record: it holds the typed number, and its tzfs is 2 for the 群呼
        // method.
        Map<String, Object> rec = server().rows("records").get(server().rows("records").size() - 1);
        assertEquals("13800080071", rec.get("mobile"));
        assertEquals(2, ((Number) rec.get("tzfs")).intValue());
    }

    @Test
    public void sendNowFromTheHomeTile() {
        String token = login("13800080008");
        server().credit("13800080008", 10);
        template(token, 1, "取件", "您的快递已到驿站");
        NoticeActivity n = fromTile("普通通知");
        // Sending checks for a template first and for recipients second, so each toast appears in
        // that order.
        assertEquals("请选择要发送的模版", waitForToast(() -> click(n, R.id.btn_send)));
        chooseTemplate(n, 0);
        assertEquals("您的快递已到驿站", n.tvChooseTemplate.getText().toString());
        assertEquals("通知对象列表不能为空", waitForToast(() -> click(n, R.id.btn_send)));
        typePhone(n, "13800080081");
        typePhone(n, "13800080082");
        click(n, R.id.btn_send);
        confirmSend(n, "2条短信", "10.00");
        waitUntil(n::isFinishing);
        assertEquals("发送成功", toast());
        assertEquals("您的快递已到驿站", server().lastSms("13800080081"));
        assertEquals("您的快递已到驿站", server().lastSms("13800080082"));
        // A successful send empties the local list.
        assertEquals(0, stored().size());
        Intent records = nextStarted(n);
        assertEquals(SendRecordActivity.class.getName(), records.getComponent().getClassName());
        // Afterwards the send records screen opens with type -1.
        assertEquals("-1", records.getStringExtra("type"));
    }

    @Test
    public void multiVariableRowsCarryTheirVariables() {
        String token = login("13800080009");
        server().credit("13800080009", 10);
        template(token, 2, "缴费", "{姓名}您好，本月水费{金额}元");
        // The Excel JSON pref is set before the tile opens, so the multi-variable screen starts
        // with that row already in its list.
        UserPrefs.setExcelJson("[{\"name\":\"李四\",\"mobile\":\"13800080091\",\"variable\":"
                + "[{\"key\":\"姓名\",\"val\":\"李四\"},{\"key\":\"金额\",\"val\":\"36\"}]}]");
        NoticeActivity n = fromTile("多变量通知");
        assertEquals("多变量通知", n.baseTitleLayout.getTitleView().getText().toString());
        assertEquals(1, n.clientListAdapter.getData().size());
        // tv_more lists the row's variables; row 1 is the second pair, shown as 金额:36.
        row(n.recyclerView, 0).findViewById(R.id.tv_more).performClick();
        RecyclerView vars = (RecyclerView) dialogView(R.id.recyclerView);
        assertNotNull(withText(row(vars, 1), "金额:36"));
        ShadowDialog.getLatestDialog().dismiss();
        chooseTemplate(n, 0);
        click(n, R.id.btn_send);
        confirmSend(n, "1条短信", "10.00");
        waitUntil(n::isFinishing);
        // The placeholders {姓名} and {金额} are filled from the row, turning the template into
        // 李四您好，本月水费36元.
        assertEquals("李四您好，本月水费36元", server().lastSms("13800080091"));
        // The Excel pref is emptied after the send.
        assertEquals("", UserPrefs.getExcelJson());
    }

    @Test
    public void draftsAndTimedSends() {
        String token = login("13800080010");
        server().credit("13800080010", 10);
        template(token, 1, "定时", "下午两点开会");
        NoticeActivity n = notice(1);
        click(n, R.id.tv_timer);
        // The draft dialog checks for recipients first and then for a template.
        assertEquals("请优先选择发送对象", waitForToast(() -> dialogView(R.id.tv_save).performClick()));
        typePhone(n, "13800080101");
        assertEquals("请先选择模版", waitForToast(() -> dialogView(R.id.tv_save).performClick()));
        chooseTemplate(n, 0);

        click(n, R.id.tv_timer);
        dialogView(R.id.tv_choose_time).performClick();
        idle();
        TimingSendDialog timing = (TimingSendDialog) ShadowDialog.getLatestDialog();
        // Moving the date wheel one row sets the date to tomorrow.
        scrollWheel(timing.dvDate, 1);
        // Only the date moved: the time saved is the hour and minute the wheels show.
        String wheels = String.format(Locale.ROOT, "%s %02d:%02d", LocalDate.now().plusDays(1),
                timing.wvHour.selectedIndex - timing.wvHour.getOffset(), timing.wvSecond.selectedIndex - timing.wvSecond.getOffset());
        // Setting the time saves a draft with save_type 2 and a ds_time of the wheel text plus
        // :00. For example, hour index 16 with offset 2 gives 14, and minute index 7 with offset 2
        // gives 05, so the time ends in 14:05:00.
        timing.findViewById(R.id.dialog_timing_send_tv_setting).performClick();
        waitUntil(() -> "定时发送已设置".equals(toast()));
        // The next screen is started with type 2, and the local list is emptied after a timed
        // send.
        assertEquals("2", nextStarted(n).getStringExtra("type"));
        Map<String, Object> timed = server().rows("drafts").get(server().rows("drafts").size() - 1);
        assertEquals(2, ((Number) timed.get("save_type")).intValue());
        assertEquals(wheels + ":00", timed.get("ds_time"));
        assertEquals(0, stored().size());

        typePhone(n, "13800080102");
        click(n, R.id.tv_timer);
        // tv_save stores a plain draft. The draft box opens with type 1, and unlike a timed send
        // the notice screen stays open.
        dialogView(R.id.tv_save).performClick();
        waitUntil(() -> "已保存到草稿箱".equals(toast()));
        Intent draftBox = nextStarted(n);
        assertEquals(DraftTimingActivity.class.getName(), draftBox.getComponent().getClassName());
        assertEquals("1", draftBox.getStringExtra("type"));
        assertFalse("the screen stays open after a draft", n.isFinishing());

        typePhone(n, "13800080103");
        click(n, R.id.tv_timer);
        // tv_save_warn opens the same timing dialog for a reminder, stored with save_type 3.
        dialogView(R.id.tv_save_warn).performClick();
        idle();
        TimingSendDialog remind = (TimingSendDialog) ShadowDialog.getLatestDialog();
        // 设置 at once is taken: the wheels already show the next minute.
        waitForToast(() -> remind.findViewById(R.id.dialog_timing_send_tv_setting).performClick());
        Map<String, Object> reminded = server().rows("drafts").get(server().rows("drafts").size() - 1);
        assertEquals(3, ((Number) reminded.get("save_type")).intValue());
        // The saved ds_time must equal the screen's timingText plus :00 seconds.
        assertEquals(n.timingText + ":00", reminded.get("ds_time"));
    }

    @Test
    public void multiVariableDraftKeepsTheOrdinaryList() {
        String token = login("13800080012");
        template(token, 2, "缴费", "{姓名}您好");
        // A number typed on an ordinary screen is stored first; saving a multi-variable draft must
        // leave it in place.
        typePhone(notice(1), "13800080121");
        UserPrefs.setExcelJson("[{\"name\":\"李四\",\"mobile\":\"13800080122\",\"variable\":[{\"key\":\"姓名\",\"val\":\"李四\"}]}]");
        NoticeActivity n = notice(2);
        chooseTemplate(n, 0);
        click(n, R.id.tv_timer);
        dialogView(R.id.tv_save).performClick();
        waitUntil(() -> "已保存到草稿箱".equals(toast()));
        assertEquals("the ordinary list is kept", 1, stored().size());
        // The multi-variable screen lists the Excel row, not the ordinary number.
        assertEquals("13800080122", n.clientListAdapter.getData().get(0).getMobile());
    }

    /** Scrolls a wheel of the timing dialog by rows and lets go, as a finger would. */
    private static void scrollWheel(View wheel, int rows) {
        // Settles pending work before itemHeight is read.
        idle();
        int itemHeight = ((com.renrobex.yunmagpie.utils.dialog.DateView) wheel).itemHeight;
        // Scrolls by whole rows: with an itemHeight of 40, one row is scrollY 40.
        wheel.scrollTo(0, rows * itemHeight);
        long t = SystemClock.uptimeMillis();
        // A synthetic ACTION_UP at (0,0) makes the wheel snap to the row as a lifted finger would,
        // and idling the main looper for 200 ms lets delayed settling run.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
