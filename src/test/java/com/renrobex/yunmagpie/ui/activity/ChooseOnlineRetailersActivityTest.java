/*
 * Opens the e-commerce chooser with no extras and checks its grid. Row 0 is titled 电商快递通知 and
 * opens the sending screen, row 1 opens template management, and tapping line_dianshangnotices
 * starts nothing.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.next;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-commerce chooser (nothing in the app starts it). Its grid is a BaseQuickAdapter: the stand-in's
 * convert fills each row and its item click reaches the app's ChooseRetailersItemClickListener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseOnlineRetailersActivityTest {

    @After
    public void close() throws Exception {
        TestSupport.closeAll();
    }

    @Test
    public void gridRowsOpenSendingAndTemplates() {
        ChooseOnlineRetailersActivity screen = open(ChooseOnlineRetailersActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        assertEquals("电商快递通知", rowText(grid, 0, R.id.tv_title));
        row(grid, 0).performClick();
        // next gives the class name of the next activity the screen started.
        assertEquals(SendOnlineRetailersSMSActivity.class.getName(), next(screen));
        row(grid, 1).performClick();
        assertEquals(OnlineRetailersTemplateManagementActivity.class.getName(), next(screen));
        screen.findViewById(R.id.line_dianshangnotices).performClick();
        // This view has no click action that starts a screen.
        assertNull(nextStarted(screen));
    }
}
