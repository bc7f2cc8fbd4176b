/*
 * Pop-up listing seat applicants in up to two tabs: the apply queue and, when isShowAll is set, a
 * test-voice queue. Each tab's ApplyListView is built lazily by getView and kept in views, index 0
 * for apply and 1 for test voice. Switching tabs adds the selected list to the container and
 * removes the old one. current tracks the shown list, which clean and remove act on, while refresh
 * and setCallback reach every list built so far.
 */
package com.dallenia.chatroom.room.view.popview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.User;
import com.google.android.material.tabs.TabLayout;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.CustomPopupWindow;

public class SeatRequestListPopWindow extends CustomPopupWindow {

  private RequestListCallback callback;
  private ApplyListView[] views;
  /**
   * Index into views of the shown list; starts at 0 because initUI shows the apply list first.
   */
  private int current = 0;
  private long mUserId;
  private long mRoomId;
  private boolean isShowAll;

  public interface RequestListCallback {

    void removeAll(Constant.SeatApplyQueueType type);

    void access(int position, User.UserInfo userInfo, Constant.SeatApplyQueueType type);

    void refuse(int position, User.UserInfo userInfo, Constant.SeatApplyQueueType type);

    void showUserPop(User.UserInfo userInfo);

    void applyPersonNum(long num);
  }

  public SeatRequestListPopWindow(Context context, long roomId, long userId, boolean isShowAll) {
    super(context);
    this.mRoomId = roomId;
    this.mUserId = userId;
    this.isShowAll = isShowAll;
    initUI();
  }

  /**
   * Assigned only in onInitCustomView yet read by initUI inside the constructor; it has no
   * initializer because Java would run one after super(context) and reset the field to null.
   */
  private View mContentView;

  /**
   * Position 0 gets TYPE_APPLY and any other position TYPE_TEST_VOICE; the list is created once
   * and cached, so later calls return the same instance.
   */
  private ApplyListView getView(int position) {
    ApplyListView view = views[position];
    if (view == null) {
      FrameLayout container = mContentView.findViewById(R.id.layoutContainer);
      int type;
      if (position == 0) {
        type = ApplyListView.TYPE_APPLY;
      } else {
        type = ApplyListView.TYPE_TEST_VOICE;
      }

      view = new ApplyListView(container.getContext(), type, mRoomId, mUserId);
      views[position] = view;
    }
    return view;
  }

  private void initUI() {
    views = new ApplyListView[isShowAll ? 2 : 1];
    TabLayout tabLayout = mContentView.findViewById(R.id.tab);
    FrameLayout container = mContentView.findViewById(R.id.layoutContainer);
    mContentView.findViewById(R.id.close_btn).setOnClickListener(v -> {
      dismiss();
    });
    tabLayout.addTab(tabLayout.newTab().setTag(1).setText(getContext().getString(R.string.apply_queue)));
    if (isShowAll) {
      tabLayout.addTab(tabLayout.newTab().setTag(2).setText(getContext().getString(R.string.test_voice_queue)));
    }
    tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Tag 1 maps to position 0 and any other tag, here 2, to position 1. The callback is set
        // on each selection because a list built here may not have existed when setCallback ran.
        int which = (int) tab.getTag();
        int position = 1;
        if (which == 1) {
          position = 0;
        }
        ApplyListView applyListView = getView(position);
        applyListView.setCallback(SeatRequestListPopWindow.this.callback);
        container.addView(applyListView, -1, -1);
        current = position;
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        int which = (int) tab.getTag();
        int position = 1;
        if (which == 1) {
          position = 0;
        }
        ApplyListView applyListView = getView(position);
        // Removal is posted rather than done at once, so the container changes only after the
        // current tab-switch callbacks return.
        container.post(() -> {
          container.removeView(applyListView);
        });

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    // Shows the apply list first without going through onTabSelected, so its callback is set only
    // by a later setCallback call.
    container.addView(getView(0), -1, -1);
  }

  public void clean() {
    ApplyListView applyListView = views[current];
    if (applyListView != null) {
      applyListView.clean();
    }
  }

  @Override
  public void onInitCustomView(FrameLayout parent) {
    mContentView = View.inflate(getContext(), R.layout.request_list_pop_window, parent);
  }

  public void refresh() {
    for (int i = 0; i < views.length; i++) {
      // A list is only created once its tab has been shown
      if (views[i] != null) {
        views[i].refresh();
      }
    }
  }

  public void remove(long uid) {
    ApplyListView applyListView = views[current];
    if (applyListView != null) {
      applyListView.remove(uid);
    }
  }

  public void setCallback(RequestListCallback callback) {
    this.callback = callback;
    for (ApplyListView view : views) {
      if (view != null) {
        view.setCallback(callback);
      }
    }
  }

  public void showPopupWindow(View mAnchorView) {
    if (!isShowing()) {
      show(mAnchorView);
    } else {
      dismiss();
    }
  }
}
