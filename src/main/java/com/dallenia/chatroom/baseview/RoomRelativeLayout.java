/*
 * Gives a relative layout the same dismiss-on-touch behaviour. When a target view is set, each
 * ACTION_DOWN reaching onInterceptTouchEvent calls the dismiss callback before normal interception
 * runs. Passing null to setDissCallback removes the callback.
 */
package com.dallenia.chatroom.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseRelativeLayout;

public class RoomRelativeLayout extends ImmerseRelativeLayout {

    /**
     * Public field with no setter here, so callers assign it directly; only its null state
     * matters.
     */
    public View targetView;

    public RoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface DissCallback {
        void onDismiss();
    }

    public DissCallback dissCallback;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (targetView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (dissCallback != null){
                dissCallback.onDismiss();
            }
        }
        // The parent's result is returned unchanged, so touches still reach children.
        return super.onInterceptTouchEvent(ev);
    }

    public void setDissCallback(DissCallback dissCallback) {
        this.dissCallback = dissCallback;
    }
}
