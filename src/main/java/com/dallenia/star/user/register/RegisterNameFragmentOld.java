/*
 * Shows the nickname step of registration. It inflates and binds the layout, and routes the title
 * bar and the system back button to the same navigate-up. It also mirrors view-model LiveData into
 * the activity view model and a loading view. The inner ClickHandler, bound into the layout,
 * validates and submits the name or opens avatar choices, logging a StatEntity event for each
 * action. onProfileDone sends the user to the tabs screen and finishes the host activity.
 */
package com.dallenia.star.user.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.common.data.AppViewModel;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.baselib.ui.view.UrlSpanTextView;
import com.dallenia.stat.StatEntity;

import app.auth.common.ProfileEditFragment;
import app.context.StatusBarHelper;
import app.ui.adapter2.NavigationHelper;
import app.ui.binding.RegisterNameBinding;
import app.lifecycle.DualAppChecker;
import app.stat2.StatManager;

import xiaofei.library.hermes.R;

public final class RegisterNameFragmentOld extends ProfileEditFragment {

  /**
   * Null until onCreateView binds the inflated view; the other methods dereference it without a
   * null check.
   */
  public RegisterNameBinding mBinding;

  @Override
  public void onBackPressed() {
    // The handler is read back from the binding rather than kept in a field; the null check covers
    // a binding whose handler was never set.
    ClickHandler clickHandler = mBinding.getClickHandler();
    if (clickHandler != null) {
      clickHandler.goBack();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // View models are prepared before binding, because the following lines hand
    // getActivityViewModel() to the layout.
    initViewModels();
    View view = inflater.inflate(R.layout.fragment_register_name_old, container, false);
    mBinding = RegisterNameBinding.bind(view);
    // With the view's lifecycle owner, layout expressions can observe LiveData and stop observing
    // when the view is destroyed.
    mBinding.setLifecycleOwner(getViewLifecycleOwner());
    mBinding.setSplashViewModel(getActivityViewModel());
    // Set before initView, because its title listener and the layout's click bindings read the
    // handler from the binding.
    mBinding.setClickHandler(new ClickHandler());
    initView();
    return view;
  }

  @Override
  public int getDefaultAvatarResId() {
    return R.id.action_registerNameFragmentOld_to_webViewActivity2;
  }

  public final void initView() {
    // Back presses are routed to onBackPressed from here on.
    registerBackPressCallback(true);
    // The title bar's back arrow takes the same goBack path as the system back button.
    mBinding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
      @Override
      public void onBackClick() {
        ClickHandler clickHandler = mBinding.getClickHandler();
        if (clickHandler != null) {
          clickHandler.goBack();
        }
      }
    });

    UrlSpanTextView tvAgreement = mBinding.agreementText;
    setupAgreementText(tvAgreement);

    StatusBarHelper.fitStatusBar(mBinding.titleLayout);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The registration source stays on the activity view model (countdown); this view model keeps no copy.
    getViewModel().getAvatarResult().observe(getViewLifecycleOwner(),
        new Observer<String>() {
          @Override
          public void onChanged(String s) {
            getActivityViewModel().getAdTitle().set(s);
          }
        });

    // A null value is ignored; true shows and animates the loading view, false hides it and stops
    // the animation. submitName reads the same flag to drop taps while a request is pending.
    getViewModel().getShowLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (aBoolean != null) {
          if (aBoolean) {
            mBinding.loadingView.setVisibility(View.VISIBLE);
            mBinding.loadingView.startLoading();
          } else {
            mBinding.loadingView.setVisibility(View.GONE);
            mBinding.loadingView.stopLoading();
          }
        }
      }
    });

    // Mask 501 (binary 111110101) blanks every argument except bits 1 and 3, so the event carries
    // label = countdown and extra = abParam, and the other slots stay out of the params.
    StatManager.instance.trackEvent("new_profile_show", new StatEntity(null,
        String.valueOf(getActivityViewModel().getCountdown().get()), null,
        String.valueOf(getMAppViewModel().getAbParam()), null, null, null, null, null, 501, null));
  }

  @Override
  public void onProfileDone() {
    super.onProfileDone();
    // Mask 509 blanks everything but the label, so only label = local reaches the params.
    StatManager.instance.trackEvent("third_party_registered_done", new StatEntity(null,
        "local", null, null, null, null, null, null, null, 509, null));
    // Navigation is requested before the activity is finished; if the fragment is already
    // detached, getActivity() is null and only the navigation happens.
    NavigationHelper.navigateFragmentTo(this, (int) R.id.TabsFragment);
    Activity activity = getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  /**
   * An inner class, so it can reach the fragment's view models, binding and toasts; the single
   * instance stored in the binding serves the layout clicks and both back paths.
   */
  public final class ClickHandler {

    public final void submitName() {
      // Taps while loading is true are dropped, preventing a second submission; a null loading
      // value counts as not loading.
      if (getViewModel().getShowLoading().getValue() != null
          && (getViewModel().getShowLoading().getValue()).booleanValue()) {
        return;
      }
      String name = mBinding.nameInput.getText().toString();
      // Length counts UTF-16 units: 15 passes and 16 shows the too-long toast. An empty name is
      // not rejected here.
      if (name.length() > 15) {
        showShortToast(R.string.nickname_too_long);
        return;
      }
      // A true dual-app result stops with the long error toast before anything is stored.
      if (DualAppChecker.INSTANCE.checkDualApp()) {
        showLongToast(R.string.error_toast_error);
        return;
      }

      // The name is stored on the activity view model before submitProfile is called, and the
      // event is logged only after it returns.
      getActivityViewModel().getAdSubtitle().set(name);
      submitProfile();
      // Mask 452 (256+128+64+4) blanks refer, extra3, extra4 and extra5. That leaves action =
      // name, label = countdown, extra = abParam, and extra1 and extra2 from the app view model.
      StatManager.instance.trackEvent("new_profile_click", new StatEntity(name,
          String.valueOf(getActivityViewModel().getCountdown().get()), null,
          String.valueOf(getMAppViewModel().getAbParam()),
          AppViewModel.Companion.getUserToken3(),
          AppViewModel.Companion.getGameVersion(), null, null, null, 452, null));
    }

    public final void pickAlbum() {
      // Only writes 1001 into the activity view model's avatar index; observers of that value act
      // on it. The event's label is register.
      getActivityViewModel().getAvatarIndex().setValue(1001);
      StatManager.instance
          .trackEvent("avatar_album", new StatEntity(null, "register", null, null, null, null,
              null, null, null, 509, null));
    }

    public final void pickDefaultAvatar() {
      NavigationHelper.navigateFragmentTo(RegisterNameFragmentOld.this,
          R.id.actionRegisterNameToRegisterAvatar);
      StatManager.instance.trackEvent("avatar_default", new StatEntity(null, "register",
          null, null, null, null, null, null, null, 509, null));
    }

    public final void goBack() {
      // Pops one level of this fragment's navigation graph; both back paths end here.
      androidx.navigation.fragment.NavHostFragment.findNavController(RegisterNameFragmentOld.this).navigateUp();
    }
  }
}
