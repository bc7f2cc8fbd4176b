/*
 * Callback that receives the StatefulLayout, the view and the position when a refresh is
 * requested.
 */
package com.dallenia.chatroomsignal.widgets;

import android.view.View;

public interface OnStatefulRefreshListener {

  /**
   * 刷新的回调方法
   */
  void onRefresh(StatefulLayout statefulLayout, View view, int position);
}
