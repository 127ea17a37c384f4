/*
 * Checks the generated FragmentFilterDetailsBinding and the app's DataBinderMapperImpl under
 * Robolectric. One test inflates the layout, first with no parent and then attached to a
 * FrameLayout, and checks the root, its tag, the bound view ids and the pending-binding flag. The
 * other test gives the mapper a view with no tag and a view with another layout's tag, and asks it
 * for layout ids and for the name of BR id 0.
 */
package com.renrobex.yunmagpie.databinding;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renrobex.yunmagpie.DataBinderMapperImpl;
import com.renrobex.yunmagpie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The filter-details layout's generated binding and the app's binder mapper, on the DataBinding stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFilterDetailsBindingTest {

    @Test
    public void inflatesTheLayoutWithEveryViewBound() {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.setupActivity(AppCompatActivity.class));
        FragmentFilterDetailsBinding binding = FragmentFilterDetailsBinding.inflate(inflater);
        // The root is the DrawerLayout, and inflation tags that root with the binding object
        // itself.
        assertSame(binding.drawerLayout, binding.getRoot());
        assertSame(binding, binding.getRoot().getTag());
        assertEquals(R.id.recyclerView, binding.recyclerView.getId());
        assertEquals(R.id.smartRefreshLayout, binding.smartRefreshLayout.getId());
        assertEquals(R.id.btn_send, binding.btnSend.getId());
        assertEquals(R.id.tv_filter, binding.tvFilter.getId());
        // A freshly inflated binding has pending bindings until the main looper runs. idle
        // executes them and clears the flag.
        assertTrue(binding.hasPendingBindings());
        idle();
        assertFalse(binding.hasPendingBindings());
        LayoutInflater other = LayoutInflater.from(Robolectric.setupActivity(AppCompatActivity.class));
        FrameLayout parent = new FrameLayout(other.getContext());
        // With attachToParent true, the root ends up inside the given FrameLayout.
        FragmentFilterDetailsBinding attached = FragmentFilterDetailsBinding.inflate(other, parent, true);
        assertSame(parent, attached.getRoot().getParent());
    }

    @Test
    public void mapperRefusesAViewWithoutItsLayoutTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View plain = new View(Robolectric.setupActivity(AppCompatActivity.class));
        try {
            // A view with no tag at all fails with a RuntimeException whose message is "view must
            // have a tag".
            mapper.getDataBinder(null, plain, R.layout.fragment_filter_details);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        plain.setTag("layout/other_0");
        try {
            // A tag naming another layout, asked for as fragment_filter_details, is rejected with
            // IllegalArgumentException.
            mapper.getDataBinder(null, plain, R.layout.fragment_filter_details);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // For a layout id the mapper has no binding for, it returns null instead of throwing, even
        // though the view carries a tag.
        assertEquals(null, mapper.getDataBinder(null, plain, R.layout.activity_base_web));
        // getLayoutId maps a tag string back to its layout id and gives 0 for a tag it does not
        // know. BR id 0 is named _all.
        assertEquals(R.layout.fragment_filter_details, mapper.getLayoutId("layout/fragment_filter_details_0"));
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
    }
}
