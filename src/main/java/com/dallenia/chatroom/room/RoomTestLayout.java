/*
 * A LinearLayout that logs the time from the start of its latest measure pass to the end of its
 * draw: onMeasure stamps measureStartTime first, and draw logs the elapsed milliseconds
 * afterwards.
 */
package com.dallenia.chatroom.room;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.Logger;

public class RoomTestLayout extends LinearLayout {
  public final String TAG = "RoomTestLayout";

  public long measureStartTime;

  public RoomTestLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public RoomTestLayout(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    Logger.logInternal(TAG, "绘制完成，用时间： " + (System.currentTimeMillis() - measureStartTime));
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Logger.logInternal(TAG, "开始绘制");
    // A redraw without a new measure reuses the old stamp, so the logged time then includes the
    // idle gap.
    measureStartTime = System.currentTimeMillis();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
