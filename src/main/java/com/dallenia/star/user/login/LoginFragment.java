/*
 * Runs the login screen: it inflates and binds the layout, fills in the saved login id and the
 * agreement links, and turns taps routed through its ClickHandler into password, Facebook or
 * Google login requests on the view model. The view model answers through observed streams: a
 * third-party profile is fed back into requestLogin, while toast and loading values drive messages
 * and the spinner. The shared loginMode field is set by the login button tapped last. In
 * onUserInfoLoaded it decides whether a loaded user goes straight to the host screen or is handed
 * to the parent class's handling. onProfileDone then leads to either the robot screen or the host
 * screen.
 */
package com.dallenia.star.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.baselib.ui.view.UrlSpanTextView;
import com.dallenia.stat.StatEntity;

import app.api.WebApi;
import app.auth.common.ProfileEditFragment;
import app.context.InputUtils;
import app.context.Logger;
import app.context.SpUtils;
import app.context.StatusBarHelper;
import app.lifecycle.DualAppChecker;
import app.stat2.StatManager;
import app.ui.adapter2.NavigationHelper;
import app.ui.binding.FragmentLoginBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;

import xiaofei.library.hermes.R;

public final class LoginFragment extends ProfileEditFragment {
    /**
     * Assigned in onCreateView; every access checks it and throws an uninitialized-property error
     * while it is still null.
     */
    public FragmentLoginBinding binding;
    /**
     * Read from the show_third_login argument in initView; when true the register, clear-password
     * and visibility buttons are made visible.
     */
    public boolean showThirdLogin;
    /**
     * Provider name of the last third-party login started, "facebook" or "google", sent with
     * tracking events; stays empty until one of those buttons is tapped.
     */
    public String thirdPartyType = "";
    /**
     * The two constants below are the only values assigned to loginMode.
     */
    public final int passwordMode = 1;
    public final int thirdPartyMode = 2;
    // Login flow started last; decides how a loaded user is handled.
    public int loginMode = 1;

