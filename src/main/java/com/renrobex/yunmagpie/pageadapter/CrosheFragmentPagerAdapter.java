/*
 * Pages over a fragment list fixed at construction, returning the fragment at each index and, when
 * given, the title at the same index.
 */
package com.renrobex.yunmagpie.pageadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CrosheFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> pageTitles = null;

    public CrosheFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> pageTitles) {
        super(fm);
        this.pageTitles = pageTitles;
        this.fragments = fragments;

    }

    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getItem(int item) {
        return this.fragments.get(item);
    }

    public CharSequence getPageTitle(int position) {
        // Titles are optional; when supplied, the list needs an entry for every page index or get
        // throws, and without them the base class title is used.
        if (this.pageTitles != null) {
            return this.pageTitles.get(position);
        }
        return super.getPageTitle(position);
    }
}
