/*
 * Does the same timing as RoomTestLayout for a RelativeLayout: onMeasure stamps the time before
 * measuring, and draw logs the milliseconds since that stamp once drawing ends.
 */
package com.dallenia.chatroom.room;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util.Logger;

public class RoomTestRelativeLayout extends RelativeLayout {
  /**
   * The tag matches RoomTestLayout's, so entries from both classes appear under one tag in the
   * log.
   */
  public final String TAG = "RoomTestLayout";

  public long measureStartTime;

  public RoomTestRelativeLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public RoomTestRelativeLayout(Context context, AttributeSet attributeSet, int i) {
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
    measureStartTime = System.currentTimeMillis();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
