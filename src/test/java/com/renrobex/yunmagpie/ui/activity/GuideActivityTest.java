/*
 * Checks the guide screen's three pages. The open button stays hidden until the last page.
 * Pressing it records that the guide was shown, finishes the guide and starts phone login.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.click;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.UserPrefs;

/** The three guide pages; the open button on the last one leads to phone login. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @After
    public void closeScreen() {
        TestSupport.closeAll();
    }

    @Test
    public void lastPageOpensPhoneLogin() {
        GuideActivity guide = open(GuideActivity.class);
        View open = guide.findViewById(R.id.btn_open);
        // The ViewPager2 is reached as the first child of cbTest; if that layout changes, this
        // cast fails.
        ViewPager2 pages = (ViewPager2) guide.cbTest.getChildAt(0);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, open.getVisibility());
        // The user swipes to the second, then the third page.
        pages.setCurrentItem(1);
        // idle runs pending main-looper work so the page-change callback has updated the button
        // before the check.
        idle();
        assertEquals(View.GONE, open.getVisibility());
        pages.setCurrentItem(2);
        idle();
        // Only the third page (index 2) shows the open button.
        assertEquals(View.VISIBLE, open.getVisibility());

        click(guide, R.id.btn_open);
        assertTrue(UserPrefs.isGuideShown());
        assertTrue(guide.isFinishing());
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }
}
