package com.teldevio.servicekarvendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.viewmodel.HolidayListViewModel;

/**
 * Base binding of layout activity_holiday_list.
 */
public abstract class ActivityHolidayListBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoComplete;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText edtDate;

  @NonNull
  public final EditText etTypeReason;

  @Bindable
  protected HolidayListViewModel mViewModel;

  protected ActivityHolidayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoComplete, Button buttonSubmit, EditText edtDate,
      EditText etTypeReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoComplete = autoComplete;
    this.buttonSubmit = buttonSubmit;
    this.edtDate = edtDate;
    this.etTypeReason = etTypeReason;
  }

  public abstract void setViewModel(@Nullable HolidayListViewModel viewModel);

  @Nullable
  public HolidayListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHolidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use the variant without a component.
   */
  @NonNull
  @Deprecated
  public static ActivityHolidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHolidayListBinding>inflateInternal(inflater, R.layout.activity_holiday_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHolidayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use the variant without a component.
   */
  @NonNull
  @Deprecated
  public static ActivityHolidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHolidayListBinding>inflateInternal(inflater, R.layout.activity_holiday_list, null, false, component);
  }

  public static ActivityHolidayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use the variant without a component.
   */
  @Deprecated
  public static ActivityHolidayListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHolidayListBinding)bind(component, view, R.layout.activity_holiday_list);
  }
}
