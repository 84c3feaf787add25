/*
 * Binds the sign-up screen's views to a SignupViewModel in both directions: five text fields are
 * filled from the view model's confPassword, mobile, garageName, email and password getters, edits
 * flow back through the matching setters, and the sign-up button calls onSignupClick. The
 * constructor maps the inflated view tree into an array, hands the views to the superclass and
 * marks everything dirty. setViewModel and invalidateAll set bits in a shared dirty mask under
 * this object's lock and request a rebind. executeBindings later takes and clears that mask and
 * uses it to choose which view updates to run. Every path that reaches the view model checks a
 * local copy of it for null first.
 */
package com.teldevio.servicekarvendor.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldevio.servicekarvendor.R;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding implements com.teldevio.servicekarvendor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get slots 7 to 11. These come after the root
        // at 0 and the bound fields and button at 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left, 7);
        sViewsWithIds.put(R.id.top, 8);
        sViewsWithIds.put(R.id.right, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.c1, 11);
    }
    @NonNull
    private final ScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 12-slot array, one more than the highest slot,
        // 11; no included layouts are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 to 11 are cast to the types of the ids registered above: Guideline for left, top
        // and right, ImageView for imageView2 and ConstraintLayout for c1. A slot mismatch fails
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            );
        // Tags on bound views are cleared once they are mapped, and setRootTag then links this
        // binding to the root view.
        this.buttonSignup.setTag(null);
        this.editConfpass.setTag(null);
        this.editEmail.setTag(null);
        this.editGaragename.setTag(null);
        this.editMobileno.setTag(null);
        this.editPass.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.teldevio.servicekarvendor.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass installs the listeners, including mCallback1
        // assigned just before, and fills the fields.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x2 instead of ORing it. Dropping a pending 0x1 loses nothing,
     * because executeBindings runs text updates on 0x3 and 0x2 & 0x3 = 0x2 is nonzero. 0x2 & 0x2
     * also runs listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only id 1, the id setViewModel reports to notifyPropertyChanged, is accepted; any other id
     * returns false with no effect. A non-null object of another type throws ClassCastException,
     * and null clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.teldevio.servicekarvendor.viewmodel.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs in 0x1, which passes the 0x3 text test but not the 0x2 listener test, so a new view
     * model refreshes the five texts without reinstalling listeners. Views refresh only after this
     * call or invalidateAll, since onFieldChange never reports a change.
     */
    @Override
    public void setViewModel(@Nullable com.teldevio.servicekarvendor.viewmodel.SignupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a setViewModel arriving mid-pass
        // leaves fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfPassword = null;
        java.lang.String viewModelMobile = null;
        java.lang.String viewModelGarageName = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelPassword = null;
        // Read once so every getter in this pass hits the same object even if setViewModel runs
        // meanwhile. When it is null, all five strings stay null and the fields are blanked.
        com.teldevio.servicekarvendor.viewmodel.SignupViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.confPassword
                    viewModelConfPassword = viewModel.getConfPassword();
                    // read viewModel.mobile
                    viewModelMobile = viewModel.getMobile();
                    // read viewModel.garageName
                    viewModelGarageName = viewModel.getGarageName();
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
        }
        // Listeners go on before the texts in the same pass, so the setText calls below already
        // reach the inverse listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonSignup.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editConfpass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confPassChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editGaragename, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, garageNameChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMobileno, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passChangedListener);
        }
        // TextViewBindingAdapter.setText skips the write when the field already holds the same
        // characters. Text echoed back from the view model therefore does not reset the cursor or
        // re-fire the watchers.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editConfpass, viewModelConfPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEmail, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editGaragename, viewModelGarageName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editMobileno, viewModelMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPass, viewModelPassword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.teldevio.servicekarvendor.viewmodel.SignupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1, built with id 1, is the only click callback.
        // The local copy keeps a concurrent setViewModel(null) from landing between the test and
        // the call, and with no view model a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSignupClick();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener confPassChangedListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each change to the confirm-password field. getTextString reads the text, and
        // with a view model set it goes to setConfPassword; otherwise the edit stays only in the
        // view.
        @Override
        public void onChange() {
            // Inverse of viewModel.confPassword
            //         is viewModel.setConfPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editConfpass);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.teldevio.servicekarvendor.viewmodel.SignupViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setConfPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener emailChangedListener = new androidx.databinding.InverseBindingListener() {
        // Same flow for the email field into setEmail, with the null test and the call made on one
        // local copy of mViewModel.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editEmail);
            // localize variables for thread safety
            // viewModel
            com.teldevio.servicekarvendor.viewmodel.SignupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener garageNameChangedListener = new androidx.databinding.InverseBindingListener() {
        // Garage-name edits go to setGarageName untrimmed and unchecked; an emptied field arrives
        // as an empty string, not null.
        @Override
        public void onChange() {
            // Inverse of viewModel.garageName
            //         is viewModel.setGarageName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editGaragename);
            // localize variables for thread safety
            // viewModel
            com.teldevio.servicekarvendor.viewmodel.SignupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setGarageName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener mobileChangedListener = new androidx.databinding.InverseBindingListener() {
        // Mobile edits go to setMobile as plain text, with no digit or length check in this
        // binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile
            //         is viewModel.setMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editMobileno);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.teldevio.servicekarvendor.viewmodel.SignupViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setMobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener passChangedListener = new androidx.databinding.InverseBindingListener() {
        // Password edits go to setPassword, while the confirm field writes setConfPassword
        // separately; this binding never compares the two.
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPass);
            // localize variables for thread safety
            // viewModel
            com.teldevio.servicekarvendor.viewmodel.SignupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