    /**
     * Observer for the third-party result. A non-null profile is forwarded to requestLogin with
     * the attached activity; null only hides the loading view that facebookLogin or googleLogin
     * made visible.
     */
    public static final void onThirdPartyInfoChanged(LoginFragment this$0, app.auth.common.UserInfo userInfo2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (userInfo2 != null) {
            this$0.getViewModel().requestLogin(this$0.getAttachedActivity(), userInfo2);
        } else {
            FragmentLoginBinding binding = this$0.binding;
            if (binding != null) {
                binding.loadingView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }

    /**
     * A null value is ignored; otherwise the value is treated as a string resource id and shown as
     * a short toast.
     */
    public static final void onToastMessage(LoginFragment this$0, Integer messageRes) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (messageRes == null) {
            return;
        }
        this$0.showShortToast(messageRes.intValue());
    }

    /**
     * True shows the loading view and starts its animation, false hides it and stops the
     * animation, and null leaves the view as it is.
     */
    public static final void onLoadingChanged(LoginFragment this$0, Boolean loading) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (loading == null) {
            return;
        }
        if (loading.booleanValue()) {
            FragmentLoginBinding binding = this$0.binding;
            if (binding != null) {
                binding.loadingView.setVisibility(View.VISIBLE);
                FragmentLoginBinding binding2 = this$0.binding;
                if (binding2 != null) {
                    binding2.loadingView.startLoading();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        FragmentLoginBinding binding3 = this$0.binding;
        if (binding3 != null) {
            binding3.loadingView.setVisibility(View.GONE);
            FragmentLoginBinding binding4 = this$0.binding;
            if (binding4 != null) {
                binding4.loadingView.stopLoading();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Opens the agreement screen for a link tapped in the agreement text, passing the tapped URL
     * under params_url and a title picked from that URL.
     */
    public static final void onAgreementUrlClicked(LoginFragment this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bundle bundle = new Bundle();
        bundle.putString("params_url", it);
        // A null URL throws here, after it has already been put in the bundle but before any
        // navigation.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Case-sensitive prefix test: only a URL starting with the base URL plus the user agreement
        // path gets the terms title. Every other URL gets the privacy title.
        bundle.putString("title", StringsKt.startsWith(it, WebApi.Companion.getInstance().getWebBaseUrl() + WebApi.Companion.getUserAgreementPath(), false) ? this$0.getString(R.string.user_terms_title) : this$0.getString(R.string.profile_privacy_title));
        NavigationHelper.navigateFragmentToWithArgs(this$0, R.id.agreement_fragment, bundle);
    }

    /**
     * Runs as a posted task from onProfileDone. A user flagged fresh in the app view model goes to
     * the robot screen and the activity stays open. Otherwise, including when no user is stored,
     * it goes to the host screen with the jump URL under route_url when one is set, then finishes
     * the activity.
     */
    public static final void navigateAfterProfileDone(LoginFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        UserInfo value = (UserInfo) this$0.getMAppViewModel().getUserInfoLiveData().getValue();
        if (value != null && value.getFresh()) {
            NavigationHelper.navigateFragmentTo(this$0, R.id.user_robot_fragment);
        } else {
            String url = this$0.getActivityViewModel().getJumpUrl();
            if (url != null) {
                Logger.debug("dallenia", "to main, url = " + url);
                Bundle bundle = new Bundle();
                bundle.putString("route_url", url);
                NavigationHelper.navigateFragmentToWithArgs(this$0, R.id.host_fragment, bundle);
            } else {
                NavigationHelper.navigateFragmentTo(this$0, R.id.host_fragment);
            }
            // getActivity is null once the fragment is detached, in which case nothing is
            // finished.
            Activity activity = this$0.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Handled exactly like the title bar's back button, by navigating up through the bound
     * ClickHandler; nothing happens if no handler is set.
     */
    @Override
    public void onBackPressed() {
        FragmentLoginBinding fragmentLoginBinding = this.binding;
        if (fragmentLoginBinding != null) {
            ClickHandler handler = fragmentLoginBinding.getHandler();
            if (handler != null) {
                handler.goBack();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * After the parent's setup, subscribes to the view model's third-party result, toast and
     * loading streams. getViewLifecycleOwner is only valid while the fragment has a view, so this
     * must run after the view exists.
     */
    @Override
    public void setupLanguageToggle() {
        super.setupLanguageToggle();
        getViewModel().getThirdPartyResult().observe(getViewLifecycleOwner(), userInfo2 -> onThirdPartyInfoChanged(this, userInfo2));
        getViewModel().getShowToast().observeInFragment(this, num -> onToastMessage(this, num));
        getViewModel().getShowLoading().observeInFragment(this, bool -> onLoadingChanged(this, bool));
    }

    /**
     * Called from onCreateView once the binding, handler and view model are in place. It reads the
     * show_third_login flag, wires the title back button, builds the agreement text, tracks a show
     * event, restores the saved login id and masks the password.
     */
    public final void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.showThirdLogin = arguments.getBoolean("show_third_login");
        }
        // Without arguments the flag keeps its previous value; with arguments but no such key,
        // getBoolean yields false.
        if (this.showThirdLogin) {
            FragmentLoginBinding fragmentLoginBinding = this.binding;
            if (fragmentLoginBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            fragmentLoginBinding.registerButton.setVisibility(View.VISIBLE);
            FragmentLoginBinding fragmentLoginBinding2 = this.binding;
            if (fragmentLoginBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            fragmentLoginBinding2.clearPasswordButton.setVisibility(View.VISIBLE);
            FragmentLoginBinding fragmentLoginBinding3 = this.binding;
            if (fragmentLoginBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            fragmentLoginBinding3.visibilityButton.setVisibility(View.VISIBLE);
        }
        FragmentLoginBinding fragmentLoginBinding4 = this.binding;
        if (fragmentLoginBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        fragmentLoginBinding4.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                FragmentLoginBinding fragmentLoginBinding5 = LoginFragment.this.binding;
                if (fragmentLoginBinding5 != null) {
                    ClickHandler handler = fragmentLoginBinding5.getHandler();
                    if (handler != null) {
                        handler.goBack();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            }
        });
        FragmentLoginBinding fragmentLoginBinding5 = this.binding;
        if (fragmentLoginBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        UrlSpanTextView urlSpanTextView = fragmentLoginBinding5.agreementView;
        // The resource is used as a format string and receives two URLs in order: the user
        // agreement URL first, then the privacy policy URL, each built as the web base URL plus a
        // path.
        String string = getString(R.string.new_hint_agreeterm);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.new_hint_agreeterm)");
        Object[] urls = new Object[2];
        WebApi.Companion companion = WebApi.Companion;
        urls[0] = companion.getInstance().getWebBaseUrl() + companion.getUserAgreementPath();
        urls[1] = companion.getInstance().getWebBaseUrl() + companion.getPrivacyPolicyPath();
        // Arrays.copyOf only passes the same two URLs as the varargs array; its length of 2
        // matches the array built above.
        String format = String.format(string, Arrays.copyOf(urls, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        urlSpanTextView.setUrlLinkText(format);
        // Taps on links in the formatted text are routed to onAgreementUrlClicked, which chooses
        // the title by the tapped URL.
        urlSpanTextView.setOnUrlClickedListener(url -> onAgreementUrlClicked(this, url));
        FragmentLoginBinding fragmentLoginBinding6 = this.binding;
        if (fragmentLoginBinding6 != null) {
            StatusBarHelper.fitStatusBar(fragmentLoginBinding6.titleLayout);
            StatManager.instance.trackEvent("login", new StatEntity("show", null, "pwd", null, null, null, null, null, null, 506, null));
            // Prefills the login id field from the user_login_id entry of the ludo_config
            // preferences.
            getViewModel().getLoginId().setValue(SpUtils.getNamed("ludo_config").getString("user_login_id"));
            FragmentLoginBinding fragmentLoginBinding7 = this.binding;
            if (fragmentLoginBinding7 != null) {
                // 129: hidden password text
                fragmentLoginBinding7.passwordInput.setInputType(129);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Records app start and a completion event with the provider name, and copies the third-party
     * result into the activity view model. It then posts the navigation to a Handler on the
     * current thread's looper, so it runs on a later message instead of inside this callback.
     */
    @Override
    public void onProfileDone() {
        recordAppStart();
        StatManager.instance.trackEvent("third_party_registered_done", new StatEntity(null, this.thirdPartyType, null, null, null, null, null, null, null, 509, null));
        getActivityViewModel().setThirdPartyInfo(getViewModel().getThirdPartyResult().getValue());
        new Handler().post(() -> navigateAfterProfileDone(this));
    }

    /**
     * Every request code goes to the view model first and only then to the parent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        getViewModel().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Order matters here: view models are created before getViewModel is bound, and initView runs
     * only after the handler and view model are set on the binding, since its listeners read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_login, viewGroup, false);
        // Has to run before the getViewModel calls below.
        initViewModels();
        FragmentLoginBinding bind = FragmentLoginBinding.inflate(inflate);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        this.binding = bind;
        if (bind != null) {
            // Ties bound LiveData to the view's lifecycle rather than the fragment's.
            bind.setLifecycleOwner(getViewLifecycleOwner());
            FragmentLoginBinding fragmentLoginBinding = this.binding;
            if (fragmentLoginBinding != null) {
                fragmentLoginBinding.setHandler(new ClickHandler());
                FragmentLoginBinding fragmentLoginBinding2 = this.binding;
                if (fragmentLoginBinding2 != null) {
                    fragmentLoginBinding2.setViewModel(getViewModel());
                    initView();
                    // Back presses are routed to onBackPressed from here on.
                    registerBackPressCallback(true);
                    return inflate;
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
     * In third-party mode the user is passed to the parent's handling. Any other mode records app
     * start and posts the user to the app view model. It then requests a ludo player room, tracks
     * a check event, opens the host screen with the jump URL under route_url when one is set, and
     * finishes the activity.
     */
    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        if (this.loginMode == this.thirdPartyMode) {
            super.onUserInfoLoaded(userInfo);
            return;
        }
        recordAppStart();
        getMAppViewModel().postUserInfo(userInfo, true);
        getMAppViewModel().requestPlayerRoom("ludo");
        StatManager.instance.trackEvent("home_robot_check_request", new StatEntity("home", null, null, null, null, null, null, null, null, 510, null));
        String url = getActivityViewModel().getJumpUrl();
        if (url != null) {
            Logger.debug("dallenia", "to main, url = " + url);
            Bundle bundle = new Bundle();
            bundle.putString("route_url", url);
            NavigationHelper.navigateFragmentToWithArgs(this, R.id.host_fragment, bundle);
        } else {
            NavigationHelper.navigateFragmentTo(this, R.id.host_fragment);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Targets of the layout's click bindings, set on the binding in onCreateView. The three login
     * methods set loginMode, while goBack only navigates up.
     */
    public final class ClickHandler {
        public ClickHandler() {
            Intrinsics.checkNotNullParameter(LoginFragment.this, "this$0");
        }

        /**
         * Refused with a long error toast when the dual-app check returns true. Otherwise it shows
         * the loading view, records the provider name, asks the view model to log in with type 2,
         * tracks a click and switches loginMode to third-party.
         */
        public final void facebookLogin() {
            if (DualAppChecker.INSTANCE.checkDualApp()) {
                LoginFragment.this.showLongToast(R.string.error_toast_error);
                return;
            }
            FragmentLoginBinding fragmentLoginBinding = LoginFragment.this.binding;
            if (fragmentLoginBinding != null) {
                fragmentLoginBinding.loadingView.setVisibility(View.VISIBLE);
                LoginFragment.this.thirdPartyType = "facebook";
                LoginFragment.this.getViewModel().loginByType(LoginFragment.this, 2);
                StatManager.instance.trackEvent("third_party_registered_click", new StatEntity(null, LoginFragment.this.thirdPartyType, null, null, null, null, null, null, null, 509, null));
                LoginFragment loginFragment = LoginFragment.this;
                loginFragment.loginMode = loginFragment.thirdPartyMode;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        /**
         * Same flow as facebookLogin, but with the provider name google and login type 4.
         */
        public final void googleLogin() {
            if (DualAppChecker.INSTANCE.checkDualApp()) {
                LoginFragment.this.showLongToast(R.string.error_toast_error);
                return;
            }
            FragmentLoginBinding fragmentLoginBinding = LoginFragment.this.binding;
            if (fragmentLoginBinding != null) {
                fragmentLoginBinding.loadingView.setVisibility(View.VISIBLE);
                LoginFragment.this.thirdPartyType = "google";
                LoginFragment.this.getViewModel().loginByType(LoginFragment.this, 4);
                StatManager.instance.trackEvent("third_party_registered_click", new StatEntity(null, LoginFragment.this.thirdPartyType, null, null, null, null, null, null, null, 509, null));
                LoginFragment loginFragment = LoginFragment.this;
                loginFragment.loginMode = loginFragment.thirdPartyMode;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        public final void passwordLogin() {
            FragmentLoginBinding fragmentLoginBinding = LoginFragment.this.binding;
            if (fragmentLoginBinding != null) {
                String password = fragmentLoginBinding.passwordInput.getText().toString();
                FragmentLoginBinding fragmentLoginBinding2 = LoginFragment.this.binding;
                if (fragmentLoginBinding2 != null) {
                    String account = fragmentLoginBinding2.phoneInput.getText().toString();
                    if (account.length() == 0 ? false : true) {
                        if (password.length() != 0) {
                            if (DualAppChecker.INSTANCE.checkDualApp()) {
                                LoginFragment.this.showLongToast(R.string.error_toast_error);
                                return;
                            }
                            // InputUtils.isEmail alone decides the argument position; a phone
                            // number or any other non-email text goes in the third argument.
                            if (InputUtils.isEmail(account)) {
                                LoginFragment.this.getViewModel().requestLogin(LoginFragment.this.getAttachedActivity(), password, "", account);
                            } else {
                                LoginFragment.this.getViewModel().requestLogin(LoginFragment.this.getAttachedActivity(), password, account, "");
                            }
                        } else {
                            LoginFragment.this.showShortToast(R.string.login_info_check_hint);
                        }
                    } else {
                        LoginFragment.this.showShortToast(R.string.login_info_check_hint);
                    }
                    // Reached after both the empty-input hints and a sent request; only the
                    // dual-app refusal returns before the click is tracked and loginMode is set to
                    // password.
                    StatManager.instance.trackEvent("login", new StatEntity("click", null, "pwd", null, null, null, null, null, null, 506, null));
                    LoginFragment loginFragment = LoginFragment.this;
                    loginFragment.loginMode = loginFragment.passwordMode;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        /**
         * Moves up from this fragment's destination in the navigation graph that hosts it.
         */
        public final void goBack() {
            androidx.navigation.fragment.NavHostFragment.findNavController(LoginFragment.this).navigateUp();
        }

        /**
         * Flips the view model's passwordVisible flag, then sets the input type to match the new
         * value, so the field and the flag stay in step.
         */
        public final void togglePasswordVisibility() {
            LoginFragment.this.getViewModel().getPasswordVisible().set(!LoginFragment.this.getViewModel().getPasswordVisible().get());
            if (LoginFragment.this.getViewModel().getPasswordVisible().get()) {
                FragmentLoginBinding fragmentLoginBinding = LoginFragment.this.binding;
                if (fragmentLoginBinding != null) {
                    // 145: visible password text
                    fragmentLoginBinding.passwordInput.setInputType(145);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                FragmentLoginBinding fragmentLoginBinding2 = LoginFragment.this.binding;
                if (fragmentLoginBinding2 != null) {
                    fragmentLoginBinding2.passwordInput.setInputType(129);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text; for a six-character password the selection becomes index 6.
            FragmentLoginBinding fragmentLoginBinding3 = LoginFragment.this.binding;
            if (fragmentLoginBinding3 != null) {
                EditText editText = fragmentLoginBinding3.passwordInput;
                FragmentLoginBinding fragmentLoginBinding4 = LoginFragment.this.binding;
                if (fragmentLoginBinding4 != null) {
                    editText.setSelection(fragmentLoginBinding4.passwordInput.getText().length());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }
}
