/*
 * Builds ListRefreshLayout views from attribute sets made in code and moves them through idle and
 * loading states by calling updateState directly. The first layout keeps the default attributes
 * and sets a custom fail tip. Idle shows a progress with the loading text, loading shows the error
 * icon with that tip, and a tap on the state view calls retryData; the result posted to the main
 * looper then hides the view. The second layout turns off the empty view, the error view and
 * retry. Idle hides its state view, loading shows it without the error icon, and a tap starts no
 * retry.
 */
package com.dallenia.refresh.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dallenia.refresh.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.loadstate.LoadState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The refresh layout's loading (empty), error and retry states follow its attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshLayoutStatesTest {

    /** Counts retries; the other loads are not used here. */
    static final class Loader implements ListRefreshLayout.DataLoader {
        /**
         * Counted down once by retryData, so await tells whether a retry ran within its timeout.
         */
        final CountDownLatch retried = new CountDownLatch(1);

        @Override
        public Object refreshData(Continuation<? super LoadState> c) {
            // Returning a value instead of suspending hands the layout this state at once as the
            // call's result.
            return new LoadState.LoadedState(false);
        }

        @Override
        public Object loadMore(Continuation<? super LoadState> c) {
            return new LoadState.LoadedState(false);
        }

        @Override
        public Object retryData(Continuation<? super LoadState> c) {
            // Count down before returning, so the test's wait ends even while the layout is still
            // applying the returned state.
            retried.countDown();
            return new LoadState.LoadedState(true);
        }
    }

    private ListRefreshLayout layout(Activity activity, AttributeSet attrs, Loader loader) {
        ListRefreshLayout layout = new ListRefreshLayout(activity, attrs);
        // The empty context has no dispatcher, so the layout's launches run on the default
        // dispatcher, off the main thread, and their results reach the views later through the
        // main looper.
        layout.setCoroutineScope(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE));
        layout.setOnDataLoadListener(loader);
        return layout;
    }

    @Test
    public void shownStatesAndRetryFollowTheAttributes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Loader loader = new Loader();
        ListRefreshLayout shown = layout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.loadFailTip, "@string/loading_error")
                .build(), loader);
        View state = shown.findViewById(R.id.state_layout);
        TextView tip = shown.findViewById(R.id.tv_error);

        // Idle with the default empty-view setting shows the progress and the plain loading string
        // in the tip.
        shown.updateState(LoadState.IdleState.INSTANCE, false);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.progress).getVisibility());
        assertEquals(activity.getString(R.string.loading), tip.getText().toString());

        // The loading state here shows the error icon and the loadFailTip text set above, and
        // hides the progress.
        shown.updateState(LoadState.LoadingState.INSTANCE, false);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_error).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.progress).getVisibility());
        assertEquals(activity.getString(R.string.loading_error), tip.getText().toString());

        // The click starts a retry on the layout's scope; awaiting the latch for up to five
        // seconds waits for retryData to run.
        state.performClick();
        assertTrue(loader.retried.await(5, TimeUnit.SECONDS));
        // the loaded state comes back through the main looper
        for (int i = 0; i < 100 && state.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, state.getVisibility());

        Loader quiet = new Loader();
        ListRefreshLayout hidden = layout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.showEmptyView, "false")
                .addAttribute(R.attr.showErrorView, "false")
                .addAttribute(R.attr.enableRetry, "false")
                .build(), quiet);
        View hiddenState = hidden.findViewById(R.id.state_layout);
        hidden.updateState(LoadState.IdleState.INSTANCE, false);
        // With showEmptyView false, idle hides the state view, where the first layout showed a
        // progress.
        assertEquals(View.GONE, hiddenState.getVisibility());
        hidden.updateState(LoadState.LoadingState.INSTANCE, false);
        assertEquals(View.VISIBLE, hiddenState.getVisibility());
        // With showErrorView false, the loading state shows the state view but without the error
        // icon.
        assertEquals(View.GONE, hidden.findViewById(R.id.iv_error).getVisibility());
        hiddenState.performClick();
        // A second without a countdown shows the tap started no retry while enableRetry is false.
        assertFalse(quiet.retried.await(1, TimeUnit.SECONDS));
    }
}
