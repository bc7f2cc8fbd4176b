/*
 * Takes a password in a single masked field and, when the view model reports success, moves to the
 * charge center. onCreateView inflates pop_input_layout and runs initViewModel to observe the
 * PopViewModel submit result. It then binds the click handler and view model and runs initView for
 * the title and masking. PopInputClickHandler sends the entered text through userPop with the view
 * model's default type, and onPasswordResult reacts to the answer. A toggle switches the field
 * between hidden and visible text.
 */
package com.dallenia.star.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.PopViewModel;

import app.context.StatusBarHelper;
import app.ui.adapter2.NavigationHelper;
import app.ui.binding.BasePopInputBinding;
import app.ui.fragment.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PopInputFragment extends BaseFragment {
    /**
     * Binding for pop_input_layout, assigned in onCreateView; each reader throws
     * UninitializedPropertyAccessException naming mBinding while it is null.
     */
    public BasePopInputBinding binding;
    /**
     * Supplies the submit result LiveData, the agreeChecked flag used by the visibility toggle,
     * and the default type passed to userPop.
     */
    public PopViewModel viewModel;

    /**
     * Must run before onCreateView puts the view model into the binding. The observer uses the
     * view lifecycle owner, so it stops when the view is destroyed.
     */
    public final void initViewModel() {
        PopViewModel popViewModel = getFragmentViewModel(PopViewModel.class);
        this.viewModel = popViewModel;
        if (popViewModel != null) {
            popViewModel.getUserPopResult().observe(getViewLifecycleOwner(), result -> onPasswordResult(this, result));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    /**
     * Reacts to each userPop result, and a null Boolean throws at the check. True moves to the
     * charge center destination through NavigationHelper; false shows a long toast and stays on
     * this screen.
     */
    public static final void onPasswordResult(PopInputFragment popInputFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(popInputFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            NavigationHelper.navigateFragmentTo(popInputFragment, R.id.toChargeCenterFragment);
        } else {
            popInputFragment.showLongToast(R.string.pop_verify_error);
        }
    }

    /**
     * Wires the title back button, pads the title layout through StatusBarHelper and masks the
     * field; unlike the two-field screen, no input filter is installed.
     */
    public final void initView() {
        BasePopInputBinding basePopInputBinding = this.binding;
        if (basePopInputBinding != null) {
            basePopInputBinding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
                @Override
                public void onBackClick() {
                    BasePopInputBinding titleBinding = PopInputFragment.this.binding;
                    if (titleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The handler is read from the binding when the button is clicked; if none is
                    // set, the click does nothing.
                    PopInputClickHandler handler = titleBinding.getListener();
                    if (handler != null) {
                        handler.navigateBack();
                    }
                }
            });
            BasePopInputBinding basePopInputBinding2 = this.binding;
            if (basePopInputBinding2 != null) {
                StatusBarHelper.applyStatusBarPadding(basePopInputBinding2.titleLayout);
                BasePopInputBinding basePopInputBinding3 = this.binding;
                if (basePopInputBinding3 != null) {
                    // 129: hidden password text, 145: visible password text
                    basePopInputBinding3.editText.setInputType(129);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.pop_input_layout, viewGroup, false);
        // The view model is fetched before binding, so setViewModel below has it.
        initViewModel();
        BasePopInputBinding bind = BasePopInputBinding.bind(inflate);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        this.binding = bind;
        if (bind != null) {
            bind.setLifecycleOwner(getViewLifecycleOwner());
            BasePopInputBinding basePopInputBinding = this.binding;
            if (basePopInputBinding != null) {
                // The handler goes into the binding before initView, whose back listener reads it
                // from there.
                basePopInputBinding.setListener(new PopInputClickHandler());
                BasePopInputBinding basePopInputBinding2 = this.binding;
                if (basePopInputBinding2 != null) {
                    PopViewModel popViewModel = this.viewModel;
                    if (popViewModel != null) {
                        basePopInputBinding2.setViewModel(popViewModel);
                        initView();
                        return inflate;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Click target exposed to the layout as the binding's listener variable.
     */
    public final class PopInputClickHandler {
        public PopInputClickHandler() {
            Intrinsics.checkNotNullParameter(PopInputFragment.this, "this$0");
        }

        public final void navigateBack() {
            NavHostFragment.findNavController(PopInputFragment.this).navigateUp();
        }

        /**
         * Flips agreeChecked and uses its new value to choose the input type: true shows the text,
         * false hides it.
         */
        public final void toggleVisibility() {
            PopViewModel popViewModel = PopInputFragment.this.viewModel;
            if (popViewModel != null) {
                PopViewModel popViewModel2 = PopInputFragment.this.viewModel;
                if (popViewModel2 != null) {
                    popViewModel.getAgreeChecked().set(!popViewModel2.getAgreeChecked().get());
                    PopViewModel popViewModel3 = PopInputFragment.this.viewModel;
                    if (popViewModel3 != null) {
                        if (popViewModel3.getAgreeChecked().get()) {
                            BasePopInputBinding inputBinding = PopInputFragment.this.binding;
                            if (inputBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            inputBinding.editText.setInputType(145);
                        } else {
                            BasePopInputBinding inputBinding = PopInputFragment.this.binding;
                            if (inputBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            inputBinding.editText.setInputType(129);
                        }
                        BasePopInputBinding inputBinding2 = PopInputFragment.this.binding;
                        if (inputBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        EditText editText = inputBinding2.editText;
                        BasePopInputBinding inputBinding3 = PopInputFragment.this.binding;
                        if (inputBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // The cursor is placed at the end of the current text after the type
                        // change, so typing continues after it.
                        editText.setSelection(inputBinding3.editText.getText().length());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        /**
         * Sends whatever text is in the field, an empty one included, with no length check here;
         * the result arrives through onPasswordResult.
         */
        public final void submitInput() {
            BasePopInputBinding inputBinding = PopInputFragment.this.binding;
            if (inputBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String obj = inputBinding.editText.getText().toString();
            PopViewModel popViewModel = PopInputFragment.this.viewModel;
            if (popViewModel != null) {
                PopViewModel popViewModel2 = PopInputFragment.this.viewModel;
                if (popViewModel2 != null) {
                    popViewModel.userPop(obj, popViewModel2.getDefaultType());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
        }
    }
}
