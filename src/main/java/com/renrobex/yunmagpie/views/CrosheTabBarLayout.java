package com.renrobex.yunmagpie.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.util.DensityUtil;
import app.widget.BackClickListener;

/**
 * Title bar: a back button on the left (it finishes the screen unless a caller sets another click
 * listener) and the title in the middle. The screen's own actions (filter, timer, search...) are
 * its children in the layout, placed with RelativeLayout rules.
 */
public class CrosheTabBarLayout extends RelativeLayout {

    private final LinearLayout navigationView;
    private final ImageView navigationImageView;
    private final TextView titleView;

    public CrosheTabBarLayout(Context context) {
        this(context, null);
    }

    public CrosheTabBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrosheTabBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = DensityUtil.dpToPx(context, 12);

        navigationImageView = new ImageView(context);
        navigationImageView.setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        navigationImageView.setPadding(padding, padding, padding, padding);

        navigationView = new LinearLayout(context);
        navigationView.setId(View.generateViewId());
        navigationView.setGravity(Gravity.CENTER_VERTICAL);
        navigationView.addView(navigationImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        navigationView.setOnClickListener(new BackClickListener(this));
        LayoutParams navParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        navParams.addRule(ALIGN_PARENT_START);
        navParams.addRule(CENTER_VERTICAL);
        addView(navigationView, navParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams(false));
    }

    private LayoutParams titleParams(boolean alignLeft) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (alignLeft) {
            params.addRule(END_OF, navigationView.getId());
            params.addRule(CENTER_VERTICAL);
        } else {
            params.addRule(CENTER_IN_PARENT);
        }
        return params;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** The back area (icon and its padding). */
    public View getNavigationView() {
        return navigationView;
    }

    /** The back icon. */
    public ImageView getNavigationImageView() {
        return navigationImageView;
    }

    /** Puts the title next to the back button instead of in the middle. */
    public void setTitleAlignLeft(boolean alignLeft) {
        titleView.setLayoutParams(titleParams(alignLeft));
    }
}
