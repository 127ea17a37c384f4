/*
 * Declares the typed view holder for the fragment_filter_details layout: public final references
 * to a checkbox, a button, the DrawerLayout, an image view, a filter row, a RecyclerView, a
 * SmartRefreshLayout and two text views. Callers obtain an instance only through the static
 * inflate or bind factories, which hand the layout resource to ViewDataBinding. ViewDataBinding
 * then creates the concrete subclass that fills these fields.
 */
package com.renrobex.yunmagpie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;

/**
 * Abstract because the concrete subclass supplies the view lookup and the binding lifecycle; this
 * type only fixes which views exist and what type each has.
 */
public abstract class FragmentFilterDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox boxSelect;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView ivOpenFilter;

  @NonNull
  public final LinearLayoutCompat lineFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAllSelect;

  @NonNull
  public final AppCompatTextView tvFilter;

  /**
   * The subclass passes every view already cast to its type, and passes 0 for the local field
   * count because the layout observes no variables; each reference is assigned once here and never
   * changes.
   */
  public FragmentFilterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox boxSelect, AppCompatButton btnSend, DrawerLayout drawerLayout,
      AppCompatImageView ivOpenFilter, LinearLayoutCompat lineFilter, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, AppCompatTextView tvAllSelect,
      AppCompatTextView tvFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxSelect = boxSelect;
    this.btnSend = btnSend;
    this.drawerLayout = drawerLayout;
    this.ivOpenFilter = ivOpenFilter;
    this.lineFilter = lineFilter;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAllSelect = tvAllSelect;
    this.tvFilter = tvFilter;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated tree is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFilterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentFilterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_filter_details and returns the binding for its
    // root, so the cast type must match this layout.
    return ViewDataBinding.<FragmentFilterDetailsBinding>inflateInternal(inflater, R.layout.fragment_filter_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root has no layout parameters from a container
   * until it is added to one.
   */
  @NonNull
  public static FragmentFilterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentFilterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the view is never attached here; the caller owns adding
    // binding.getRoot() to a hierarchy.
    return ViewDataBinding.<FragmentFilterDetailsBinding>inflateInternal(inflater, R.layout.fragment_filter_details, null, false, component);
  }

  /**
   * Binds an already inflated view, for example a fragment's root, instead of inflating a new one;
   * the view must come from fragment_filter_details.
   */
  public static FragmentFilterDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentFilterDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_filter_details, since the lookup is
    // keyed by that layout id.
    return (FragmentFilterDetailsBinding)bind(component, view, R.layout.fragment_filter_details);
  }
}
