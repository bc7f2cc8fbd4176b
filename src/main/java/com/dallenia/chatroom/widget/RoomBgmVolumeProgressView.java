/*
 * Draws a horizontal volume slider and turns touches into a clamped progress value. The track runs
 * between horizontalPadding on each side, so a thumb centered on the progress end still fits at 0
 * and at maxProgress. setCurProgress clamps to 0..maxProgress and redraws. Move events update the
 * value live, while an up or cancel event also reports the final value to the listener.
 */
package com.dallenia.chatroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dallenia.chatroom.R;

public final class RoomBgmVolumeProgressView extends View {
  public final int backgroundColor;
  public final int progressColor;
  public final Paint paint;
  /**
   * Side of the square thumb bounds, centered on the progress end.
   */
  public final int thumbSize;
  public final int trackHeight;
  public final int cornerRadius;
  /**
   * Half the thumb size when the thumb drawable loaded, otherwise 0, in which case the track spans
   * the full width.
   */
  public final int horizontalPadding;
  public Drawable thumbDrawable;
  public int maxProgress;
  public int curProgress;
  public ChangeProgressListener changeProgressListener;

  public RoomBgmVolumeProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoomBgmVolumeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.backgroundColor = Color.parseColor("#E9EAEC");
    this.progressColor = Color.parseColor("#2191FF");
    this.paint = new Paint();
    this.thumbSize = this.getResources().getDimensionPixelOffset(R.dimen.view_dimen_46);
    this.trackHeight = context.getResources().getDimensionPixelOffset(R.dimen.view_dimen_10);
    this.cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.view_dimen_5);
    this.thumbDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_oval_solid_white_stroke_2191ff_1dp, null);
    this.horizontalPadding = this.thumbDrawable == null ? 0 : this.thumbSize / 2;
    // The scale is 0..80 until setMaxProgress changes it.
    this.maxProgress = 80;
  }

  public final int getMaxProgress() {
    return this.maxProgress;
  }

  public final void setMaxProgress(int value) {
    if (this.maxProgress != value) {
      this.maxProgress = value;
      this.invalidate();
    }

  }

  public final int getCurProgress() {
    return this.curProgress;
  }

  /**
   * Clamps the value: with max 80, -5 becomes 0 and 95 becomes 80.
   */
  public final void setCurProgress(int value) {
    int newValue;
    if (value < 0) {
      newValue = 0;
    } else if (value > this.maxProgress) {
      newValue = this.maxProgress;
    } else {
      newValue = value;
    }

    this.curProgress = newValue;
    this.invalidate();
  }

  public final ChangeProgressListener getChangeProgressListener() {
    return this.changeProgressListener;
  }

  public final void setChangeProgressListener(ChangeProgressListener value) {
    this.changeProgressListener = value;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (canvas != null) {
      // A zero or negative max would break the per-unit width computed below, so nothing is drawn.
      if (this.getMaxProgress() <= 0) {
        return;
      }

      int midH = this.getMeasuredHeight() / 2;
      this.paint.setColor(this.backgroundColor);
      RectF rectF = new RectF((float)this.horizontalPadding, (float)(midH - this.trackHeight / 2), (float)(this.getMeasuredWidth() - this.horizontalPadding), (float)(this.trackHeight / 2 + midH));
      canvas.drawRoundRect(rectF, (float)this.cornerRadius, (float)this.cornerRadius, this.paint);
      // Pixels per progress unit. For example, width 500, padding 23 and max 80 give 454 / 80 =
      // 5.675, so progress 40 fills 227 px.
      float percent = (float)(this.getMeasuredWidth() - this.horizontalPadding - this.horizontalPadding) * 1.0F / (float)this.getMaxProgress();
      float progressWidth = percent * (float)this.getCurProgress();
      this.paint.setColor(this.progressColor);
      rectF = new RectF((float)this.horizontalPadding, (float)(midH - this.trackHeight / 2), (float)this.horizontalPadding + progressWidth, (float)(this.trackHeight / 2 + midH));
      canvas.drawRoundRect(rectF, (float)this.cornerRadius, (float)this.cornerRadius, this.paint);
      Drawable thumb = this.thumbDrawable;
      if (thumb != null) {
        int right = (int)((float)this.horizontalPadding + progressWidth + (float)(this.thumbSize / 2));
        // The thumb is centered on the progress end, extending half its size above and below the
        // middle of the track.
        thumb.setBounds((int)((float)this.horizontalPadding + progressWidth - (float)(this.thumbSize / 2)), midH - this.thumbSize / 2, right, midH + this.thumbSize / 2);
        thumb.draw(canvas);
      }

    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event != null) {
      // DOWN does not change progress. Since the action is not
      // masked, multi-pointer actions are ignored.
      if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_MOVE) {
        // Touches left of the track set 0 and touches right of it set max, so dragging past either
        // end still reaches the limit.
        if (event.getX() <= (float)this.horizontalPadding) {
          this.setCurProgress(0);
        } else if (event.getX() >= (float)(this.getMeasuredWidth() - this.horizontalPadding)) {
          this.setCurProgress(this.getMaxProgress());
        } else {
          // Inverse of the drawing mapping, truncated to an int; with the numbers above, x 250
          // gives 227 * 80 / 454 = 40.
          this.setCurProgress((int)((event.getX() - (float)this.horizontalPadding) * 1.0F * (float)this.getMaxProgress() / (float)(this.getMeasuredWidth() - this.horizontalPadding * 2)));
        }
        // only a finished gesture is reported to the listener
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
          ChangeProgressListener listener = this.getChangeProgressListener();
          if (listener != null) {
            listener.onProgressChanged(this.getCurProgress());
          }
        }
      }
    }

    // Returning true even for DOWN claims the gesture, which is needed to receive the later MOVE
    // and UP events.
    return true;
  }

  public interface ChangeProgressListener {
    void onProgressChanged(int progress);
  }

}
