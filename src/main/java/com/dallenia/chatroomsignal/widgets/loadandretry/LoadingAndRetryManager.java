/*
 * Puts a FrameLayout in place of a content view and stacks the content and three inflated state
 * layouts inside it, with one shown at a time. generate does the swap once. The listener supplies
 * the layout ids, with the static defaults from init as fallback, and wires events on each
 * inflated view before the content is shown. After that the show methods only toggle visibility.
 */
package com.dallenia.chatroomsignal.widgets.loadandretry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a content view in a frame that shows one of four states in its place: the content, a
 * loading layout, a retry (error) layout or an empty layout.
 */
public class LoadingAndRetryManager {

    /**
     * These defaults are shared by the whole process. init must run before generate for any state
     * whose listener id is 0, because inflating id 0 fails.
     */
    public static int BASE_RETRY_LAYOUT_ID;
    public static int BASE_EMPTY_LAYOUT_ID;
    public static int BASE_LOADING_LAYOUT_ID;

    private final View contentView;
    private final View loadingView;
    private final View retryView;
    private final View emptyView;

    /** The default retry, empty and loading layouts. */
    public static void init(int retryLayoutId, int emptyLayoutId, int loadingLayoutId) {
        BASE_RETRY_LAYOUT_ID = retryLayoutId;
        BASE_EMPTY_LAYOUT_ID = emptyLayoutId;
        BASE_LOADING_LAYOUT_ID = loadingLayoutId;
    }

    /** The view must have a parent; it is replaced there by the frame holding it. */
    public static LoadingAndRetryManager generate(View contentView, OnLoadingAndRetryListener listener) {
        return new LoadingAndRetryManager(contentView, listener);
    }

    private LoadingAndRetryManager(View content, OnLoadingAndRetryListener listener) {
        // The content must already have a parent, or this line fails.
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        FrameLayout frame = new FrameLayout(content.getContext());
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The frame takes the content's old index and layout params, so the parent places it where
        // the content was.
        parent.addView(frame, index, params);
        contentView = content;
        loadingView = add(frame, listener.generateLoadingLayoutId(), BASE_LOADING_LAYOUT_ID);
        retryView = add(frame, listener.generateRetryLayoutId(), BASE_RETRY_LAYOUT_ID);
        emptyView = add(frame, listener.generateEmptyLayoutId(), BASE_EMPTY_LAYOUT_ID);
        listener.setLoadingEvent(loadingView);
        listener.setRetryEvent(retryView);
        listener.setEmptyEvent(emptyView);
        showContent();
    }

    private static View add(FrameLayout frame, int layoutId, int defaultId) {
        // Inflated against the frame but not attached, so the layout's root gets FrameLayout
        // params. It is added after the content and draws above it.
        View view = LayoutInflater.from(frame.getContext()).inflate(layoutId != 0 ? layoutId : defaultId, frame, false);
        frame.addView(view);
        return view;
    }

    private void show(View shown) {
        for (View view : new View[]{contentView, loadingView, retryView, emptyView}) {
            // The other views go GONE, not INVISIBLE, so they take no room in the frame.
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showEmpty() {
        show(emptyView);
    }
}
