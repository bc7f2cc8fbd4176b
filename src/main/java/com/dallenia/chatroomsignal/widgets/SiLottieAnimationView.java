/*
 * A LottieAnimationView that hands back no saved state, so nothing is restored into it when its
 * view tree is recreated.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class SiLottieAnimationView extends LottieAnimationView {
    public SiLottieAnimationView(Context context) {
        super(context);
    }

    public SiLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 不保存动画状态
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // The super call must still run, because View requires overrides of onSaveInstanceState to
        // call it and throws otherwise.
        super.onSaveInstanceState();
        return null;
    }
}
