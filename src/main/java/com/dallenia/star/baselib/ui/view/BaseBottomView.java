/*
 * Routes visibility changes through slide animations on animView. A hide request starts slideOut
 * instead of hiding at once. When that animation ends, its listener calls setVisibility(GONE)
 * again; because animating is then true, the call reaches the superclass and the view disappears.
 * A show request runs slideIn first and clears animating, which re-arms the animated hide.
 */
package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.dallenia.star.baselib.R;

/**
 * Container that slides its anim view in from the bottom when shown and out when hidden.
 */
public class BaseBottomView extends RelativeLayout {

    public View animView;
    /**
     * Set true when a slide-out starts and stays true after it ends, until the next show resets
     * it.
     */
    public boolean animating;

    public BaseBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Also makes a tap on the container itself slide it out; nothing animates until this has been
     * called.
     */
    public void setAnimView(View view) {
        animView = view;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                slideOut();
            }
        });
    }

    public BaseBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void slideOut() {
        if (animView == null) {
            return;
        }

        Animation slideOut = AnimationUtils.loadAnimation(getContext(),R.anim.slide_out_bottom);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = true;
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animView.startAnimation(slideOut);


    }

    public void slideIn() {
        if (animView == null) {
            return;
        }

        Animation slideIn = AnimationUtils.loadAnimation(getContext(),R.anim.slide_in_bottom);


        animView.startAnimation(slideIn);
    }


    @Override
    public void setVisibility(int visibility) {
        if(visibility != getVisibility() && visibility == GONE){
            // Without an anim view, or while a slide-out is running or has just finished, the hide
            // falls through and applies at once.
            if(!animating && animView != null){
                // hide only after the slide-out animation has ended
                slideOut();
                return;
            }

        }
        else if(visibility != getVisibility() && visibility == VISIBLE){
            slideIn();
            animating = false;
        }


        super.setVisibility(visibility);
    }
}
