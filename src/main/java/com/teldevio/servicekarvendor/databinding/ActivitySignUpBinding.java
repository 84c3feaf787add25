/*
 * Abstract data-binding base for the sign-up screen. It holds a final reference to each view of
 * activity_sign_up and to the bound SignupViewModel, and its static inflate and bind methods
 * create instances. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout, and every bind overload ends in ViewDataBinding.bind, so each returns the concrete
 * binding the data-binding library maps to that layout. That concrete class also implements
 * setViewModel.
 */
package com.teldevio.servicekarvendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.viewmodel.SignupViewModel;

/**
 * Base binding of layout activity_sign_up. Fields are in alphabetical order, as is the
 * constructor, matching the super call of ActivitySignUpBindingImpl.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so a binding never points at a
   * different view later.
   */
  @NonNull
  public final Button buttonSignup;

  @NonNull
  public final ConstraintLayout c1;

  @NonNull
  public final EditText editConfpass;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editGaragename;

  @NonNull
  public final EditText editMobileno;

  @NonNull
  public final EditText editPass;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Guideline left;

  @NonNull
  public final Guideline right;

  @NonNull
  public final Guideline top;

  @Bindable
  protected SignupViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; the view
   * arguments follow the field order and are stored as given.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSignup, ConstraintLayout c1, EditText editConfpass, EditText editEmail,
      EditText editGaragename, EditText editMobileno, EditText editPass, ImageView imageView2,
      Guideline left, Guideline right, Guideline top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSignup = buttonSignup;
    this.c1 = c1;
    this.editConfpass = editConfpass;
    this.editEmail = editEmail;
    this.editGaragename = editGaragename;
    this.editMobileno = editMobileno;
    this.editPass = editPass;
    this.imageView2 = imageView2;
    this.left = left;
    this.right = right;
    this.top = top;
  }

  /**
   * Abstract; the concrete binding supplies it, and null is an accepted argument.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use the variant without a component.
   */
  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot keeps LayoutInflater's meaning: true adds the inflated views to root, while
    // false uses root only for layout parameters.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use the variant without a component.
   */
  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the returned binding's root view has no
    // parent and the caller must place it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use the variant without a component.
   */
  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind gets a binding for a view already inflated from this layout id; the
    // cast assumes that binding is of this type.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
