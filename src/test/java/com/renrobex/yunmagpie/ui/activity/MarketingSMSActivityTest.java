/*
 * Exercises the marketing SMS screen, reached by tapping the "商业营销短信" tile on HomeActivity.
 * Recipients come from typing, voice, scanning, an Excel list returned through a WeChat
 * mini-program answer, and group import from customer management. The template is picked from the
 * template list or delivered by a TemplateSelectedEvent. Tests follow the send path to
 * SendRecordActivity, drafts and timed sends saved on the server, and row editing, deleting and
 * clearing, which also touch the local YxKhMessage table. fromHomeTile waits for the money field
 * to be set, so tests act only after the screen's first load.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.SendData.certify;
import static com.renrobex.yunmagpie.SendData.confirmSend;
import static com.renrobex.yunmagpie.SendData.template;
import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.utils.dialog.DateView;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.base.GreenDaoManager;
import app.scan.ScanResult;
import app.util.UserPrefs;

/** The marketing SMS screen, opened from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class MarketingSMSActivityTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void typedRecipientsAreSentWithTheChosenTemplate() {
        String token = login("13800090001");
        server().credit("13800090001", 10);
        certify(token, "13800090001");
        template(token, 3, "春季促销", "全场八折");
        // A template posted straight to muban/add is left unapproved, so picking it later is
        // refused.
        post(token, "muban/add", "{\"type\":3,\"name\":\"待审模板\",\"content\":\"新品上市\"}");
        MarketingSMSActivity a = fromHomeTile();
        type(a, R.id.ed_phone, "13800090002");
        // Two different complete numbers give two rows.
        type(a, R.id.ed_phone, "13800090003");
        assertEquals(2, a.clientAdapter.getData().size());

        click(a, R.id.tv_choose_template);
        YingXiaoTemplateManagementActivity pick = follow(a, YingXiaoTemplateManagementActivity.class);
        // The picker lists both templates, including the unapproved one.
        waitUntil(() -> pick.adapter.getData().size() == 2);
        tap(pick.recyclerView, "名称：待审模板");
        assertToast("未通过的模版暂不可使用");
        // The refused pick keeps the picker open.
        assertTrue(!pick.isFinishing());
        tap(pick.recyclerView, "名称：春季促销");
        assertTrue(pick.isFinishing());
        // comeBack returns to the screen after the picker finishes, and the chosen template's
        // content shows in place of the choose label.
        comeBack(a);
        assertEquals("全场八折", a.tvChooseTemplate.getText().toString());

        click(a, R.id.btn_send);
        confirmSend(a.sendDialog);
        Intent records = waitStarted(a);
        assertEquals(SendRecordActivity.class.getName(), records.getComponent().getClassName());
        // The records screen is opened with type "-1".
        assertEquals("-1", records.getStringExtra("type"));
        assertEquals("全场八折", server().lastSms("13800090003"));
        // Each of the two recipients gets its own record.
        assertEquals(2, records("13800090001").size());
        // After a send the local recipient table is empty, so a later visit starts without these
        // rows.
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().count());
    }

    @Test
    public void typedPhoneMustBeValidAndNew() {
        login("13800090011");
        MarketingSMSActivity a = fromHomeTile();
        // A number starting with 2 is refused as not a valid mobile.
        type(a, R.id.ed_phone, "23800090012");
        assertToast("请输入有效的手机号码");
        type(a, R.id.ed_phone, "13800090012");
        type(a, R.id.ed_phone, "13800090012");
        assertToast("手机号码已经存在");
        // The repeated number is cleared from the field and not added.
        assertEquals("", a.edPhone.getText().toString());
        assertEquals(1, a.clientAdapter.getData().size());
        UserPrefs.setVoiceEnabled(true);
        type(a, R.id.ed_phone, "13800090013");
        // With voice on, a complete number set in one go still adds a row.
        assertEquals("a pasted number with digit voice on", 2, a.clientAdapter.getData().size());
    }

    @Test
    public void excelRowWithoutMobileKeepsTheList() {
        login("13800090061");
        MarketingSMSActivity a = fromHomeTile();
        WXLaunchMiniProgram.Resp answer = new WXLaunchMiniProgram.Resp();
        // The first entry has no mobile; the test expects the entry with a mobile to be added
        // anyway.
        answer.extMsg = "[{\"name\":\"钱七\"},{\"name\":\"孙八\",\"mobile\":\"13800090062\"}]";
        wechatAnswers(answer);
        assertTrue(a.clientAdapter.getData().stream().anyMatch(k -> "13800090062".equals(k.getMobile())));
    }

    @Test
    public void sendAndDraftNeedRecipientsAndTemplate() {
        login("13800090021");
        MarketingSMSActivity a = fromHomeTile();
        // Checks run recipients first, then template.
        click(a, R.id.btn_send);
        assertToast("通知对象列表不能为空");
        type(a, R.id.ed_phone, "13800090022");
        click(a, R.id.btn_send);
        assertToast("请选择要发送的模版");
        click(a, R.id.tv_timer);
        // Saving a draft from the timer dialog without a template gives its own toast, and no
        // draft row is written for this owner.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertToast("请先选择模版");
        assertEquals(0, server().rows("drafts").stream().filter(d -> d.get("op").equals(uid("13800090021"))).count());
    }

    @Test
    public void voiceScanAndGroupImportAddRecipientsOnce() {
        String token = login("13800090031");
        post(token, "kehu/addkh", "{\"name\":\"张三\",\"mobile\":\"13800090032\",\"group_id\":1}");
        post(token, "kehu/addkh", "{\"name\":\"李四\",\"mobile\":\"13800090033\",\"group_id\":1}");
        // Permissions are granted before the screen opens, so voice and scanning start without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MarketingSMSActivity a = fromHomeTile();

        click(a, R.id.iv_voice);
        // Spoken digits with spaces become the plain number 13800090032.
        SpeechRecognizer.setSpokenText("138 0009 0032");
        idle();
        assertEquals("13800090032", a.clientAdapter.getData().get(0).getMobile());

        click(a, R.id.iv_scan);
        Intent scan = nextStarted(a);
        // The scanner is told template type 3.
        assertEquals(3, scan.getIntExtra("TemplateType", 0));
        ScanMobileActivity scanner = open(ScanMobileActivity.class, scan);
        ScanResult result = new ScanResult();
        result.expressId = "13800090034";
        scanner.onScanResult(result);
        // Ending the scan sends the scanned number back to the screen.
        scanner.findViewById(R.id.line_end_scan).performClick();
        comeBack(a);

        click(a, R.id.tv_manager);
        tap(a.manageMenu.getContentView(), "客户管理导入");
        CustomerManagementActivitys groups = open(CustomerManagementActivitys.class, nextStarted(a));
        waitUntil(() -> groups.deleteAdapter.getData().size() > 0);
        // The ungrouped entry shows 2, the two customers added at the start.
        tap(groups.recyclerView, "未分组(2)");
        ChooseKhActivity choose = open(ChooseKhActivity.class, nextStarted(groups));
        waitUntil(() -> choose.adapter.getData().size() == 2);
        // Selecting all and pressing the button imports both customers and finishes the choose and
        // groups screens.
        choose.allBox.performClick();
        click(choose, R.id.btn_del);
        assertTrue(choose.isFinishing() && groups.isFinishing());
        comeBack(a);

        // Rows keep the order they were added: voice, scan, then import. 13800090032 from the
        // group does not appear a second time, so the import adds only 13800090033.
        assertEquals("13800090032,13800090034,13800090033", a.clientAdapter.getData().stream()
                .map(YxKhMessage::getMobile).collect(Collectors.joining(",")));
    }

    @Test
    public void draftAndTimedSendAreSavedToCaogao() {
        String token = login("13800090041");
        certify(token, "13800090041");
        int muban = template(token, 3, "周末活动", "周末见");
        MarketingSMSActivity a = fromHomeTile();
        // The template arrives as an event rather than through the picker.
        EventBus.getDefault().post(new app.event.TemplateSelectedEvent(String.valueOf(muban), "周末见", "周末活动"));
        type(a, R.id.ed_phone, "13800090042");

        click(a, R.id.tv_timer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // A plain save opens DraftTimingActivity with type "1".
        Intent drafts = waitStarted(a);
        assertEquals(DraftTimingActivity.class.getName(), drafts.getComponent().getClassName());
        assertEquals("1", drafts.getStringExtra("type"));

        type(a, R.id.ed_phone, "13800090043");
        click(a, R.id.tv_timer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_time).performClick();
        TimingSendDialog timing = (TimingSendDialog) ShadowDialog.getLatestDialog();
        // Choosing date index 1 and notifying the view sets a date before the setting button saves
        // the timed send.
        timing.dvDate.setSeletion(1);
        DateView.notifySelection(timing.dvDate);
        timing.findViewById(R.id.dialog_timing_send_tv_setting).performClick();
        waitUntil(() -> ShadowToast.showedToast("定时发送已设置"));
        List<Map<String, Object>> saved = server().rows("drafts").stream()
                .filter(d -> d.get("op").equals(uid("13800090041"))).collect(Collectors.toList());
        // This owner's two drafts come back in save order: the plain save (1), then the timed one
        // (2).
        assertEquals(2, saved.size());
        assertEquals(1, ((Number) saved.get(0).get("save_type")).intValue());
        assertEquals(2, ((Number) saved.get(1).get("save_type")).intValue());
    }

    @Test
    public void rowDeleteAndClearListRemoveRecipients() {
        login("13800090051");
        MarketingSMSActivity a = fromHomeTile();
        type(a, R.id.ed_phone, "13800090052");
        type(a, R.id.ed_phone, "13800090053");
        idle();
        View row = withText(a.recyclerView, "13800090052");
        // Climbs from the matching text view up to the row view that holds the delete button.
        while (row.findViewById(R.id.iv_del) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_del).performClick();
        answerDialog(true);
        assertEquals(1, a.clientAdapter.getData().size());
        tap(a.recyclerView, "13800090053");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.ed_zdy_code)).setText("13800090054");
        edit.findViewById(R.id.tv_sure).performClick();
        // Clearing the session drops cached entities, so loadAll reads the stored value rather
        // than a cached one.
        GreenDaoManager.getInstance().getDaoSession().clear();
        assertEquals("13800090054", GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().loadAll().get(0).getMobile());

        click(a, R.id.iv_setting);
        tap(a.settingMenu.getContentView(), "清空列表");
        answerDialog(true);
        assertEquals(0, a.clientAdapter.getData().size());
        // With the list already empty, clearing again only shows the toast asking for recipients
        // first.
        tap(a.settingMenu.getContentView(), "清空列表");
        assertToast("请优先添加发送对象!");
    }

    private static MarketingSMSActivity fromHomeTile() {
        HomeActivity home = open(HomeActivity.class);
        tap(home.getWindow().getDecorView(), "商业营销短信");
        MarketingSMSActivity a = follow(home, MarketingSMSActivity.class);
        // The money field is set by the first load, so waiting for it means the screen is ready.
        waitUntil(() -> a.money != null);
        return a;
    }

    private static Object uid(String mobile) {
        return server().user(mobile).get("uid");
    }

    /**
     * Keeps only the send records whose owner is this mobile's uid.
     */
    private static List<Map<String, Object>> records(String mobile) {
        return server().rows("records").stream().filter(r -> r.get("owner").equals(uid(mobile))).collect(Collectors.toList());
    }
}
