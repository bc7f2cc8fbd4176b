/*
 * A LinearLayout that records the left, top and right system-window insets in insets; slot 3 is
 * never written and stays 0. Other code can read them through getInsets. When insets are applied,
 * its own default handling receives only the bottom inset.
 */
package com.dallenia.chatroom.report;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class ReportLayout extends LinearLayout {
  public int[] insets = new int[4];

  public ReportLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public ReportLayout(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
  }

  @Override
  public final boolean fitSystemWindows(Rect rect) {
    // Both branches call super the same way; on API 20 and above the three slots are filled from
    // the Rect first.
    if (Build.VERSION.SDK_INT >= 20) {
      insets[0] = rect.left;
      insets[1] = rect.top;
      insets[2] = rect.right;
      return super.fitSystemWindows(rect);
    }
    return super.fitSystemWindows(rect);
  }

  public final int[] getInsets() {
    return insets;
  }

  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
    WindowInsets windowInsets2 = windowInsets;
    if (Build.VERSION.SDK_INT >= 20) {
      insets[0] = windowInsets.getSystemWindowInsetLeft();
      insets[1] = windowInsets.getSystemWindowInsetTop();
      insets[2] = windowInsets.getSystemWindowInsetRight();
      // Left, top and right are zeroed before super, so only the bottom inset reaches the default
      // handling.
      windowInsets2 = super.onApplyWindowInsets(
          windowInsets.replaceSystemWindowInsets(0, 0, 0, windowInsets.getSystemWindowInsetBottom()));
    }
    return windowInsets2;
  }
}
