/*
 * Serves one centered black TextView per title to a ViewPager. The view itself is the page key.
 * After the titles list changes, the page's text is used to find its new position.
 */
package com.renrobex.yunmagpie.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ExamplePagerAdapter  extends PagerAdapter {
    public List<String> titles;

    public ExamplePagerAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public int getItemPosition(Object object) {

        // Example: titles A, B, C become A, C. Page "C" now returns 1, and page "B" returns
        // POSITION_NONE, so the ViewPager destroys it on notifyDataSetChanged. Duplicate titles
        // all map to the first match.
        String text = ((TextView) object).getText().toString();
        int index = titles.indexOf(text);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        TextView textView = new TextView(container.getContext());
        textView.setText(titles.get(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(24);
        container.addView(textView);
        return textView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the TextView itself as the key, so an identity check is enough.
        return view == object;
    }
}
