/*
 * Pages over fragment and title lists that callers can swap out, and rebuilds the pages on
 * refresh. getItemPosition makes the pager drop and recreate every page on notifyDataSetChanged.
 * While refreshPending is set, instantiateItem first removes the fragment the base class cached
 * under its tag, so the base class calls getItem for the new fragment instead of reattaching the
 * old one. Callers set the new lists and call setRefreshPending(true) before notifyDataSetChanged,
 * which clears the flag once the base call returns.
 */
package com.renrobex.yunmagpie.pageadapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CroshePageFragmentAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    public boolean refreshPending;
    public ArrayList<String> titles = new ArrayList<>();

    public ArrayList<Fragment> getFragments() {
        return this.fragments;
    }

    public ArrayList<String> getTitles() {
        return this.titles;
    }

    public boolean isRefreshPending() {
        return this.refreshPending;
    }

    public CroshePageFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so no existing page is kept in place.
        return -2;
    }

    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (this.refreshPending) {
            removeFragment(container, position);
        }
        return super.instantiateItem(container, position);
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        setRefreshPending(false);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    private void removeFragment(ViewGroup container, int index) {
        // Looks the fragment up by the same tag the base class gave it when it was first added.
        Fragment fragment = this.fragmentManager.findFragmentByTag(fragmentTag(container.getId(), index));
        if (fragment != null) {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
            // Runs the removal now, so the base instantiateItem that follows no longer finds the
            // old fragment under that tag.
            this.fragmentManager.executePendingTransactions();
        }
    }

    private String fragmentTag(int viewId, int index) {
        try {
            // makeFragmentName is private in FragmentPagerAdapter and takes (int, long); invoke
            // widens the int index to long, and since getItemId is not overridden the id equals
            // the position.
            Method method = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", new Class[]{Integer.TYPE, Long.TYPE});
            method.setAccessible(true);
            return (String) method.invoke(this, new Object[]{Integer.valueOf(viewId), Integer.valueOf(index)});
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }
}
