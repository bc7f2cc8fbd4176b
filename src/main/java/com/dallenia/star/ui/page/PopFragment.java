/*
 * Lets the user set or change a password through two fields that must match. onCreateView inflates
 * pop_layout and runs initViewModels, which observes the PopViewModel result and toast LiveData
 * and copies the user's ironMan flag into passwordSet. It then binds the handler and view model
 * and runs initView, which picks the title from passwordSet, masks both fields and installs the
 * view model's character filter. PopClickHandler validates the input and submits it through
 * userPop; the result comes back in onPasswordSetResult, which on success marks the user info and
 * navigates up. Two toggles switch each field between hidden and visible text.
 */
package com.dallenia.star.ui.page;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.navigation.fragment.NavHostFragment;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.PopViewModel;

import app.context.StatusBarHelper;
import app.stat2.StatManager;
import app.ui.adapter2.UiStateViewModel;
import app.ui.binding.PopBinding;
import app.ui.fragment.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PopFragment extends BaseFragment {
    /**
     * View model holding the user-info LiveData; it is read to initialise passwordSet and updated
     * after a successful submit.
     */
    public AppViewModel appViewModel;
    public PopBinding binding;
    /**
     * Holds the submit result and toast events, the passwordSet flag and the two flags that the
     * visibility toggles flip.
     */
    public PopViewModel viewModel;

    /**
     * Must run before initView, since the title there reads passwordSet. The result observer uses
     * the view lifecycle owner, so it stops when the view is destroyed.
     */
    public final void initViewModels() {
        this.viewModel = getFragmentViewModel(PopViewModel.class);
        this.appViewModel = getApplicationViewModel(AppViewModel.class);
        PopViewModel popViewModel = this.viewModel;
        if (popViewModel != null) {
            popViewModel.getUserPopResult().observe(getViewLifecycleOwner(), result -> onPasswordSetResult(this, result));
            UiStateViewModel popViewModel2 = this.viewModel;
            if (popViewModel2 != null) {
                // observeInFragment takes the fragment itself rather than the view lifecycle
                // owner; onToastRequested ignores a null resource id.
                popViewModel2.getShowToast().observeInFragment(this, resId -> onToastRequested(this, resId));
                AppViewModel appViewModel2 = this.appViewModel;
                if (appViewModel2 != null) {
                    // passwordSet mirrors ironMan. It is only initialised when user info
                    // is already loaded; otherwise it keeps its prior value.
                    UserInfo userInfo = (UserInfo) appViewModel2.getUserInfoLiveData().getValue();
                    if (userInfo != null) {
                        PopViewModel popViewModel3 = this.viewModel;
                        if (popViewModel3 != null) {
                            ObservableBoolean passwordSet = popViewModel3.getPasswordSet();
                            AppViewModel appViewModel3 = this.appViewModel;
                            if (appViewModel3 != null) {
                                Object value = appViewModel3.getUserInfoLiveData().getValue();
                                // The value is read a second time here; checkNotNull throws if it
                                // became null between the two reads.
                                Intrinsics.checkNotNull(value);
                                passwordSet.set(((UserInfo) value).getIronMan());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    /**
     * Handles each userPop result, and a null Boolean throws at the check. True shows the success
     * toast, updates the stored user info if needed and navigates up. False shows a long error
     * toast and keeps the screen open.
     */
    public static final void onPasswordSetResult(PopFragment popFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(popFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            popFragment.showShortToast(R.string.pop_success);
            AppViewModel appViewModel2 = popFragment.appViewModel;
            if (appViewModel2 != null) {
                UserInfo userInfo = (UserInfo) appViewModel2.getUserInfoLiveData().getValue();
                // Only a change is pushed through applyUserInfo. Once ironMan is true, passwordSet
                // is derived as true on the next initViewModels.
                if (userInfo != null && !userInfo.getIronMan()) {
                    userInfo.setIronMan(true);
                    AppViewModel appViewModel3 = popFragment.appViewModel;
                    if (appViewModel3 != null) {
                        // The same UserInfo object is changed in place and then posted back
                        // through postUserInfo.
                        appViewModel3.postUserInfo(userInfo, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
                        throw null;
                    }
                }
                // Navigates up after every successful result, whether or not the user info was
                // updated above.
                NavHostFragment.findNavController(popFragment).navigateUp();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
            throw null;
        }
        popFragment.showLongToast(R.string.pop_error);
    }

    /**
     * Shows a short toast for each resource id emitted by showToast; null ids are skipped.
     */
    public static final void onToastRequested(PopFragment popFragment, Integer num) {
        Intrinsics.checkNotNullParameter(popFragment, "this$0");
        if (num != null) {
            popFragment.showShortToast(num.intValue());
        }
    }

    /**
     * Configures the title, masking and filtering of both fields and logs the screen view. It
     * reads both binding and viewModel, so it must run after onCreateView has set both.
     */
    public final void initView() {
        PopBinding popBinding = this.binding;
        if (popBinding != null) {
            popBinding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
                @Override
                public void onBackClick() {
                    // The handler is fetched from the binding at click time, so the button uses
                    // whatever handler onCreateView stored; if none is set, nothing happens.
                    PopBinding titleBinding = PopFragment.this.binding;
                    if (titleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    PopClickHandler handler = titleBinding.getHandler();
                    if (handler != null) {
                        handler.navigateBack();
                    }
                }
            });
            PopBinding popBinding2 = this.binding;
            // The title defaults to the modify text and switches to the set-password title only
            // when passwordSet is false. For example, a user with ironMan true sees the modify
            // title, while a user whose info was not yet loaded sees the title for whatever
            // passwordSet already held.
            int i = R.string.pop_modify;
            if (popBinding2 != null) {
                CommonTitleLayout commonTitleLayout = popBinding2.titleLayout;
                PopViewModel popViewModel = this.viewModel;
                if (popViewModel != null) {
                    if (!popViewModel.getPasswordSet().get()) {
                        i = R.string.pop_title;
                    }
                    commonTitleLayout.setTitle(i);
                    PopBinding popBinding3 = this.binding;
                    if (popBinding3 != null) {
                        StatusBarHelper.applyStatusBarPadding(popBinding3.titleLayout);
                        PopBinding popBinding4 = this.binding;
                        if (popBinding4 != null) {
                            // 129: hidden password text, 145: visible password text
                            popBinding4.inputOne.setInputType(129);
                            PopBinding popBinding5 = this.binding;
                            if (popBinding5 != null) {
                                popBinding5.inputTwo.setInputType(129);
                                PopViewModel popViewModel2 = this.viewModel;
                                if (popViewModel2 != null) {
                                    // A single filter instance, an inner class of the view model,
                                    // is shared by both fields. setFilters replaces any filters
                                    // the layout already declared on them.
                                    InputFilter[] inputFilterArr = {popViewModel2.new InputCharFilter()};
                                    PopBinding popBinding6 = this.binding;
                                    if (popBinding6 != null) {
                                        popBinding6.inputOne.setFilters(inputFilterArr);
                                        PopBinding popBinding7 = this.binding;
                                        if (popBinding7 != null) {
                                            popBinding7.inputTwo.setFilters(inputFilterArr);
                                            // Logs setting_password_show once per view creation,
                                            // with no extra parameters.
                                            StatManager.INSTANCE.trackEvent("setting_password_show", null);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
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
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching; the view is returned for the fragment manager to add.
        View inflate = layoutInflater.inflate(R.layout.pop_layout, viewGroup, false);
        // View models come first, so setViewModel below and initView find viewModel set.
        initViewModels();
        PopBinding bind = PopBinding.bind(inflate);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        this.binding = bind;
        if (bind != null) {
            bind.setLifecycleOwner(getViewLifecycleOwner());
            PopBinding popBinding = this.binding;
            if (popBinding != null) {
                // The handler must be in the binding before initView, because the title back
                // listener fetches it from there.
                popBinding.setHandler(new PopClickHandler());
                PopBinding popBinding2 = this.binding;
                if (popBinding2 != null) {
                    PopViewModel popViewModel = this.viewModel;
                    if (popViewModel != null) {
                        // Gives the layout access to the view model's observable flags.
                        popBinding2.setViewModel(popViewModel);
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
     * Click target exposed to the layout as the binding's handler variable; each method works
     * through the enclosing fragment's binding and view model.
     */
    public final class PopClickHandler {
        public PopClickHandler() {
            Intrinsics.checkNotNullParameter(PopFragment.this, "this$0");
        }

        public final void navigateBack() {
            NavHostFragment.findNavController(PopFragment.this).navigateUp();
        }

        /**
         * Validates the two fields and submits the first one. Mismatch is checked first, so abc
         * and abd give the confirm error even though both are short. Matching 12345 twice gives
         * the short error, and matching 123456 twice calls userPop with the view model's selected
         * type. Nothing is sent on either error, and the outcome arrives later through
         * onPasswordSetResult.
         */
        public final void submitPassword() {
            PopBinding popBinding = PopFragment.this.binding;
            if (popBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String obj = popBinding.inputOne.getText().toString();
            PopBinding popBinding2 = PopFragment.this.binding;
            if (popBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String obj2 = popBinding2.inputTwo.getText().toString();
            if (!Intrinsics.areEqual(obj, obj2)) {
                PopFragment.this.showShortToast(R.string.pop_confirm_error);
            } else if (obj.length() < 6 || obj2.length() < 6) {
                PopFragment.this.showShortToast(R.string.pop_short_error);
            } else {
                PopViewModel popViewModel = PopFragment.this.viewModel;
                if (popViewModel != null) {
                    PopViewModel popViewModel2 = PopFragment.this.viewModel;
                    if (popViewModel2 != null) {
                        popViewModel.userPop(obj, popViewModel2.getSelectedType());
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

        /**
         * Toggles visibility of the first field, with agreeChecked holding its state: flipping it
         * to true shows the text, and flipping it to false hides it again.
         */
        public final void toggleNewVisibility() {
            PopViewModel popViewModel = PopFragment.this.viewModel;
            if (popViewModel != null) {
                PopViewModel popViewModel2 = PopFragment.this.viewModel;
                if (popViewModel2 != null) {
                    // The flag is flipped first, and its new value then picks the input type.
                    popViewModel.getAgreeChecked().set(!popViewModel2.getAgreeChecked().get());
                    PopViewModel popViewModel3 = PopFragment.this.viewModel;
                    if (popViewModel3 != null) {
                        if (popViewModel3.getAgreeChecked().get()) {
                            PopBinding popBinding = PopFragment.this.binding;
                            if (popBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            popBinding.inputOne.setInputType(145);
                        } else {
                            PopBinding popBinding = PopFragment.this.binding;
                            if (popBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            popBinding.inputOne.setInputType(129);
                        }
                        PopBinding popBinding2 = PopFragment.this.binding;
                        if (popBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        EditText inputOne = popBinding2.inputOne;
                        PopBinding popBinding3 = PopFragment.this.binding;
                        if (popBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // The cursor is placed at the end of the current text after the type
                        // change, so further typing appends.
                        inputOne.setSelection(popBinding3.inputOne.getText().length());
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
         * Same as the first toggle, but for the confirmation field and driven by the
         * passwordVisible flag.
         */
        public final void toggleConfirmVisibility() {
            PopViewModel popViewModel = PopFragment.this.viewModel;
            if (popViewModel != null) {
                PopViewModel popViewModel2 = PopFragment.this.viewModel;
                if (popViewModel2 != null) {
                    popViewModel.getPasswordVisible().set(!popViewModel2.getPasswordVisible().get());
                    PopViewModel popViewModel3 = PopFragment.this.viewModel;
                    if (popViewModel3 != null) {
                        if (popViewModel3.getPasswordVisible().get()) {
                            PopBinding popBinding = PopFragment.this.binding;
                            if (popBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            popBinding.inputTwo.setInputType(145);
                        } else {
                            PopBinding popBinding = PopFragment.this.binding;
                            if (popBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            popBinding.inputTwo.setInputType(129);
                        }
                        PopBinding popBinding2 = PopFragment.this.binding;
                        if (popBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        EditText inputTwo = popBinding2.inputTwo;
                        PopBinding popBinding3 = PopFragment.this.binding;
                        if (popBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // Keeps the cursor at the end of the confirmation text after the type
                        // change.
                        inputTwo.setSelection(popBinding3.inputTwo.getText().length());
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
    }
}
