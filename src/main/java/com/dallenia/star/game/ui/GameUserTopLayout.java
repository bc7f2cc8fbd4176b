/*
 * Shows eight seat views in a row and keeps them in step with a list of GameUserInfo keyed by
 * one-based seat number, where seat n uses view index n-1. setDataList, addUser, updateUser and
 * removeUser change userList and then rebind or clear the affected seat view. Clicks go to the
 * listener as either a user click or an empty-seat click. Avatar frames load asynchronously:
 * bindAvatarFrame passes the seat number as the loader tag, and onSvgaReady uses that tag to find
 * the view again. bindViewModel must run before any seat is bound, because bindSeat reads the self
 * user id through getViewModel.
 */
package com.dallenia.star.game.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.common.data.game.data.GameUserInfo;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.state.GameViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.context.DensityUtils;
import app.context.Logger;
import app.net.api2.SvgaCallback;
import app.room.misc.ImageLoader;
import app.room.misc.SvgaLoader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import xiaofei.library.hermes.R;

/**
 * 游戏房 用户列表布局，放在管理座椅上的那些用户
 * 直接写在同一个层级，没有列表复用
 */
public final class GameUserTopLayout extends LinearLayout implements View.OnClickListener, SvgaCallback {

  /**
   * Keys for View.setTag(int, Object): tagPosition holds the zero-based seat index on each seat
   * view, while tagUid and tagYunxinId hold the occupant's identity on that seat's Lottie view.
   */
  public final int tagPosition = R.id.tag_position;
  public final int tagUid = R.id.tag_uid;
  public final int tagYunxinId = R.id.tag_yunxinId;
  public final int tagTimer = R.id.tag_timer;
  public final int tagDuration = R.id.tag_duration;

  public GameViewModel viewModel;
  /**
   * Kept in arrival order, not seat order; getSeatPos of each entry is one-based.
   */
  public ArrayList<GameUserInfo> userList = new ArrayList<>();

  public GameUserListLayout.Listener listener;

  public String roomId = "";

  public boolean isHost = false;


  /**
   * Built in initSeats and null before it; used for other users' avatars, while circleParamMe is
   * used for the current user's.
   */
  public RoundingParams circleParamOther;
  
  public RoundingParams circleParamMe;

    /**
     * Parallel to animViewList: index i of either list belongs to seat i+1.
     */
    public ArrayList<View> viewList = new ArrayList<>();

    public ArrayList<LottieAnimationView> animViewList = new ArrayList<>();


  @Override
  public void onClick(View view) {
    //座位上有人 会强制添加Tag 位置索引
    final Object pos = view == null ? null : view.getTag(tagPosition);
    // The layout itself and seats not yet bound or cleared carry no position tag, so clicks on
    // them are ignored.
    if (pos != null) {
      //有人
      boolean findUser = false;
      for (int i = 0; i < userList.size(); i++) {
          GameUserInfo gameUserInfo = userList.get(i);
        // Converts the one-based seat to the view index, e.g. seat 3 matches pos 2.
        if (gameUserInfo.getSeatPos() - 1 == ((int) pos)) {
          findUser = true;
          listener.onUserClicked(gameUserInfo);
          break;
        }
      }
      //没人
      if (!findUser) {
        // Reports the one-based seat, so view index 2 reports seat 3.
        listener.onEmptySeatClicked(((int) pos) + 1);
      }
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Seats are created once here; a second initSeats call would append eight more views.
    initSeats();
  }

  public GameUserTopLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GameUserTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public final GameViewModel getViewModel() {
    GameViewModel viewModel = this.viewModel;
    // Reading before setViewModel or bindViewModel throws UninitializedPropertyAccessException;
    // the throw null after it never runs.
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    } else {
      return viewModel;
    }
  }

