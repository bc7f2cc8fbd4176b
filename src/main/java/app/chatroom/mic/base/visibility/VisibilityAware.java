package app.chatroom.mic.base.visibility;

import android.os.Bundle;

/**
 * A fragment told when it becomes visible to the user and when it stops being visible.
 */
public interface VisibilityAware {
    VisibleDelegate getVisibleDelegate();

    boolean isFragmentVisible();

    void onFragmentVisible();

    void onFragmentInVisible();

    /** Called once, the first time the fragment becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);
}
