/*
 * A floating room card showing an avatar, a name and a close button, which the user can drag and
 * which snaps to a screen side when released. Taps on the avatar or the close button go to a
 * ClickPopWindowListener. Dragging works in three steps. First, dispatchTouchEvent watches raw
 * movement and sets moved once the finger travels 3 px. Next, onInterceptTouchEvent takes the
 * gesture away from the children. Finally, onTouchEvent turns pointer positions into offsets
 * reported to a TouchMoveListener. The view never moves itself; it only computes offsets and
 * animates the snap.
 */
package com.dallenia.chatroom.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;

import app.util.DisplayUtils;
import app.util.Logger;
import app.context.StatusBarHelper;

/**
 * Description: 房间浮层View
 */
public class FloatRoomView extends RelativeLayout {
    public ImageView closeButton;
    public AvatarView avatarView;
    public TextView nameText;

    public ClickPopWindowListener popWindowListener;
    public TouchMoveListener touchMoveListener;

    public FloatRoomView(Context context) {
        this(context, null);
    }

    public FloatRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_room, this, true);
        bindViews();
    }

    /**
     * Click handlers are set once here. The listener field they read may be set later or stay
     * null, in which case clicks are ignored.
     */
    public final void bindViews() {
        avatarView = findViewById(R.id.ivAvatar);
        nameText = findViewById(R.id.tv_name);
        closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this::onCloseClicked);
        avatarView.setOnClickListener(this::onAvatarClicked);
        setOnClickListener(this::onRootClicked);
    }

    private void onCloseClicked(View view) {
        if (popWindowListener != null)
            popWindowListener.onPopWindowClose();
    }

    private void onAvatarClicked(View view) {
        if (popWindowListener != null)
            popWindowListener.onPopWindowClick();
    }

    private void onRootClicked(View view) {
        if (popWindowListener != null)
            popWindowListener.onPopWindowClick();
    }

    public void setAvatar(String avatarUrl) {
        if (avatarView != null) {
            avatarView.setImageURI(avatarUrl);
        }
    }

    public void setName(String name) {
        if (nameText != null) {
            nameText.setText(name);
        }
    }

    public void setOnClickPopWindowListener(ClickPopWindowListener popWindowListener) {
        this.popWindowListener = popWindowListener;
    }

    public void setOnTouchMoveListener(TouchMoveListener listener) {
        this.touchMoveListener = listener;
    }

    /**
     * Set by dispatchTouchEvent when a gesture travels at least 3 px on either axis, and cleared
     * on down, up and cancel.
     */
    public boolean moved = false;
    /**
     * Integer.MAX_VALUE marks that no touch-down position has been recorded for the current
     * gesture.
     */
    public float touchDownRawX = Integer.MAX_VALUE;
    public float touchDownRawY = Integer.MAX_VALUE;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                touchDownRawX = ev.getRawX();
                touchDownRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no down was recorded, the current move becomes the baseline for measuring
                // travel.
                if (touchDownRawX != Integer.MAX_VALUE && touchDownRawY != Integer.MAX_VALUE) {
                    float rawMoveX = ev.getRawX() - touchDownRawX;
                    float rawMoveY = ev.getRawY() - touchDownRawY;
                    // Raw coordinates are in pixels, so a move of 3 px on either axis, for example
                    // from x 100 to x 103, counts as a drag.
                    if (Math.abs(rawMoveX) >= 3f || Math.abs(rawMoveY) >= 3f) {
                        moved = true;
                    }
                } else {
                    touchDownRawX = ev.getRawX();
                    touchDownRawY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                moved = false;
                touchDownRawX = Integer.MAX_VALUE;
                touchDownRawY = Integer.MAX_VALUE;
                break;
        }

        // Always passes the event on; this method only records state and never consumes an event
        // itself.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Picks the nearer side by comparing offsetX with half the screen width. On a 1080 px screen,
     * an offsetX of 700 is above 540 and targets 1080 minus 60 dp, while 400 targets 0. The
     * animation runs for 300 ms and reports each frame through the move listener.
     */
    public void animateToEdge() {
        int toX = offsetX > DisplayUtils.getScreenWidth() / 2
                ? DisplayUtils.getScreenWidth()
                - DisplayUtils.dpToPx(60.0F)
                : 0;
        ValueAnimator animator = ValueAnimator.ofInt(offsetX, toX);
        animator.setDuration(300);
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.start();
    }

    /**
     * Each frame sends the animated x together with the last offsetY, so the card slides
     * horizontally only.
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        int offsetX = (int) animation.getAnimatedValue();
        if (touchMoveListener != null) {
            touchMoveListener.onOffsetChanged(offsetX, offsetY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the gesture has moved, the rest of it goes to this view's onTouchEvent and the
        // children get a cancel. A drag that starts on the avatar therefore moves the card instead
        // of clicking it.
        if (moved)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Touch-down position in this view's own coordinates. Subtracting it from raw screen
     * coordinates gives where the view's top-left corner should be.
     */
    public float touchDownX = Integer.MAX_VALUE;
    public float touchDownY = Integer.MAX_VALUE;
    /**
     * The last offsets sent to the listener; animateToEdge starts its animation from offsetX.
     */
    public int offsetX;
    public int offsetY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Logger.logInternal("FloatRoomView", "MotionEvent.ACTION_UP || MotionEvent.ACTION_CANCEL");
                if (touchDownX != Integer.MAX_VALUE && touchDownY != Integer.MAX_VALUE && touchMoveListener != null) {
                    // For example, raw x 500 with a touch-down at x 40 inside the view gives
                    // offsetX 460. offsetY also subtracts the status bar height, so it is measured
                    // from below the bar.
                    offsetX = (int) (event.getRawX() - touchDownX);
                    offsetY = (int) (event.getRawY() - touchDownY) - StatusBarHelper.getStatusBarHeight();
                    touchMoveListener.onOffsetChanged(offsetX, offsetY);
                    animateToEdge();
                }
                // Reset so the next gesture does not start from a stale touch-down position.
                touchDownX = touchDownY = Integer.MAX_VALUE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchDownX != Integer.MAX_VALUE && touchDownY != Integer.MAX_VALUE) {
                    if (touchMoveListener != null) {
                        offsetX = (int) (event.getRawX() - touchDownX);
                        offsetY = (int) (event.getRawY() - touchDownY) - StatusBarHelper.getStatusBarHeight();
                        touchMoveListener.onOffsetChanged(offsetX, offsetY);
                    }
                } else {
                    // When the gesture was intercepted from a child, this view never saw its down
                    // event, so the first move sets the touch-down point.
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                }
                break;
        }
        // Returning true keeps the whole gesture delivered here after the down event.
        return true;
    }

    public interface ClickPopWindowListener {
        void onPopWindowClick();

        void onPopWindowClose();
    }

    public interface TouchMoveListener {
        void onOffsetChanged(int offsetX, int offsetY);
    }
}
