/*
 * Shows first-run guide pages in a ConvenientBanner and moves to PhoneLoginActivity when the open
 * button is tapped. initData copies the int array of images into an ArrayList<Integer> for
 * setPages, and turns on manual paging with looping off, so paging stops at the last image.
 * Tapping the button saves that the guide was shown, opens the login screen and finishes this
 * activity, so it leaves the back stack.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;

import app.listener.GuideHolderCreator;
import app.listener.GuidePageChangeListener;
import app.util.ActivityNavigator;
import app.util.UserPrefs;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    /**
     * The order of this array is the order of the pages.
     */
    public static final int[] guideImages = new int[]{
            R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3,
    };
    @BindView(R.id.cb_test)
    public ConvenientBanner cbTest;
    @BindView(R.id.btn_open)
    public AppCompatTextView btnOpen;
    public ArrayList<Integer> imageIds;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        btnOpen.setOnClickListener(v -> {
            // Saved before navigating, so the flag is already stored when the login screen opens.
            UserPrefs.setGuideShown(true);
            ActivityNavigator.startActivity((Context) this, PhoneLoginActivity.class);
            finish();
        });
    }

    @Override
    public void initData() {
        imageIds = new ArrayList<>();
        // Each int is boxed to an Integer as it is added, in array order.
        for (int guideImage : guideImages) {
            imageIds.add(guideImage);
        }
        // With setCanLoop(false), paging stops at the last page instead of wrapping to the first.
        cbTest.setPages(new GuideHolderCreator(this),imageIds)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true)
                .setCanLoop(false)
                .setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * As an inner class, each holder keeps a reference to the activity. initView must run before
     * updateUI, because only initView sets imageView.
     */
    public class LocalImageHolderView extends Holder<Integer> {
        public ImageView imageView;
        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            // The holder's only lookup; updateUI uses this field, so it stays null until this has
            // run.
            imageView = itemView.findViewById(R.id.iv_guide_page);
            // CENTER_CROP fills the view, cropping the image's edges rather than leaving empty
            // bars.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(Integer data) {
            // data is one of the resource ids from imageIds, given in page order.
            imageView.setImageResource(data);
        }
    }

}