  public final void setViewModel(GameViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * Returns a copy sorted by ascending seat; the stored userList keeps its own order.
   */
  public final ArrayList<GameUserInfo> getUserList() {
    ArrayList<GameUserInfo> newList = new ArrayList<>();
    newList.addAll(this.userList);
    if (newList.size() > 1) {
      CollectionsKt.sortWith(newList, new SeatComparator());
    }
    return newList;
  }

  /**
   * Stores the caller's list itself, so later addUser and removeUser calls change that same list.
   * For each seat 1..8 the first user found there is bound and any other seat is cleared. Users
   * whose seat is outside 1..8 stay in the list but are not shown.
   */
  public final void setDataList(ArrayList<GameUserInfo> list) {
    userList = list;
    for (int i = 0; i < 8; i++) {
      boolean empty = true;
      for (GameUserInfo it : list) {
        if (i == (it.getSeatPos() - 1)) {
          empty = false;
          bindSeat(it, it.getSeatPos());
          break;
        }
      }
      if (empty) {
        setEmptySeat(i);
      }
    }
  }

  public final void addUser(GameUserInfo userInfo) {
    // Removing any earlier entry for this user first frees the old seat, e.g. a move from seat 2
    // to seat 5 clears view index 1 before seat 5 is bound.
    removeUser(userInfo.getUserId());
    userList.add(userInfo);
    bindSeat(userInfo, userInfo.getSeatPos());
  }

  /**
   * Replaces only the first entry with the same user id and rebinds it; an id not in the list is
   * ignored.
   */
  public final void updateUser(GameUserInfo userInfo) {
    int size = userList.size();
    if (size > 0) {
      int i = 0;
      while (true) {
          GameUserInfo info = userList.get(i);
        if (Intrinsics.areEqual(userInfo.getUserId(),  info.getUserId())) {
          userList.set(i, userInfo);
          bindSeat(userInfo, userInfo.getSeatPos());
          break;
        }
        ++i;
        if (i >= size) {
          break;
        }
      }
    }
  }

  public final boolean removeUser(String userId) {
    boolean result = false;
      for (GameUserInfo userInfo : userList) {
          if (Intrinsics.areEqual(userId, userInfo.getUserId())) {
              // The break right after the removal stops the for-each iterator from advancing over
              // the changed list, which would throw ConcurrentModificationException.
              userList.remove(userInfo);
              setEmptySeat(userInfo.getSeatPos() - 1);
              result = true;
              break;
          }
      }
    return result;
  }

  /**
   * Linear search returning the first match, or null when no user has this id.
   */
  public final GameUserInfo findUser(String userId) {
      for (GameUserInfo gameUserInfo : userList) {
          if (Intrinsics.areEqual(userId, gameUserInfo.getUserId())) {
              return gameUserInfo;
          }
      }
    return (GameUserInfo) null;
  }

  public final void bindViewModel(GameViewModel gameViewModel, String roomId) {
    this.setViewModel(gameViewModel);
    this.roomId = roomId;
    // isHost is taken from isSmr at binding time and is not refreshed afterwards.
    this.isHost = gameViewModel.isSmr();
  }

  public final void initSeats() {
    for (int i = 0; i < 8; i++) {
        // Inflated with no parent, so the size is supplied here: 42x48 dp with weight 1 to share
        // the row width.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_game_user_seat, null);
        int width = DensityUtils.dpToPx(42.0F);
        int height = DensityUtils.dpToPx(48.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.weight = 1.0F;
        this.addView(view, params);
        this.viewList.add(view);
        view.setOnClickListener(this);
        ((SimpleDraweeView) view.findViewById(R.id.img_avatar)).setImageResource(R.drawable.ic_seat_click_tag);
        this.animViewList.add((LottieAnimationView) view.findViewById(R.id.animation_view));
    }
    float borderWidth = DensityUtils.dpToPx(1.0F);
    RoundingParams roundingParams = new RoundingParams();
    // Both styles draw a 1 dp circular border, white for other users and green for the current
    // user.
    RoundingParams roundingParamsForEmpty = roundingParams.setRoundAsCircle(true).setBorderWidth(borderWidth).setBorderColor(this.getResources().getColor(R.color.white, null));
    this.circleParamOther = roundingParamsForEmpty;
    RoundingParams roundingParamsForSelf = new RoundingParams();
    roundingParams = roundingParamsForSelf.setRoundAsCircle(true).setBorderWidth(borderWidth).setBorderColor(this.getResources().getColor(R.color.green_avatar, null));
    this.circleParamMe = roundingParams;
    this.setOnClickListener(this);
  }

  private void setEmptySeat(int pos) {
    // Positions outside the eight views are ignored.
    if (pos >= 0 && pos < viewList.size()) {
        View view = viewList.get(pos);
        LottieAnimationView animationView = animViewList.get(pos);
        SimpleDraweeView avatarView = view.findViewById(R.id.img_avatar);
        avatarView.setImageResource(R.drawable.ic_seat_empty);

        View ownerView = view.findViewById(R.id.img_owner);
        ownerView.setVisibility(View.GONE);
        View micView = view.findViewById(R.id.img_mic);
        micView.setVisibility(View.GONE);
        view.findViewById(R.id.img_mic).setVisibility(View.GONE);
        SVGAImageView svgaAnimView = (SVGAImageView) view.findViewById(R.id.svga_anim_view);
        svgaAnimView.stopAnimation();
        // Clearing the frame tag makes the next bindAvatarFrame reload a frame even if it is the
        // same one.
        svgaAnimView.setTag(null);
        svgaAnimView.setVisibility(View.INVISIBLE);
        //tag设置Seat索引
        view.setTag(this.tagPosition, pos);
        animationView.setTag(this.tagUid, null);
        animationView.setTag(this.tagYunxinId, null);
    }
  }

  public final void bindAvatarFrame(GameUserInfo user,  View itemView) {
    SVGAImageView svgaImageView = itemView.findViewById(R.id.svga_anim_view);
    String frame = user.getCustom() == null ? null : user.getCustom().getAvatarFrameSvga();
    // A user without custom data or with an empty frame gets the frame view hidden.
    if (user.getCustom() == null || TextUtils.isEmpty(frame)) {
        svgaImageView.stopAnimation();
        svgaImageView.setTag(null);
        svgaImageView.setVisibility(View.INVISIBLE);
    } else if (!Intrinsics.areEqual(svgaImageView.getTag(), frame)) {
        svgaImageView.stopAnimation();
        // The seat number goes as the loader tag; onSvgaReady turns it back into a view index.
        SvgaLoader.getInstance().loadAnimation(frame, String.valueOf(user.getSeatPos()), this);
        svgaImageView.setTag(frame);
    }
  }

  public final void bindSeat( GameUserInfo user, int seat) {

    int pos = seat - 1;
    // Seats outside 1..8 leave the views untouched.
    if (pos >= 0 && pos <= 7) {
        View itemView = viewList.get(pos);
      LottieAnimationView animationView = animViewList.get(pos);
      SimpleDraweeView avatarView = (SimpleDraweeView)itemView.findViewById(R.id.img_avatar);
      itemView.setTag(tagPosition, pos);
      // The current user gets the green border and "0" in both identity tags instead of real ids.
      if (Intrinsics.areEqual( getViewModel().getSelfUserId(),user.getUserId())) {
        ImageLoader.loadAvatar(avatarView, user.getAvatar(), circleParamMe);
        animationView.setTag(tagUid, "0");
        animationView.setTag(tagYunxinId, "0");
      } else {
        ImageLoader.loadAvatar(avatarView, user.getAvatar(), circleParamOther);
        animationView.setTag(tagUid, user.getUserId());
        animationView.setTag(tagYunxinId, user.getYunXinAccount());
      }
      ImageView micView = itemView.findViewById(R.id.img_mic);
      // Only an explicit FALSE shows the muted icon; TRUE or null hides it.
      if (Intrinsics.areEqual(user.getMicStatus(), Boolean.FALSE)) {
        micView.setVisibility(View.VISIBLE);
        micView.setImageResource(R.drawable.ic_mic_close);
      } else {
        micView.setVisibility(View.GONE);
      }

      ImageView ownerView = itemView.findViewById(R.id.img_owner);
      // A positive getPos shows the host badge.
      if (user.getPos() > 0) {
        ownerView.setVisibility(View.VISIBLE);
        ownerView.setImageResource(R.drawable.ic_room_host);
      } else {
        ownerView.setVisibility(View.GONE);
      }

      bindAvatarFrame(user,itemView);
    }
  }

  public final void setListener(GameUserListLayout.Listener listener) {
    this.listener = listener;
  }

  public final void setMicStatus(int type) {
    GameUserInfo user = findUser( getViewModel().getSelfUserId());
    // Does nothing while the current user holds no seat.
    if (user != null) {
      getViewModel().setMicStatus(type,roomId, user.getSeatPos());
    }
  }

  @Override
  public void onSvgaReady(String tag, SVGAVideoEntity svgaVideoEntity) {
    try {
      if (TextUtils.isEmpty(tag)) {
        return;
      }
      // The tag is the seat number from bindAvatarFrame, e.g. "3" gives view index 2; a
      // non-numeric tag throws and is swallowed below.
      int position = Integer.parseInt(tag) - 1;
      boolean seatValid = position < 0 || position > 7 ? false : true;
      if (seatValid) {
        View itemView = viewList.get(position);
        SVGAImageView svgaImageView = itemView.findViewById(R.id.svga_anim_view);
        svgaImageView.setVisibility(View.VISIBLE);
        svgaImageView.setVideoItem(svgaVideoEntity);
        // A loop count of -1 repeats the frame animation without end.
        svgaImageView.setLoops(-1);
        svgaImageView.startAnimation();
      }
    } catch (Exception ignore) {
    }
  }

  @Override
  public void onSvgaError(String tag) {
    Logger.d("svg", "onSvgaError " + tag);
  }
}
