/*
 * Shows a splash ad image with a countdown skip label, and leaves the screen once, whichever comes
 * first: an ad click, a skip click, or the end of the countdown. onCreateView binds the layout and
 * fetches the view models. onViewCreated then reads the splash data from the activity-scoped view
 * model, shows the image, starts the timer and logs a show event. The timer writes
 * remainingSeconds, which click events use to report elapsed time. navigateAway cancels the timer,
 * moves to the next destination, requests a player room and finishes the activity.
 */
package com.dallenia.star.splash;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.fragment.BaseFragment;
import app.ui.adapter2.NavigationHelper;
import app.context.AppContext;
import app.context.Logger;
import app.ui.binding.SplashAdBinding;
import app.stat2.StatManager;

import com.common.data.AppViewModel;
import com.dallenia.stat.StatEntity;
import com.dallenia.star.R;

import java.lang.ref.WeakReference;

public final class SplashAdFragment extends BaseFragment {
    public AppViewModel appViewModel;
    public SplashCountDownTimer countDownTimer;
    public SplashActivityViewModel splashViewModel;
    public SplashAdBinding binding;
    public SplashRemoteData splashData;
    public boolean navigated;
    public int remainingSeconds;
    public int sourceType;

    /**
     * Gives elapsed seconds, not remaining ones. For example, a duration of 5 with 3 seconds
     * remaining gives "2". Callers need splashData to be set.
     */
    public final String formatRemainingTime() {
        return String.valueOf(splashData.getShowDuration() - remainingSeconds);
    }

    /**
     * An inner class, so it updates the fragment's remainingSeconds directly. It holds the label
     * only weakly, so it does not keep the view alive.
     */
    public final class SplashCountDownTimer extends CountDownTimer {
        public WeakReference<TextView> textView;

        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void bindTextView(TextView tv) {
            textView = new WeakReference<>(tv);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // If the label has been collected, the timer stops itself instead of updating a dead
            // view.
            if (textView.get() == null) {
                cancel();
                return;
            }

            if (!AppContext.isActivityDead(textView.get().getContext())) {
                // Integer division truncates, so 3999 ms left becomes 3.
                remainingSeconds = (int) (millisUntilFinished / 1000);
                String text = remainingSeconds + "S";
                textView.get().setText(text);
            }
        }

        @Override
        public void onFinish() {
            // Zeroing this makes formatRemainingTime report the full duration after the timer
            // ends.
            remainingSeconds = 0;

            // When the label is gone, the timer returns without navigating.
            if (textView.get() == null) {
                cancel();
                return;
            }

            if (!AppContext.isActivityDead(textView.get().getContext())) {
                textView.get().setText("0S");
            }
            // The timer's end counts as a non-ad exit, so no route_url is passed.
            navigateAway(false);
        }

        public WeakReference<TextView> getTextView() {
            return textView;
        }

        public void setTextView(WeakReference<TextView> textView) {
            this.textView = textView;
        }
    }

    /**
     * Tolerates repeated calls. Nulling the field lets startCountDown create a fresh timer.
     */
    public final void cancelCountDown() {
        if (countDownTimer == null) {
            return;
        }

        countDownTimer.cancel();
        countDownTimer = null;
    }

    public final void startCountDown() {
        // Prevents a second timer from running alongside the first.
        if (countDownTimer != null) {
            return;
        }

        remainingSeconds = splashData.getShowDuration();
        // One extra second is added, so a duration of 5 runs for 6000 ms. A tick with just under
        // 6000 ms left truncates to 5 and shows "5S".
        countDownTimer = new SplashCountDownTimer((remainingSeconds + 1) * 1000L, 1000);
        countDownTimer.bindTextView(binding.skipText);
        countDownTimer.start();
    }

    public final void navigateAway(boolean clickAd) {
        // Returns without setting navigated, so a later call can still navigate if the activity is
        // alive.
        if (AppContext.isActivityDead(getActivity())) {
            return;
        }
        // Makes the ad click, skip click and timer end mutually exclusive; only the first one
        // acts.
        if (navigated) {
            return;
        }

        navigated = true;
        // Cancelled before navigating so that onFinish cannot fire a second exit.
        cancelCountDown();

        if (clickAd) {
            Bundle bundle = new Bundle();
            // The ad's schema is passed on only for ad clicks.
            bundle.putString("route_url", splashData.getSchema());
            NavigationHelper.navigateFragmentToWithArgs(this, R.id.action_splashFragment_to_baseFragment, bundle);
        } else {
            NavigationHelper.navigateFragmentTo(this, R.id.action_splashFragment_to_baseFragment);
        }

        appViewModel.requestPlayerRoom("ludo");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.splash_ad_fragment, container, false);
        // The lifecycle owner is the view's, so bound data stops updating when the view is
        // destroyed.
        binding = SplashAdBinding.bind(rootView);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The click handler is exposed to the layout for its ad and skip actions.
        binding.setAdInfo(new SplashClickHandler());

        // Fetched here because onViewCreated reads splashViewModel right after.
        appViewModel = getApplicationViewModel(AppViewModel.class);
        splashViewModel = getActivityViewModel(SplashActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so it cannot tick or navigate after the view is gone.
        cancelCountDown();
        super.onDestroyView();
    }

    public final class SplashClickHandler {
        public void onAdClick() {
            // An empty schema means there is nothing to open, so the click exits like a skip.
            if (TextUtils.isEmpty(splashData.getSchema())) {
                navigateAway(false);
            } else {
                Logger.info("dallenia", "splash, url = " + splashData.getSchema());
                navigateAway(true);
            }

            // Logged after navigating. The elapsed-time field comes from formatRemainingTime at
            // the moment of the click.
            StatManager.INSTANCE.trackEvent("kaiping_page_button_click",
                    new StatEntity(String.valueOf(splashData.getScreenId()),
                            null,
                            splashData.getSchema(),
                            splashData.getCountry(),
                            String.valueOf(splashData.getUserGroup()),
                            formatRemainingTime(),
                            String.valueOf(sourceType)));
        }

        public void onSkipClick() {
            // The skip event carries no schema and is logged before leaving.
            StatManager.INSTANCE.trackEvent("kaiping_skip_button_click",
                    new StatEntity(String.valueOf(splashData.getScreenId()),
                            null, null,
                            splashData.getCountry(),
                            String.valueOf(splashData.getUserGroup()),
                            formatRemainingTime(),
                            String.valueOf(sourceType)));

            navigateAway(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The retry count is reported as the source field in every event.
        sourceType = splashViewModel.getRetryCount();
        // Without splash data the fragment leaves at once, with no timer and no show event.
        if (splashViewModel.getSplashData().getValue() == null) {
            navigateAway(false);
        } else {
            splashData = splashViewModel.getSplashData().getValue();
            binding.adImage.setImageURI(splashData.getScreenImg1());
            startCountDown();

            StatManager.INSTANCE.trackEvent("kaiping_page_show",
                    new StatEntity(String.valueOf(splashData.getScreenId()),
                            null, null,
                            splashData.getCountry(),
                            String.valueOf(splashData.getUserGroup()),
                            null,
                            String.valueOf(sourceType)));
        }
    }
}
