/*
 * Covers the template management screen in browse and select mode. Each test creates type 1 and
 * type 2 templates through muban/add, optionally reviews them on the test server, then opens the
 * screen with a type and a select_template flag. Completed loads are detected by polling the
 * activity's templates list, and the server's templates table is read back to confirm pins and
 * deletes. In select mode, picking a template finishes the screen and delivers a
 * TemplateSelectedEvent on the default EventBus, which Picked captures.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.TemplateSelectedEvent;

/** Ordinary and multi-variable templates (home tiles 普通通知模板 / 多变量通知模板, the notice screen's picker). */
@RunWith(RobolectricTestRunner.class)
public class TemplateManagementActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    static TemplateManagementActivity screen(int type, boolean select) {
        // Opening with type 1 shows the type-1 templates, and select true makes a row tap pick the
        // template. No login happens here, so callers log in first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateManagementActivity.class)
                .putExtra("type", type).putExtra("select_template", select);
        return open(TemplateManagementActivity.class, intent);
    }

    private static void add(String token, int type, String name) {
        // Each template's content is its name followed by 内容{A}; for example, 待审 gives 待审内容{A},
        // which the picker test expects in the event.
        post(token, "muban/add", "{\"type\":" + type + ",\"name\":\"" + name + "\",\"content\":\"" + name + "内容{A}\"}");
    }

    @Test
    public void searchesPinsDeletesAndSwitchesTabs() {
        String mobile = "13800110301";
        String token = login(mobile);
        add(token, 1, "取件甲");
        add(token, 1, "取件乙");
        add(token, 2, "多变量丙");
        TemplateManagementActivity m = screen(1, false);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        waitUntil(() -> m.templates.size() == 2);
        // Only the two type-1 templates load, and 取件乙, created later, is listed first.
        assertEquals("名称：取件乙", rowText(list, 0, R.id.tv_template_name));

        // Searching for 甲 narrows the list to one row; searching with an empty field restores
        // both.
        type(m, R.id.ed_template_name, "甲");
        click(m, R.id.btn_search);
        waitUntil(() -> m.templates.size() == 1 && m.templates.get(0).getName().equals("取件甲"));
        type(m, R.id.ed_template_name, "");
        click(m, R.id.btn_search);
        waitUntil(() -> m.templates.size() == 2);

        // Row 1 is 取件甲 here; pinning moves it to the top and sets is_top to 1 in its server row.
        tapChild(list, 1, R.id.tv_top);
        waitUntil(() -> m.templates.size() == 2 && m.templates.get(0).getName().equals("取件甲"));
        assertEquals(1, row("templates", mobile, "name", "取件甲").i("is_top"));

        // After the pin, row 1 is 取件乙, so that is the template deleted. The size is checked right
        // after the toast without waiting.
        tapChild(list, 1, R.id.tv_del);
        assertEquals("确认删除此模板？", dialogText());
        assertEquals("删除成功", waitForToast(() -> answerDialog(true)));
        assertEquals(1, m.templates.size());
        assertNull(row("templates", mobile, "name", "取件乙"));

        // tv_more switches to the type-2 list. The list then holds 多变量丙, the create button reads
        // 创建多变量模版 and opens CreateMoreTemplateActivity, and row edits open
        // EditMoreTemplateActivity.
        click(m, R.id.tv_more);
        waitUntil(() -> m.templates.size() == 1 && m.templates.get(0).getName().equals("多变量丙"));
        assertEquals("创建多变量模版", text(m, R.id.btn_create_template));
        click(m, R.id.btn_create_template);
        assertEquals(CreateMoreTemplateActivity.class.getName(), nextStarted(m).getComponent().getClassName());
        tapChild(list, 0, R.id.tv_edit);
        Intent edit = nextStarted(m);
        assertEquals(EditMoreTemplateActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the whole list entry as the serializable extra data.
        assertEquals("多变量丙", ((com.renrobex.yunmagpie.entity.TemplateListEntity.ListsBean) edit.getSerializableExtra("data")).getName());
    }

    @Test
    public void anApprovedRowShowsNoRefusal() {
        String mobile = "13800110303";
        String token = login(mobile);
        add(token, 1, "被拒");
        add(token, 2, "通过");
        // One template is refused with a reason and the other approved. They are of different
        // types, so each list shows one row.
        server().reviewTemplate(row("templates", mobile, "name", "被拒").i("muban_id"), false, "含敏感词");
        server().reviewTemplate(row("templates", mobile, "name", "通过").i("muban_id"), true, "");
        TemplateManagementActivity m = screen(1, false);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        waitUntil(() -> m.templates.size() == 1);
        // The refused row shows its reason in tv_content_state; on the approved type-2 row that
        // view is not visible.
        assertEquals("含敏感词", rowText(list, 0, R.id.tv_content_state));
        click(m, R.id.tv_more);
        waitUntil(() -> m.templates.size() == 1 && m.templates.get(0).getName().equals("通过"));
        assertNotEquals(android.view.View.VISIBLE, row(list, 0).findViewById(R.id.tv_content_state).getVisibility());
    }

    /**
     * Keeps the last TemplateSelectedEvent it receives; event stays null if none arrives.
     */
    public static class Picked {
        TemplateSelectedEvent event;

        @Subscribe
        public void on(TemplateSelectedEvent e) {
            event = e;
        }
    }

    @Test
    public void selectModeTakesOnlyApprovedTemplatesOfTheAskedType() {
        String mobile = "13800110302";
        String token = login(mobile);
        add(token, 1, "待审");
        add(token, 2, "多变量");
        server().reviewTemplate(row("templates", mobile, "name", "多变量").i("muban_id"), true, "");
        TemplateManagementActivity m = screen(1, true);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        waitUntil(() -> m.templates.size() == 1);
        // In select mode, a template not yet approved is refused with a toast. On the type-2 list,
        // even an approved template is refused because the screen was opened for type 1, and the
        // screen stays open.
        assertEquals("审核未通过的模板无法使用。", waitForToast(() -> tapRow(list, 0)));
        click(m, R.id.tv_more);
        waitUntil(() -> m.templates.size() == 1 && m.templates.get(0).getName().equals("多变量"));
        assertEquals("请选择单变量模版", waitForToast(() -> tapRow(list, 0)));
        assertFalse(m.isFinishing());

        // After 待审 is approved on the server, tv_single reloads the type-1 list; the wait checks
        // for state 1 before tapping.
        server().reviewTemplate(row("templates", mobile, "name", "待审").i("muban_id"), true, "");
        click(m, R.id.tv_single);
        waitUntil(() -> m.templates.size() == 1 && m.templates.get(0).getState() == 1);
        Picked picked = new Picked();
        // The subscriber is registered only around the tap and unregistered in finally, so it
        // never stays on the default bus.
        EventBus.getDefault().register(picked);
        try {
            tapRow(list, 0);
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        // Picking finishes the screen, and the event carries the content and the muban_id as a
        // string.
        assertTrue(m.isFinishing());
        assertEquals("待审内容{A}", picked.event.getContent());
        assertEquals("" + row("templates", mobile, "name", "待审").i("muban_id"), picked.event.getId());
    }
}
