/*
 * Base for the app's fragments. onCreateView inflates getLayoutId and caches the activity, context
 * and inflater. onViewCreated then binds ButterKnife to the root and runs initView, initListener
 * and initData in that order. Pager visibility hints drive onVisible, which calls loadVisibleData,
 * and onInvisible. A lazily built loading dialog is shared by getDialog, showLoading, hideLoading
 * and dismissLoading, and onDestroyView dismisses it, unbinds views and unregisters from EventBus.
 */
package com.renrobex.yunmagpie.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDetach, so it is null before the view is created and
     * after detach.
     */
    public Activity                 activity;
    public Context                  context;
    public LoadingDailog.Builder dialogBuilder;
    public LoadingDailog         loadingDialog;
    public Unbinder                 unbinder;
    public LayoutInflater           layoutInflater;
    /**
     * Mirrors the last hint passed to setUserVisibleHint.
     */
    public boolean                  userVisible;
    public View                     rootView;

    //隐藏控件
    public void hideViews(@Nullable View... view) {
        if (view != null && view.length > 0) {
            for (View v : view) {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    //控件显示
    public void showViews(@Nullable View... view) {
        if (view != null && view.length > 0) {
            for (View v : view) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Reset to null so getDialog builds a new dialog next time.
            loadingDialog = null;
        }
    }

    /**
     * Prefers the cached activity, falls back to getActivity, and returns null when neither is
     * available, so callers must handle null.
     */
    public Context getAppContext() {
        Activity ac = null;
        if (activity != null) {
            ac = activity;
        } else if (getActivity() != null) {
            ac = getActivity();
        } else {
            return null;
        }
        return ac.getApplicationContext();
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void loadVisibleData();

    /**
     * An empty hook that subclasses can override to react when the page becomes hidden.
     */
    public void onInvisible() {

    }

    /**
     * Runs loadVisibleData on every visible hint, not just the first, so loading repeats each time
     * the page is shown.
     */
    public void onVisible() {
        loadVisibleData();
    }

    public abstract void initView();

    public abstract void initData();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initListener();

    /**
     * Cancelable, also by a touch outside, where BaseActivity's is not. It uses the activity cached in
     * onCreateView, so call it only after that.
     */
    public LoadingDailog getDialog() {
        if (loadingDialog == null) {
            dialogBuilder = new LoadingDailog.Builder(activity).setMessage("加载中...").setCancelable(true).setCancelOutside(true);
            loadingDialog = dialogBuilder.create();
        }
        return loadingDialog;
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // hide keeps the instance for reuse, unlike dismissLoading.
            loadingDialog.hide();
        }
    }

    //加载状态
    public void showLoading() {
        LoadingDailog dialog = getDialog();
        dialog.show();
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the framework adds the returned view to the container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        this.activity = getActivity();
        this.context = activity;
        this.layoutInflater = inflater;
        return rootView;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        dismissLoading();
        super.onDestroyView();
        // unbinder is set in onViewCreated, so this relies on that having run.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against rootView, the same view passed in as view.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initListener();
        initData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint just set. A pager can call setUserVisibleHint before onCreateView,
        // so loadVisibleData may run before views are bound.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * Only VISIBLE counts as visible.
     */
    public boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

}
