/*
 * Shows the first sign-up page, where tapping female or male stores 2 or 1 in the activity view
 * model's countdown field, logs the choice and moves to the name page. The A/B value from the app
 * view model shapes the page: 1 hides the title and marks the binding as selected. Only 2 lets
 * back, from the title or the system, navigate up. A third-party login link opens the login page
 * with a flag set.
 */
package com.dallenia.star.user.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.stat.StatEntity;

import app.ui.adapter2.NavigationHelper;
import app.context.StatusBarHelper;
import app.ui.binding.RegisterGenderBinding;
import app.auth.common.ProfileEditFragment;
import app.stat2.StatManager;

public final class RegisterGenderFragment extends ProfileEditFragment {
    public RegisterGenderBinding mBinding;

    public final void initView() {
        boolean z = true;
        registerBackPressCallback(true);
        mBinding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                GenderPageActions listener = mBinding.getListener();
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        // With value 1 the title is gone, so the status bar padding is fitted to the female text
        // instead.
        if (getMAppViewModel().getAbParam() == 1) {
            mBinding.titleLayout.setVisibility(View.GONE);
            StatusBarHelper.fitStatusBar(mBinding.femaleText);
        } else {
            StatusBarHelper.fitStatusBar(mBinding.titleLayout);
        }
        // Selected is true only when the A/B value is 1, because z is always true.
        mBinding.setSelected(getMAppViewModel().getAbParam() != 1 ? false : z);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless the A/B value is 2, and onBackClick repeats the same check.
        if (getMAppViewModel().getAbParam() == 2) {
            GenderPageActions listener = mBinding.getListener();
            if (listener != null) {
                listener.onBackClick();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.register_gender, viewGroup, false);
        RegisterGenderBinding binding = RegisterGenderBinding.bind(inflate);
        mBinding = binding;
        // initView reads getMAppViewModel, so the view models are set up before it runs.
        initViewModels();
        initView();
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.setViewModel(getViewModel());
        // The listener is set after initView; this works because the title callback reads it only
        // when tapped.
        mBinding.setListener(new GenderPageActions());
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getActivityViewModel().setCanExit(true);
        StatManager statManager = StatManager.instance;
        // Logs the page display with the A/B value in the fourth field and code 503.
        StatEntity statEntity = new StatEntity(null, null, null, String.valueOf(getMAppViewModel().getAbParam()), null, null, null, null, null, 503, null);
        statManager.trackEvent("new_start_show", statEntity);
    }

    public final class GenderPageActions {
        public final void onBackClick() {
            if (RegisterGenderFragment.this.getMAppViewModel().getAbParam() == 2) {
                androidx.navigation.fragment.NavHostFragment.findNavController(RegisterGenderFragment.this).navigateUp();
            }
        }

        public final void openThirdLogin() {
            RegisterGenderFragment registerGenderFragment = RegisterGenderFragment.this;
            Bundle bundle = new Bundle();
            // The login page receives show_third_login set to true.
            bundle.putBoolean("show_third_login", true);
            NavigationHelper.navigateFragmentToWithArgs(registerGenderFragment, R.id.loginFragment, bundle);
        }

        public final void chooseFemale() {
            // Gender is kept in the countdown field, 2 here and 1 for male, and the name and
            // avatar pages read it later.
            RegisterGenderFragment.this.getActivityViewModel().getCountdown().set(2);
            StatManager statManager = StatManager.instance;
            StatEntity statEntity = new StatEntity(null, "2", null, String.valueOf(RegisterGenderFragment.this.getMAppViewModel().getAbParam()), null, null, null, null, null, 501, null);
            statManager.trackEvent("new_start_genderchoose", statEntity);
            NavigationHelper.navigateFragmentTo(RegisterGenderFragment.this, R.id.registerNameFragment);
        }

        public final void chooseMale() {
            RegisterGenderFragment.this.getActivityViewModel().getCountdown().set(1);
            StatManager statManager = StatManager.instance;
            StatEntity statEntity = new StatEntity(null, "1", null, String.valueOf(RegisterGenderFragment.this.getMAppViewModel().getAbParam()), null, null, null, null, null, 501, null);
            statManager.trackEvent("new_start_genderchoose", statEntity);
            NavigationHelper.navigateFragmentTo(RegisterGenderFragment.this, R.id.registerNameFragment);
        }
    }
}
