/*
 * Declares the views of the recent-rooms tab layout, which are two tab texts, a ViewPager2 and a
 * stub proxy. It also declares the TabController listener, which a subclass stores in setListener
 * and getListener returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.chatroom.home.RoomRecentFragment;

public abstract class RoomRecentFragmentBinding extends ViewDataBinding {
  // views
  public final TextView tabOneText;
  public final ViewPager2 viewPager;
  public final TextView tabTwoText;
  public final ViewStubProxy viewStubHolder;

  // variables
  public RoomRecentFragment.TabController listener;

  public RoomRecentFragmentBinding(Object component, View root, int localFieldCount,
      ViewPager2 containerViewPage, TextView tvTabOne, TextView tvTabTwo,
      ViewStubProxy viewStubCommon) {
    super(component, root, localFieldCount);
    this.tabOneText = tvTabOne;
    this.viewPager = containerViewPage;
    this.tabTwoText = tvTabTwo;
    // A ViewStubProxy rather than a view, since the stub's content exists only once it is
    // inflated.
    this.viewStubHolder = viewStubCommon;
  }
  public abstract void setListener(RoomRecentFragment.TabController listener);
  public RoomRecentFragment.TabController getListener() {
    return listener;
  }
}
