/*
 * Base binding that holds a FrameLayout and a RoomLoadingLayout from one inflated layout as final
 * fields. A subclass constructor that has already found both views assigns them once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.room2.view.RoomLoadingLayout;

public abstract class RoomActivityBinding extends ViewDataBinding {

  public final FrameLayout activityLayout;

  public final RoomLoadingLayout loadingLayout;

  public RoomActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityLayout, RoomLoadingLayout loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLayout = activityLayout;
    this.loadingLayout = loadingLayout;
  }
}
