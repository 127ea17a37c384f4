package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.follow;
import static com.renrobex.yunmagpie.HomeKit.load;
import static com.renrobex.yunmagpie.HomeKit.loadedUrl;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.HomeKit.tapLink;
import static com.renrobex.yunmagpie.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renrobex.yunmagpie.HomeKit;
import com.renrobex.yunmagpie.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.AppConstants;

/** A screen's video help page (VideoUrlActivity), here from the multi-variable notice. */
@RunWith(RobolectricTestRunner.class)
public class VideoUrlActivityTest {

    /**
     * Runs after each test. The reflective cleanup in HomeKit can throw
     * ReflectiveOperationException, and the method declares it rather than catching it.
     */
    @After
    public void close() throws ReflectiveOperationException {
        HomeKit.closeAll();
    }

    @Test
    public void noticeHelpIconOpensItsInstructionPageAndGobackLinkCloses() {
        login("13800070051");
        // TemplateType 2 selects the multi-variable notice. The help icon then leads to
        // manyInstructionUrl rather than another instruction page.
        NoticeActivity notice = open(NoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class).putExtra("TemplateType", 2));
        notice.baseTitleLayout.findViewById(R.id.iv_video).performClick();
        VideoUrlActivity help = follow(notice, VideoUrlActivity.class);
        // The requested address is compared before load(...) renders the page. load returns the
        // text that the next line compares with the page's heading.
        assertEquals(AppConstants.manyInstructionUrl, loadedUrl(help.webView));
        assertEquals("多变量通知说明", load(help.webView));
        assertEquals("使用教程", help.baseTitleLayout.getTitleView().getText().toString());
        // A link in this custom scheme is how the page asks to close. No back press is involved,
        // yet isFinishing becomes true.
        tapLink(help.webView, "yzxbd://goback");
        assertTrue(help.isFinishing());
    }
}
