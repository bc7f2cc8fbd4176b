/*
 * A custom layout for voice recording that inflates its child views into itself and switches them
 * between an idle look and a recording look. Outside callers drive it. showIdleState and
 * showRecordingState swap which icon and which text are visible. updateDuration writes the elapsed
 * time as 00:ss, and updateWaveLevel turns a level number into a row of one to six visible images.
 * The binding is created in the constructor, so every method can be called as soon as the view
 * exists.
 */
package com.dallenia.star.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ImageGridBinding;


/**
 * 录音动画视图
 *
 */
public final class ChatRecordingView extends ConstraintLayout {

    /**
     * Filled by initView during construction; every update method dereferences it.
     */
    public ImageGridBinding binding;

    public ChatRecordingView(Context context, AttributeSet attrs) {
        // Delegates with a default style of 0, so inflation from XML goes through the same setup.
        this(context, attrs, 0);
    }

    public ChatRecordingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        // Passing true attaches the inflated views directly to this layout.
        binding = ImageGridBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Starts at 00:00 in the idle look, so a newly created view shows a reset state before any
        // update arrives.
        updateDuration(0, true);
        showIdleState();
    }

    /**
     * 显示空闲状态(未开始录音)
     */
    public final void showIdleState() {
        // The grid and title belong only to the idle look; showRecordingState hides them and shows
        // the subtitle and the second icon instead.
        binding.iconOne.setVisibility(View.VISIBLE);
        binding.iconTwo.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.GONE);
    }

    /**
     * 显示录音中状态
     */
    public final void showRecordingState() {
        binding.iconOne.setVisibility(View.GONE);
        binding.iconTwo.setVisibility(View.VISIBLE);
        binding.gridLayout.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.VISIBLE);
    }

    /**
     * 更新录音时长显示
     *
     */
    public final void updateDuration(int duration, boolean isSecond) {

        // When isSecond is true, duration is ignored and 00:00 is always shown.
        if (isSecond) {
            binding.countText.setText("00:00");
        } else {
            // Single digits get a leading zero, so 7 gives 00:07, while 42 is appended as is and
            // gives 00:42.
            if (duration < 10) {
                binding.countText.setText("00:0" + duration);
            } else {
                binding.countText.setText("00:" + duration);
            }
        }
    }

    /**
     * 根据音量电平更新音波动画
     *
     */
    public final void updateWaveLevel(int level) {
            // 实时录音波形展示
        if (level < 500) {
            // Bands are checked in order: below 500 shows one image, 500 to 999 two, 1000 to 1499
            // three, 1500 to 1999 four, 2000 to 2999 five, and 3000 or more six. A level of 1200
            // therefore shows three images, and negative levels fall into this first band.
            binding.imageOne.setVisibility(View.VISIBLE);
            // Unused images are INVISIBLE rather than GONE, so the visible ones keep their
            // positions in the layout.
            binding.imageTwo.setVisibility(View.INVISIBLE);
            binding.imageThree.setVisibility(View.INVISIBLE);
            binding.imageFour.setVisibility(View.INVISIBLE);
            binding.imageFive.setVisibility(View.INVISIBLE);
            binding.imageSix.setVisibility(View.INVISIBLE);
        } else if (500 <= level && level <= 999) {
            binding.imageOne.setVisibility(View.VISIBLE);
            binding.imageTwo.setVisibility(View.VISIBLE);
            binding.imageThree.setVisibility(View.INVISIBLE);
            binding.imageFour.setVisibility(View.INVISIBLE);
            binding.imageFive.setVisibility(View.INVISIBLE);
            binding.imageSix.setVisibility(View.INVISIBLE);
        } else if (1000 <= level && level <= 1499) {
            binding.imageOne.setVisibility(View.VISIBLE);
            binding.imageTwo.setVisibility(View.VISIBLE);
            binding.imageThree.setVisibility(View.VISIBLE);
            binding.imageFour.setVisibility(View.INVISIBLE);
            binding.imageFive.setVisibility(View.INVISIBLE);
            binding.imageSix.setVisibility(View.INVISIBLE);
        } else if (1500 <= level && level <= 1999) {
            binding.imageOne.setVisibility(View.VISIBLE);
            binding.imageTwo.setVisibility(View.VISIBLE);
            binding.imageThree.setVisibility(View.VISIBLE);
            binding.imageFour.setVisibility(View.VISIBLE);
            binding.imageFive.setVisibility(View.INVISIBLE);
            binding.imageSix.setVisibility(View.INVISIBLE);
        } else if (2000 <= level && level <= 2999) {
            binding.imageOne.setVisibility(View.VISIBLE);
            binding.imageTwo.setVisibility(View.VISIBLE);
            binding.imageThree.setVisibility(View.VISIBLE);
            binding.imageFour.setVisibility(View.VISIBLE);
            binding.imageFive.setVisibility(View.VISIBLE);
            binding.imageSix.setVisibility(View.INVISIBLE);
        } else {
            // Reached for any level of 3000 or more, which shows all six images.
            binding.imageOne.setVisibility(View.VISIBLE);
            binding.imageTwo.setVisibility(View.VISIBLE);
            binding.imageThree.setVisibility(View.VISIBLE);
            binding.imageFour.setVisibility(View.VISIBLE);
            binding.imageFive.setVisibility(View.VISIBLE);
            binding.imageSix.setVisibility(View.VISIBLE);
        }
    }
}
