package com.dallenia.chatroomsignal.widgets.loadandretry;

import android.view.View;

/**
 * Hooks of a LoadingAndRetryManager: the layouts to use (0 = the defaults given to
 * LoadingAndRetryManager.init) and the events to wire on them once inflated.
 */
public abstract class OnLoadingAndRetryListener {

    public abstract void setRetryEvent(View retryView);

    public void setLoadingEvent(View loadingView) {
    }

    public void setEmptyEvent(View emptyView) {
    }

    public int generateLoadingLayoutId() {
        return 0;
    }

    public int generateRetryLayoutId() {
        return 0;
    }

    public int generateEmptyLayoutId() {
        return 0;
    }
}
