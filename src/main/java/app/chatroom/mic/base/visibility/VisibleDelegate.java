/*
 * Derives a fragment's visibility from lifecycle events its owner forwards and reports each change
 * to the VisibilityAware. onActivityCreated, onResume, onHiddenChanged and setUserVisibleHint
 * recompute it as resumed, not hidden and user-visible hint set, while onPause forces it false.
 * setVisible acts only on a flip, calling onLazyInitView once per view before the first
 * onFragmentVisible. onCreate must come first so its Bundle reaches that call.
 */
package app.chatroom.mic.base.visibility;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Works out a fragment's visibility from its lifecycle (resumed, not hidden, user-visible hint) and
 * reports the changes to it.
 */
public class VisibleDelegate {
    private static final String KEY_HIDDEN = "visible_delegate_hidden";

    private final VisibilityAware aware;
    private final Fragment fragment;
    private boolean visible;
    private boolean lazyInitDone;
    private Bundle savedInstanceState;

    public VisibleDelegate(VisibilityAware aware) {
        this.aware = aware;
        // aware must also be a Fragment, or this cast throws ClassCastException.
        this.fragment = (Fragment) aware;
    }

    public boolean isVisible() {
        return visible;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        update();
    }

    public void onResume() {
        update();
    }

    public void onPause() {
        setVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        update();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        update();
    }

    /**
     * Resets without calling onFragmentInVisible, so the next view gets onLazyInitView again on
     * its first visible flip.
     */
    public void onDestroyView() {
        lazyInitDone = false;
        visible = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_HIDDEN, fragment.isHidden());
    }

    @SuppressWarnings("deprecation")
    private void update() {
        setVisible(fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint());
    }

    private void setVisible(boolean nowVisible) {
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                aware.onLazyInitView(savedInstanceState);
            }
            aware.onFragmentVisible();
        } else {
            aware.onFragmentInVisible();
        }
    }
}
