/*
 * A linear layout that reports each new touch on it or its children to a dismiss callback, then
 * leaves touch handling unchanged. The callback fires only when a target view has been set and the
 * event is ACTION_DOWN. The target view is read only for that null check. Callers install the
 * callback with setDissCallback and remove it with clearDissCallback.
 */
package com.dallenia.chatroom.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseLinearLayout;

public class RoomLinearLayout extends ImmerseLinearLayout {

    public View targetView;

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public RoomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface DissCallback {
        void onDismiss();
    }

    public void clearDissCallback() {
        this.dissCallback = null;
    }

    public DissCallback dissCallback;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event counts, so a swipe fires the callback once rather than once per move
        // event.
        if (targetView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (dissCallback != null){
                dissCallback.onDismiss();
            }
        }
        // The parent's result is returned unchanged, so this hook never intercepts on its own.
        return super.onInterceptTouchEvent(ev);
    }

    public void setDissCallback(DissCallback dissCallback) {
        this.dissCallback = dissCallback;
    }
}
