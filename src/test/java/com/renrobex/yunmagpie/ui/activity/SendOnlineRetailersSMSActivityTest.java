/*
 * Exercises SendOnlineRetailersSMSActivity as reached from HomeActivity's 电商快递通知 tile. Recipients
 * are added by typing, voice, scanning and group import, and each row is numbered from a shelf
 * prefix and a goods-number mode. Rows are edited, deleted and cleared, and the list is sent now
 * or saved as a draft or timed send. fromHomeTile opens the screen and chooseMode drives the
 * line_filter dialog. goods returns each row's shown goods number joined by commas, so most
 * assertions compare that string. Mode, shelf and next number are kept between openings. tearDown
 * closes every screen after each test.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.SendData.confirmSend;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.renrobex.yunmagpie.Enum.NoticeMethod;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.scan.ScanerTwoActivity;
import com.renrobex.yunmagpie.utils.dialog.DateView;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.base.GreenDaoManager;
import app.scan.ScanResult;
import app.util.UserPrefs;

/** The e-commerce parcel-arrival notice, opened from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class SendOnlineRetailersSMSActivityTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void shelfAndGoodsNumberModeRenumberRowsAndAreKept() {
        login("13800091001");
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        type(a, R.id.ed_phone, "13800091102");
        type(a, R.id.ed_phone, "13800091203");
        assertEquals("1102,1203", goods(a));

        click(a, R.id.tv_choose_shelf_number);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3-");
        assertEquals("3-", a.tvChooseShelfNumber.getText().toString());
        chooseMode(a, "群呼", "递增");
        assertEquals("递增", a.tvBCode.getText().toString());
        assertEquals("3-1102,3-1103", goods(a));
        assertEquals("1104", a.edGoodsNum.getText().toString());

        // A second screen opened from the tile restores the mode, shelf, next number and GroupCall
        // notice method.
        SendOnlineRetailersSMSActivity again = fromHomeTile();
        assertEquals("递增", again.tvBCode.getText().toString());
        assertEquals("3-", again.tvChooseShelfNumber.getText().toString());
        assertEquals("1104", again.edGoodsNum.getText().toString());
        assertEquals(NoticeMethod.GroupCall, again.noticeMethod);
    }

    /** A custom shelf number is shown and kept with its dash, also when the mode is applied again. */
    @Test
    public void customShelfNumberIsKeptWithItsDash() {
        login("13800091011");
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        click(a, R.id.tv_choose_shelf_number);
        // Confirming the shelf dialog with no preset tapped opens a second dialog for a custom
        // shelf, taken as the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        // Confirming it while empty is refused with a toast and the dialog stays usable.
        custom.findViewById(R.id.tv_sure).performClick();
        assertToast("请输入自定义货架号");
        ((TextView) custom.findViewById(R.id.ed_zdy_code)).setText("K");
        // The dash is appended, so K becomes K-, and re-applying a mode afterwards keeps it.
        custom.findViewById(R.id.tv_sure).performClick();
        assertEquals("K-", a.tvChooseShelfNumber.getText().toString());
        chooseMode(a, "固定");
        assertEquals("K-", a.tvChooseShelfNumber.getText().toString());
    }

    /** The numbering of the five modes for typed and spoken numbers. */
    @Test
    public void typedAndSpokenRecipientsAreNumberedByMode() {
        login("13800091021");
        UserPrefs.setAgreed(true);
        // The agreement flag and the audio and storage permissions are set before the screen opens
        // so the voice button can be used without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        chooseMode(a, "递减");
        // 递减 starting at 10: the typed number gets 10, the spoken one 09, and 08 is left as next;
        // the two-digit width of the start is kept.
        type(a, R.id.ed_goods_num, "10");
        // Appended one character at a time, so the row is added when the eleventh digit arrives
        // rather than from one whole-text change.
        for (char c : "13800091022".toCharArray()) {
            a.edPhone.append(String.valueOf(c));
        }
        // Checked here because digit voice is only switched on later in this test.
        assertNull("voice setting off: the remembered password does not read digits", ShadowTextToSpeech.getLastTextToSpeechInstance());
        click(a, R.id.iv_voice);
        // The spoken digits contain spaces and still become one recipient, numbered 09.
        SpeechRecognizer.setSpokenText("138 0009 1023");
        idle();
        assertEquals("10,09", goods(a));
        assertEquals("08", a.edGoodsNum.getText().toString());

        // Empties the list so the next mode starts from no rows.
        clearAll(a);
        chooseMode(a, "固定");
        // 固定 gives the typed 88 to every row.
        type(a, R.id.ed_goods_num, "88");
        type(a, R.id.ed_phone, "13800091024");
        type(a, R.id.ed_phone, "13800091025");
        assertEquals("88,88", goods(a));

        // 无编号模式 shows 无 on all three rows; switching to 递增 renumbers them 88, 89, 90 from the kept
        // start, and 手机后四位 returns each phone's last four digits.
        chooseMode(a, "无编号模式");
        type(a, R.id.ed_phone, "13800091026");
        assertEquals("无,无,无", goods(a));
        chooseMode(a, "递增");
        assertEquals("88,89,90", goods(a));
        chooseMode(a, "手机后四位");
        assertEquals("1024,1025,1026", goods(a));
        // With digit voice on, a number typed in one go is still added and numbered 1027.
        UserPrefs.setVoiceEnabled(true);
        type(a, R.id.ed_phone, "13800091027");
        assertEquals("a pasted number with digit voice on", "1024,1025,1026,1027", goods(a));
        // With no shelf set, the edited text C-77 is still split into shelf C- and number 77.
        rowChild(a, 0, R.id.tv_b_code).performClick();
        Dialog goodsDialog = ShadowDialog.getLatestDialog();
        ((TextView) goodsDialog.findViewById(R.id.ed_zdy_code)).setText("C-77");
        goodsDialog.findViewById(R.id.tv_sure).performClick();
        DsKhMessage first = a.clientAdapter.getData().get(0);
        assertEquals("a row without a shelf has the text split too", "C- 77", first.getShelfNumber() + " " + first.getGoodsNumber());
    }

    @Test
    public void invalidPhoneAndMissingStartNumberAreRefused() {
        login("13800091031");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        type(a, R.id.ed_phone, "23800091032");
        assertToast("请输入有效的手机号");
        chooseMode(a, "递增");
        type(a, R.id.ed_phone, "13800091032");
        assertToast("请输入起始编号");
        click(a, R.id.iv_scan);
        assertToast("当前模式需要起始编号，请输入编号！");
        assertEquals(0, a.clientAdapter.getData().size());
        assertEquals("", a.edPhone.getText().toString());
    }

    /** A waybill and then its phone, scanned on ScanerTwoActivity, come back as one numbered row. */
    @Test
    public void scannedWaybillAndPhoneBecomeOneRow() {
        login("13800091041");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        chooseMode(a, "递增");
        type(a, R.id.ed_goods_num, "0501");
        // The scan intent carries the current mode, the start number with its leading zero, and
        // TemplateType 4.
        click(a, R.id.iv_scan);
        Intent intent = nextStarted(a);
        assertEquals("递增", intent.getStringExtra("tvBcode"));
        assertEquals("0501", intent.getStringExtra("goodsnum"));
        assertEquals(4, intent.getIntExtra("TemplateType", 0));
        // Robolectric records the started intent but does not launch it, so the scanner is opened
        // here with that intent.
        ScanerTwoActivity scanner = open(ScanerTwoActivity.class, intent);
        // The waybill comes in one result and the phone in the next; ending the scan returns both
        // as a single row numbered 0501.
        scan(scanner, "", "SF1234567890");
        scan(scanner, "13800091042", "");
        scanner.findViewById(R.id.line_end_scan).performClick();
        comeBack(a);
        DsKhMessage row = a.clientAdapter.getData().get(0);
        assertEquals("13800091042 SF1234567890 0501", row.getMobile() + " " + row.getOrdernum() + " " + row.getGoodsNumber());
        assertEquals(1, a.clientAdapter.getData().size());
    }

    @Test
    public void groupImportAddsNumberedRecipients() {
        // Two customers are added through the API before the screen opens; the tap on 未分组(2) below
        // finds them there.
        String token = login("13800091051");
        post(token, "kehu/addkh", "{\"name\":\"王五\",\"mobile\":\"13800091052\",\"group_id\":1}");
        post(token, "kehu/addkh", "{\"name\":\"赵六\",\"mobile\":\"13800091053\",\"group_id\":1}");
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        click(a, R.id.tv_manager);
        CustomerManagementActivitys groups = follow(a, CustomerManagementActivitys.class);
        // The caller passes type 4 to the group screen.
        assertEquals(4, groups.getIntent().getIntExtra("type", 0));
        waitUntil(() -> groups.deleteAdapter.getData().size() > 0);
        tap(groups.recyclerView, "未分组(2)");
        ChooseKhActivity choose = follow(groups, ChooseKhActivity.class);
        waitUntil(() -> choose.adapter.getData().size() == 2);
        // allBox ticks both customers and btn_del hands the ticked ones back to the send screen.
        choose.allBox.performClick();
        click(choose, R.id.btn_del);
        comeBack(a);
        // The imported rows come in the reverse of the order they were added and take
        // last-four-digit numbers.
        assertEquals("13800091053,13800091052", a.clientAdapter.getData().stream().map(DsKhMessage::getMobile)
                .collect(Collectors.joining(",")));
        assertEquals("1053,1052", goods(a));
    }

    @Test
    public void rowsAreEditedDeletedAndCleared() {
        login("13800091061");
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        click(a, R.id.tv_choose_shelf_number);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3-");
        type(a, R.id.ed_phone, "13800091062");
        type(a, R.id.ed_phone, "13800091063");
        // The third entry repeats the first number; the newest row is at index 0 and is marked 重1.
        type(a, R.id.ed_phone, "13800091062");
        assertEquals("重1", a.clientAdapter.getData().get(0).getRepeatPhoneDesc());

        rowChild(a, 0, R.id.tv_b_code).performClick();
        Dialog goodsDialog = ShadowDialog.getLatestDialog();
        ((TextView) goodsDialog.findViewById(R.id.ed_zdy_code)).setText("C-77");
        goodsDialog.findViewById(R.id.tv_sure).performClick();
        DsKhMessage first = a.clientAdapter.getData().get(0);
        assertEquals("C- 77", first.getShelfNumber() + " " + first.getGoodsNumber());
        // Only row 0 changed; the rows below keep shelf 3- with their own last four digits.
        assertEquals("C-77,3-1063,3-1062", goods(a));

        // Row 2, the first 1062 entered, gets a new phone, so row 0 no longer repeats anything and
        // its 重1 mark clears.
        rowChild(a, 2, R.id.tv_phone).performClick();
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        ((TextView) phoneDialog.findViewById(R.id.ed_zdy_code)).setText("13800091064");
        phoneDialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("13800091064", ((TextView) rowChild(a, 2, R.id.tv_phone)).getText().toString());
        // Clearing the greenDAO session cache makes load read the database, so the check proves
        // the new phone was saved and not only held in memory.
        GreenDaoManager.getInstance().getDaoSession().clear();
        assertEquals("13800091064", GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao()
                .load(a.clientAdapter.getData().get(2).getId()).getMobile());
        assertEquals("", a.clientAdapter.getData().get(0).getRepeatPhoneDesc());

        rowChild(a, 2, R.id.iv_del).performClick();
        // Confirms the delete dialog; the row is gone from the adapter.
        answerDialog(true);
        assertEquals(2, a.clientAdapter.getData().size());

        click(a, R.id.iv_setting);
        // The settings popup's 清空列表 empties the list once confirmed; the notice-object button then
        // asks to add recipients first.
        tap(a.settingPopup.getContentView(), "清空列表");
        answerDialog(true);
        assertEquals(0, a.clientAdapter.getData().size());
        click(a, R.id.edit_tz_object);
        assertToast("请优先添加发送对象!");
    }

    /** Send now with the shelf + goods number and the waybill number as variables. */
    @Test
    public void sendNowFillsGoodsAndWaybillNumbers() {
        // Send is refused first for an empty list, then for no template, and the button still
        // reads 立即发送. After a template is picked and the send confirmed, SendRecordActivity
        // starts, this screen finishes, and the SMS held by server() has {货号} replaced by shelf
        // plus number and {运单号} by the typed waybill.
        String token = login("13800091071");
        // Credits the account with 10 before sending.
        server().credit("13800091071", 10);
        template(token, 4, "到件通知", "您的包裹已到，取件码{货号}，运单{运单号}");
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        click(a, R.id.btn_send);
        assertToast("通知对象列表不能为空");
        click(a, R.id.tv_choose_shelf_number);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3-");
        type(a, R.id.ed_phone, "13800091072");
        ((TextView) rowChild(a, 0, R.id.ed_yun_code)).setText("YT9876543210");
        click(a, R.id.btn_send);
        assertToast("请选择要发送的模板");
        assertEquals("no count that stays at 0", "立即发送", text(a, R.id.btn_send));

        click(a, R.id.tv_choose_template);
        OnlineRetailersTemplateManagementActivity pick = follow(a, OnlineRetailersTemplateManagementActivity.class);
        // Waits until the list has loaded exactly the one template made above.
        waitUntil(() -> pick.templateAdapter != null && pick.templateAdapter.getData().size() == 1);
        tap(pick.recyclerView, "名称：到件通知");
        comeBack(a);
        click(a, R.id.btn_send);
        confirmSend(a.sendDialog);
        Intent next = waitStarted(a);
        assertEquals(SendRecordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("您的包裹已到，取件码3-1072，运单YT9876543210", server().lastSms("13800091072"));
    }

    /** Draft and timed send keep the numbering in other_params. */
    @Test
    public void draftAndTimedSendAreSavedToCaogao() {
        // A timed save with no template is refused. Once a TemplateSelectedEvent is posted on
        // EventBus, saving starts DraftTimingActivity and empties the list. Then a timed send for
        // today at 00:00 is refused as past and the next date is accepted.
        String token = login("13800091081");
        int muban = template(token, 4, "取件提醒", "取件码{货号}");
        SendOnlineRetailersSMSActivity a = fromHomeTile();
        type(a, R.id.ed_phone, "13800091082");
        click(a, R.id.tv_timer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertToast("请先选择模版");
        // Posting the event directly selects the template, using the id template returned.
        EventBus.getDefault().post(new app.event.TemplateSelectedEvent(String.valueOf(muban), "取件码{货号}", "取件提醒"));

        click(a, R.id.tv_timer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        Intent next = waitStarted(a);
        assertEquals(DraftTimingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, a.clientAdapter.getData().size());

        type(a, R.id.ed_phone, "13800091083");
        click(a, R.id.tv_timer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_time).performClick();
        TimingSendDialog timing = (TimingSendDialog) ShadowDialog.getLatestDialog();
        // Today at 00:00 is past: refused.
        for (DateView wheel : new DateView[]{timing.wvHour, timing.wvSecond}) {
            // Both wheels go to index 0; notifySelection is needed so the dialog takes the new
            // selection.
            wheel.setSeletion(0);
            DateView.notifySelection(wheel);
        }
        timing.findViewById(R.id.dialog_timing_send_tv_setting).performClick();
        assertToast("不能小于当前时间的1分钟");
        // Lets the toast and its queued work finish before the date wheel changes.
        idle();
        // Index 1 on the date wheel is a later day, so 00:00 there is in the future and accepted.
        timing.dvDate.setSeletion(1);
        DateView.notifySelection(timing.dvDate);
        timing.findViewById(R.id.dialog_timing_send_tv_setting).performClick();
        waitUntil(() -> ShadowToast.showedToast("定时发送已设置"));
        // op holds the uid of the user who saved the row, so only this user's drafts are kept.
        List<Map<String, Object>> saved = server().rows("drafts").stream()
                .filter(d -> d.get("op").equals(server().user("13800091081").get("uid"))).collect(Collectors.toList());
        assertEquals("1 1,,", saved.get(0).get("save_type") + " " + saved.get(0).get("other_params"));
        // The second saved row is the timed send, save_type 2, and its tz contains 运单号.
        assertEquals(2, ((Number) saved.get(1).get("save_type")).intValue());
        assertTrue(saved.get(1).get("tz").toString().contains("运单号"));
    }

    private static SendOnlineRetailersSMSActivity fromHomeTile() {
        // Opens HomeActivity, taps the tile by its text, follows to the started screen and waits
        // until money is set before returning it.
        HomeActivity home = open(HomeActivity.class);
        tap(home.getWindow().getDecorView(), "电商快递通知");
        SendOnlineRetailersSMSActivity a = follow(home, SendOnlineRetailersSMSActivity.class);
        waitUntil(() -> a.money != null);
        return a;
    }

    /** line_filter: picks the notice method and/or goods-number mode in the dialog and confirms. */
    private static void chooseMode(SendOnlineRetailersSMSActivity a, String... choices) {
        click(a, R.id.line_filter);
        Dialog d = ShadowDialog.getLatestDialog();
        for (String choice : choices) {
            tap(d.getWindow().getDecorView(), choice);
        }
        d.findViewById(R.id.tv_sure).performClick();
        // Lets the work queued by the confirm run before the caller reads rows.
        idle();
    }

    private static void clearAll(SendOnlineRetailersSMSActivity a) {
        // With rows present edit_tz_object asks to clear them and answering yes empties the list;
        // with none it only toasts, as rowsAreEditedDeletedAndCleared shows.
        click(a, R.id.edit_tz_object);
        answerDialog(true);
    }

    /** The shown goods numbers (shelf + number) of the rows, in list order. */
    private static String goods(SendOnlineRetailersSMSActivity a) {
        // idle first so renumbering queued by the last action is already bound to the row views.
        idle();
        List<String> out = new ArrayList<>();
        // One entry per adapter item, each read from its bound row view, so the string shows what
        // the user sees.
        for (int i = 0; i < a.clientAdapter.getData().size(); i++) {
            out.add(rowText(a.recyclerView, i, R.id.tv_b_code));
        }
        return String.join(",", out);
    }

    private static View rowChild(SendOnlineRetailersSMSActivity a, int position, int id) {
        // idle first so the row is bound with current data before a child view is taken from it.
        idle();
        return row(a.recyclerView, position).findViewById(id);
    }

    private static void scan(ScanerTwoActivity scanner, String phone, String barcode) {
        // One result carries either a phone in expressId or a barcode; it goes straight to
        // onScanResult and then the looper is idled.
        ScanResult r = new ScanResult();
        r.expressId = phone;
        r.barcode = barcode;
        scanner.onScanResult(r);
        idle();
    }
}
