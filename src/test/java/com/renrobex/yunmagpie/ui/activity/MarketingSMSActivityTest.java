package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.login;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.server;
import static com.renrobex.yunmagpie.TestSupport.toast;
import static com.renrobex.yunmagpie.TestSupport.type;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renrobex.yunmagpie.TestSupport;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.utils.dialog.DateView;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.base.GreenDaoManager;
import app.scan.ScanResult;

/** Job 31: the marketing SMS screen, opened from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class MarketingSMSActivityTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MarketingSMSActivity> screen;

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        TestSupport.resetStatics();
    }

    @Test
    public void typedRecipientsAreSentWithTheChosenTemplate() throws Exception {
        String token = login("13800090001");
        server().credit("13800090001", 10);
        approvedMarketingTemplate(token, "春季促销", "全场八折");
        post(token, "muban/add", "type=3&name=待审模板&content=新品上市");
        MarketingSMSActivity a = fromHomeTile();
        type(a, R.id.ed_phone, "13800090002");
        type(a, R.id.ed_phone, "13800090003");
        assertEquals(2, a.clientAdapter.getData().size());

        click(a, R.id.tv_choose_template);
        YingXiaoTemplateManagementActivity pick = open(YingXiaoTemplateManagementActivity.class, a);
        waitUntil(() -> pick.adapter.getData().size() == 2);
        clickText(pick.recyclerView, "名称：待审模板");
        assertToast("未通过的模版暂不可使用");
        assertTrue(!pick.isFinishing());
        clickText(pick.recyclerView, "名称：春季促销");
        assertTrue(pick.isFinishing());
        back();
        assertEquals("全场八折", a.tvChooseTemplate.getText().toString());

        click(a, R.id.btn_send);
        clickText(a.sendDialog.getView(), "确认发送");
        Intent records = waitStarted(a);
        assertEquals(SendRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("-1", records.getStringExtra("type"));
        assertEquals("全场八折", server().lastSms("13800090003"));
        assertEquals(2, records("13800090001").size());
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().count());
    }

    @Test
    public void typedPhoneMustBeValidAndNew() {
        login("13800090011");
        MarketingSMSActivity a = fromHomeTile();
        type(a, R.id.ed_phone, "23800090012");
        assertToast("请输入有效的手机号码");
        type(a, R.id.ed_phone, "13800090012");
        type(a, R.id.ed_phone, "13800090012");
        assertToast("手机号码已经存在");
        assertEquals("", a.edPhone.getText().toString());
        assertEquals(1, a.clientAdapter.getData().size());
    }

    @Test
    public void sendAndDraftNeedRecipientsAndTemplate() {
        login("13800090021");
        MarketingSMSActivity a = fromHomeTile();
        click(a, R.id.btn_send);
        assertToast("通知对象列表不能为空");
        type(a, R.id.ed_phone, "13800090022");
        click(a, R.id.btn_send);
        assertToast("请选择要发送的模版");
        click(a, R.id.tv_timer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertToast("请先选择模版");
        assertEquals(0, server().rows("drafts").stream().filter(d -> d.get("op").equals(uid("13800090021"))).count());
    }

    @Test
    public void voiceScanAndGroupImportAddRecipientsOnce() throws Exception {
        String token = login("13800090031");
        post(token, "kehu/addkh", "name=张三&mobile=13800090032&group_id=1");
        post(token, "kehu/addkh", "name=李四&mobile=13800090033&group_id=1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MarketingSMSActivity a = fromHomeTile();

        click(a, R.id.iv_voice);
        SpeechRecognizer.setSpokenText("138 0009 0032");
        idle();
        assertEquals("13800090032", a.clientAdapter.getData().get(0).getMobile());

        click(a, R.id.iv_scan);
        Intent scan = nextStarted(a);
        assertEquals(3, scan.getIntExtra("TemplateType", 0));
        ScanMobileActivity scanner = open(ScanMobileActivity.class, scan);
        ScanResult result = new ScanResult();
        result.expressId = "13800090034";
        scanner.onScanResult(result);
        scanner.findViewById(R.id.line_end_scan).performClick();
        back();

        click(a, R.id.tv_manager);
        clickText(a.manageMenu.getContentView(), "客户管理导入");
        CustomerManagementActivitys groups = open(CustomerManagementActivitys.class, nextStarted(a));
        waitUntil(() -> groups.deleteAdapter.getData().size() > 0);
        clickText(groups.recyclerView, "未分组(2)");
        ChooseKhActivity choose = open(ChooseKhActivity.class, nextStarted(groups));
        waitUntil(() -> choose.adapter.getData().size() == 2);
        choose.allBox.performClick();
        click(choose, R.id.btn_del);
        assertTrue(choose.isFinishing() && groups.isFinishing());
        back();

        assertEquals("13800090032,13800090034,13800090033", a.clientAdapter.getData().stream()
                .map(YxKhMessage::getMobile).collect(Collectors.joining(",")));
    }

    @Test
    public void draftAndTimedSendAreSavedToCaogao() throws Exception {
        String token = login("13800090041");
        int muban = approvedMarketingTemplate(token, "周末活动", "周末见");
        MarketingSMSActivity a = fromHomeTile();
        EventBus.getDefault().post(new app.event.TemplateSelectedEvent(String.valueOf(muban), "周末见", "周末活动"));
        type(a, R.id.ed_phone, "13800090042");

        click(a, R.id.tv_timer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        Intent drafts = waitStarted(a);
        assertEquals(DraftTimingActivity.class.getName(), drafts.getComponent().getClassName());
        assertEquals("1", drafts.getStringExtra("type"));

        type(a, R.id.ed_phone, "13800090043");
        click(a, R.id.tv_timer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_time).performClick();
        TimingSendDialog timing = (TimingSendDialog) ShadowDialog.getLatestDialog();
        timing.dvDate.setSeletion(1);
        DateView.notifySelection(timing.dvDate);
        timing.findViewById(R.id.dialog_timing_send_tv_setting).performClick();
        waitUntil(() -> ShadowToast.showedToast("定时发送已设置"));
        List<Map<String, Object>> saved = server().rows("drafts").stream()
                .filter(d -> d.get("op").equals(uid("13800090041"))).collect(Collectors.toList());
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
        View row = byText(a.recyclerView, "13800090052");
        while (row.findViewById(R.id.iv_del) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals(1, a.clientAdapter.getData().size());
        clickText(a.recyclerView, "13800090053");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.ed_zdy_code)).setText("13800090054");
        edit.findViewById(R.id.tv_sure).performClick();
        GreenDaoManager.getInstance().getDaoSession().clear();
        assertEquals("13800090054", GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().loadAll().get(0).getMobile());

        click(a, R.id.iv_setting);
        clickText(a.settingMenu.getContentView(), "清空列表");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals(0, a.clientAdapter.getData().size());
        clickText(a.settingMenu.getContentView(), "清空列表");
        assertToast("请优先添加发送对象!");
    }

    // ---------------------------------------------------------------- helpers

    /** Shown during the test (the home screen's own replies may toast after it). */
    private static void assertToast(String text) {
        assertTrue("toast " + text + "; latest: " + toast(), ShadowToast.showedToast(text));
    }

    private MarketingSMSActivity fromHomeTile() {
        HomeActivity home = open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        idle();
        clickText(home.getWindow().getDecorView(), "商业营销短信");
        screen = Robolectric.buildActivity(MarketingSMSActivity.class, nextStarted(home)).setup();
        opened.add(screen);
        waitUntil(() -> screen.get().money != null);
        return screen.get();
    }

    /** Starts the next screen as Android would, pausing the one below it. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (screen != null) {
            screen.pause();
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    private <T extends Activity> T open(Class<T> cls, Activity from) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The screens above have finished: the marketing screen resumes. */
    private void back() {
        idle();
        screen.resume();
        idle();
    }

    private static Intent waitStarted(Activity a) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    /** The view showing exactly this text; one that takes taps itself comes first (a button below a title alike). */
    private static View byText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found.stream().filter(View::hasOnClickListeners).findFirst().orElse(found.isEmpty() ? null : found.get(0));
    }

    private static void collect(View v, String text, List<View> found) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the view showing text, or the nearest parent that takes the tap. */
    private static void clickText(View root, String text) {
        idle();
        View v = byText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static String post(String token, String path, String query) throws Exception {
        StringBuilder q = new StringBuilder();
        for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            q.append(q.length() == 0 ? "" : "&").append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path + "?" + q).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A certified user's marketing template (type 3), approved by the operator; returns its muban_id. */
    private static int approvedMarketingTemplate(String token, String name, String content) throws Exception {
        String mobile = app.util.UserPrefs.getMobile();
        post(token, "userauth/addgrauth", "name=测试&mobile=" + mobile + "&zm_idcard=a.jpg&fm_idcard=b.jpg&sc_idcard=c.jpg");
        server().reviewAuth(mobile, true, true, "");
        post(token, "muban/add", "type=3&name=" + name + "&content=" + content);
        int id = server().rows("templates").stream().filter(t -> name.equals(t.get("name")))
                .mapToInt(t -> ((Number) t.get("muban_id")).intValue()).max().getAsInt();
        server().reviewTemplate(id, true, "");
        return id;
    }

    private static Object uid(String mobile) {
        return server().user(mobile).get("uid");
    }

    private static List<Map<String, Object>> records(String mobile) {
        return server().rows("records").stream().filter(r -> r.get("owner").equals(uid(mobile))).collect(Collectors.toList());
    }
}
