package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.nextStarted;
import static com.renrobex.yunmagpie.T15Kit.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.T15Kit;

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
        T15Kit.closeAll();
    }

    @Test
    public void gridRowsOpenSendingAndTemplates() {
        ChooseOnlineRetailersActivity screen = open(ChooseOnlineRetailersActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        idle();
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertEquals("电商快递通知", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        first.itemView.performClick();
        assertEquals(SendOnlineRetailersSMSActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(OnlineRetailersTemplateManagementActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        screen.findViewById(R.id.line_dianshangnotices).performClick();
        assertNull(nextStarted(screen));
    }
}
