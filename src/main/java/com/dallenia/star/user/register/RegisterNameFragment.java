/*
 * Runs the profile page of sign-up: the user types a nickname, can switch gender, and picks an
 * avatar from the album or from a default picker. onViewCreated wires three observers on the
 * fragment's view model: the loading state drives a spinner, an avatar result writes a url into
 * the activity view model's getAdTitle field, and an update result copies nickname, avatar and
 * gender into the cached UserInfo. Submitting stores the name in getAdSubtitle before calling
 * submitProfile; a successful update ends in onProfileDone, which opens the main page and finishes
 * the activity. If no avatar is set yet, one is requested for the current gender.
 */
package com.dallenia.star.user.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.UrlSpanTextView;
import com.dallenia.stat.StatEntity;

import app.ui.adapter2.NavigationHelper;
import app.context.Logger;
import app.context.StatusBarHelper;
import app.ui.binding.FragmentRegisterNameBinding;
import app.auth.common.ProfileEditFragment;
import app.stat2.StatManager;

import kotlin.Unit;

public final class RegisterNameFragment extends ProfileEditFragment {
    public FragmentRegisterNameBinding mBinding;

    // Shows or hides the loading view while the profile is being saved.
    public static final void onProgressChanged(RegisterNameFragment registerNameFragment, Boolean inProgress) {
        // A null value leaves the loading view as it is.
        if (inProgress == null) {
            return;
        }
        if (inProgress.booleanValue()) {
            registerNameFragment.mBinding.loadingView.setVisibility(View.VISIBLE);
            registerNameFragment.mBinding.loadingView.start();
        } else {
            registerNameFragment.mBinding.loadingView.setVisibility(View.GONE);
            registerNameFragment.mBinding.loadingView.stop();
        }
    }

    /**
     * Stores the url delivered after requestAvatar in the getAdTitle field, the same field the
     * avatar picker writes in the sign-up host.
     */
    public static final void onAvatarResult(RegisterNameFragment registerNameFragment, String avatarUrl) {
        registerNameFragment.getActivityViewModel().getAdTitle().set(avatarUrl);
    }

    // Copies the entered profile into the cached user info once the update succeeded.
    public static final void onUpdateResult(RegisterNameFragment registerNameFragment, Boolean success) {
        if (success.booleanValue()) {
            registerNameFragment.showShortToast(R.string.editing_success);
            UserInfo userInfo = (UserInfo) registerNameFragment.getMAppViewModel().getUserInfoLiveData().getValue();
            if (userInfo != null) {
                // A null nickname becomes the empty string before it is copied into the cached
                // user.
                String nickname = (String) registerNameFragment.getActivityViewModel().getAdSubtitle().get();
                if (nickname == null) {
                    nickname = "";
                }
                userInfo.setNickname(nickname);
                // An uploaded avatar uri wins over the default url in getAdTitle, and if both are
                // empty the cached photo is left unchanged. In either case the same url fills both
                // the profile photo and the HD avatar.
                if (!TextUtils.isEmpty((CharSequence) registerNameFragment.getViewModel().getAvatarUri().getValue())) {
                    Object value = registerNameFragment.getViewModel().getAvatarUri().getValue();
                    userInfo.setProfilePhoto((String) value);
                    Object value2 = registerNameFragment.getViewModel().getAvatarUri().getValue();
                    userInfo.setHdAvatar((String) value2);
                } else if (!TextUtils.isEmpty((CharSequence) registerNameFragment.getActivityViewModel().getAdTitle().get())) {
                    Object defaultAvatar = registerNameFragment.getActivityViewModel().getAdTitle().get();
                    userInfo.setProfilePhoto((String) defaultAvatar);
                    userInfo.setHdAvatar(userInfo.getProfilePhoto());
                }
                // Gender comes from the countdown field, 1 for male or 2 for female, as set by the
                // gender buttons.
                userInfo.setGender(registerNameFragment.getActivityViewModel().getCountdown().get());
                registerNameFragment.getMAppViewModel().postUserInfo(userInfo, true);
            }
            // onProfileDone runs even when no cached UserInfo exists, so the flow still finishes.
            registerNameFragment.onProfileDone();
            return;
        }
        // On failure nothing navigates, so the page stays open for another submit.
        registerNameFragment.showLongToast(R.string.editing_failed);
    }

    @Override
    public void onBackPressed() {
        // System back uses the handler's navigate-up, the same action the page's back control
        // binds to.
        NamePageActions listener = mBinding.getHandler();
        if (listener != null) {
            listener.onBackClick();
        }
    }

    public final void initView() {
        UrlSpanTextView urlSpanTextView = mBinding.agreementView;
        setupAgreementText(urlSpanTextView);
        StatusBarHelper.fitStatusBar(mBinding.tipView);
    }

