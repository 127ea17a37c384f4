/*
 * Concrete binding that finds every view of fragment_filter_details in one pass and fills the
 * parent class fields. The static table maps eight resource ids to slots in an eleven-entry array.
 * mapBindings fills that array by walking the root view, and the constructor casts each slot into
 * place. The layout has no variables, so the dirty-flag methods only track whether a rebind is
 * pending, and executeBindings clears the flag without updating any view.
 */
package com.renrobex.yunmagpie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;

public class FragmentFilterDetailsBindingImpl extends FragmentFilterDetailsBinding  {

    /**
     * Null because the layout includes no other layouts that need binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are absent here: the root DrawerLayout is slot 0 and two tagged containers
        // are slots 1 and 2, all located by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_filter, 3);
        sViewsWithIds.put(R.id.tv_filter, 4);
        sViewsWithIds.put(R.id.iv_open_filter, 5);
        sViewsWithIds.put(R.id.smartRefreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.box_select, 8);
        sViewsWithIds.put(R.id.tv_all_select, 9);
        sViewsWithIds.put(R.id.btn_send, 10);
    }
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final LinearLayoutCompat mboundView2;

    public FragmentFilterDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, one more than the highest slot used (10); mapBindings stores each
        // found view at its slot, so a changed slot number must be matched in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentFilterDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type; for example R.id.btn_send maps to slot 10, whose
        // view is cast to AppCompatButton and stored as btnSend.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[8]
            , (AppCompatButton) bindings[10]
            , (DrawerLayout) bindings[0]
            , (AppCompatImageView) bindings[5]
            , (LinearLayoutCompat) bindings[3]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[6]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the root and the two containers, so
        // later code can use those tags without clashing with the lookup.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it instead of
        // mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit; any nonzero value makes hasPendingBindings report true
                // until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
