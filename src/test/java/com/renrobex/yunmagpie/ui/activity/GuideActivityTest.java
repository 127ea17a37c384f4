package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.renrobex.yunmagpie.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.UserPrefs;

/** Job 2: the three guide pages; the open button on the last one leads to phone login. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private ActivityController<GuideActivity> controller;

    @After
    public void closeScreen() {
        controller.destroy();
    }

    @Test
    public void lastPageOpensPhoneLogin() {
        controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup();
        GuideActivity guide = controller.get();
        View open = guide.findViewById(R.id.btn_open);
        ViewPager2 pages = (ViewPager2) guide.cbTest.getChildAt(0);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, open.getVisibility());
        // The user swipes to the second, then the third page.
        pages.setCurrentItem(1);
        idle();
        assertEquals(View.GONE, open.getVisibility());
        pages.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, open.getVisibility());

        click(guide, R.id.btn_open);
        assertTrue(UserPrefs.isGuideShown());
        assertTrue(guide.isFinishing());
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }
}