    @Override
    public void onProfileDone() {
        Logger.debug("dlmu", "onRegisterDone.....");
        super.onProfileDone();
        // A jump url, when present, is forwarded to the main page as route_url; unit only records
        // whether that branch ran, so the plain navigation below is skipped.
        String jumpUrl = getActivityViewModel().getJumpUrl();
        Unit unit;
        if (jumpUrl == null) {
            unit = null;
        } else {
            Logger.info("mainapp", "to main, url = " + jumpUrl);
            Bundle bundle = new Bundle();
            bundle.putString("route_url", jumpUrl);
            unit = Unit.INSTANCE;
            NavigationHelper.navigateFragmentToWithArgs(this, R.id.mainFragment, bundle);
        }
        if (unit == null) {
            NavigationHelper.navigateFragmentTo(this, R.id.mainFragment);
        }
        // Both branches end by finishing the host activity, if the fragment is still attached to
        // one.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setRegisterFlow(true);
        initViewModels();
        View inflate = layoutInflater.inflate(R.layout.fragment_register_name, viewGroup, false);
        FragmentRegisterNameBinding binding = FragmentRegisterNameBinding.inflate(inflate);
        mBinding = binding;
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The layout binds to the activity view model, so the name, gender and avatar it holds
        // outlive this fragment's view.
        mBinding.setViewModel(getActivityViewModel());
        mBinding.setHandler(new NamePageActions());
        initView();
        registerBackPressCallback(true);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RegisterNameFragment fragment = this;
        getViewModel().getShowLoading().observeInFragment(this, bool -> onProgressChanged(fragment, bool));
        getViewModel().getAvatarResult().observe(getViewLifecycleOwner(), str -> onAvatarResult(fragment, str));
        getViewModel().getUpdateSuccess().observe(getViewLifecycleOwner(), bool -> onUpdateResult(fragment, bool));
        // A default avatar is requested for the stored gender only when no avatar url is stored
        // yet; the reply arrives through getAvatarResult.
        if (TextUtils.isEmpty((CharSequence) getActivityViewModel().getAdTitle().get())) {
            getViewModel().requestAvatar(getActivityViewModel().getCountdown().get());
        }
        // Refills the input from the stored name, for example when the view is created again.
        if (!TextUtils.isEmpty((CharSequence) getActivityViewModel().getAdSubtitle().get())) {
            mBinding.nameInput.setText((CharSequence) getActivityViewModel().getAdSubtitle().get());
        }
        StatManager statManager = StatManager.instance;
        // Logs the page display with gender, A/B value and code 501.
        StatEntity statEntity = new StatEntity(null, String.valueOf(getActivityViewModel().getCountdown().get()), null, String.valueOf(getMAppViewModel().getAbParam()), null, null, null, null, null, 501, null);
        statManager.trackEvent("new_profile_show", statEntity);
    }

    public final class NamePageActions {
        public final void onBackClick() {
            androidx.navigation.fragment.NavHostFragment.findNavController(RegisterNameFragment.this).navigateUp();
        }

        public final void pickFromAlbum() {
            // Posts 1001 to the activity view model's avatar index LiveData, where whatever
            // observes it acts on the album request.
            RegisterNameFragment.this.getActivityViewModel().getAvatarIndex().setValue(1001);
            StatManager statManager = StatManager.instance;
            StatEntity statEntity = new StatEntity(null, "register", null, null, null, null, null, null, null, 509, null);
            statManager.trackEvent("avatar_album", statEntity);
        }

        public final void useDefaultAvatar() {
            // Opens the avatarSelectFragment destination and logs the choice with code 509.
            NavigationHelper.navigateFragmentTo(RegisterNameFragment.this, R.id.avatarSelectFragment);
            StatManager statManager = StatManager.instance;
            StatEntity statEntity = new StatEntity(null, "register", null, null, null, null, null, null, null, 509, null);
            statManager.trackEvent("avatar_default", statEntity);
        }

        public final void chooseFemale() {
            // Same gender change as on the gender page but without navigating, so the user stays
            // to finish the profile.
            RegisterNameFragment.this.getActivityViewModel().getCountdown().set(2);
            StatManager statManager = StatManager.instance;
            StatEntity statEntity = new StatEntity(null, "2", null, String.valueOf(RegisterNameFragment.this.getMAppViewModel().getAbParam()), null, null, null, null, null, 501, null);
            statManager.trackEvent("new_start_genderchoose", statEntity);
        }

        public final void chooseMale() {
            RegisterNameFragment.this.getActivityViewModel().getCountdown().set(1);
            StatManager statManager = StatManager.instance;
            StatEntity statEntity = new StatEntity(null, "1", null, String.valueOf(RegisterNameFragment.this.getMAppViewModel().getAbParam()), null, null, null, null, null, 501, null);
            statManager.trackEvent("new_start_genderchoose", statEntity);
        }

        public final void onSubmit() {
            // Ignore clicks while a save is still in progress.
            if (RegisterNameFragment.this.getViewModel().getShowLoading().getValue() != null) {
                Boolean value = (Boolean) RegisterNameFragment.this.getViewModel().getShowLoading().getValue();
                if (value.booleanValue()) {
                    return;
                }
            }
            FragmentRegisterNameBinding binding = RegisterNameFragment.this.mBinding;
            String name = binding.nameInput.getText().toString();
            // Up to 30 characters are accepted, and an empty name also passes this check; for
            // example, 31 characters shows too_long and stores nothing.
            if (name.length() > 30) {
                RegisterNameFragment.this.showShortToast(R.string.too_long);
                return;
            }
            // The name is stored before submitProfile, so onUpdateResult later copies this same
            // value into the cached user.
            RegisterNameFragment.this.getActivityViewModel().getAdSubtitle().set(name);
            RegisterNameFragment.this.submitProfile();
            StatManager statManager = StatManager.instance;
            // The click event carries the typed name, gender, A/B value, user token and game
            // version under code 452.
            StatEntity statEntity = new StatEntity(name, String.valueOf(RegisterNameFragment.this.getActivityViewModel().getCountdown().get()), null, String.valueOf(RegisterNameFragment.this.getMAppViewModel().getAbParam()), AppViewModel.Companion.getUserToken(), AppViewModel.Companion.getGameVersion(), null, null, null, 452, null);
            statManager.trackEvent("new_profile_click", statEntity);
        }
    }
}
