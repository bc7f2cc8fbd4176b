/*
 * Shows the task center as a bottom sheet covering three quarters of the screen, with slide-in and
 * slide-out animations from the bottom and a swipe-down gesture that closes it. It reuses all of
 * TaskActivity's loading and sign-in behaviour and changes only the window, the title bar and
 * touch handling. The gesture detector is created at the end of onCreate, and onTouchEvent feeds
 * it every touch the activity receives.
 */
package com.dallenia.chatroom.task.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dallenia.chatroom.R;

import app.context.DensityUtils;
import app.context.ScreenUtils;
import app.context.StatusBarHelper;

@Route(path = "/chatroom/half/taskcenter")
public class HalfTaskActivity extends TaskActivity {

    public GestureDetector mGestureDetector;

    @Override
    public void finish() {
        // The exit animation is set right after super.finish(), so every close path, including the
        // fling, slides the sheet out downward.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 75% of the screen, truncated to int; for example, a 2000 px screen gives 1500
        // px, anchored to the bottom by the gravity below.
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.75);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        StatusBarHelper.setLightStatusBar(window, false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.titleLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(60);
        binding.titleLayout.setLayoutParams(layoutParams);
        overridePendingTransition(R.anim.slide_in_bottom, 0);
        findViewById(R.id.iv_title_back).setVisibility(View.GONE);
        initGestureDetector();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only gets touches that no view consumed, so flings that start on
        // the lists are not seen here.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public final void initGestureDetector() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings slower than 100 px/s on the vertical axis are consumed without closing.
                if (Math.abs(velocityY) < 100) {
                    return true;
                }

                // a fast downward swipe closes the half-screen page
                if (e2.getRawY() - e1.getRawY() > 200) {
                    finish();
                    return true;
                }

                // An upward fling of more than 200 px is consumed and does nothing.
                if (e1.getRawY() - e2.getRawY() > 200) {
                    return true;
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }
}
