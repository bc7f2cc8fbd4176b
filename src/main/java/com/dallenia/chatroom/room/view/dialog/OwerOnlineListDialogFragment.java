/*
 * Shows a bottom sheet for a room owner with the room header (poster, owner, name, id, level) and
 * a two-page pager: a paged list of online users and a form for renaming the room. Room values
 * come in through the argument constructor and are read back from the arguments in onCreate, which
 * also gets the RoomInfoViewModel that both pages use. onViewCreated runs initUI, which fills the
 * header, builds both pages in createTabLayout, requests the first page of users and then observes
 * the view model's rename and online-list results in setListener. Paging follows the adapter's
 * offset and limit: loadOnlineList asks the view model for a page, and the online-list observer
 * passes the reply to the adapter or switches the loading view to empty or retry.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.presenter.RoomInfoViewModel;
import com.dallenia.chatroom.room.view.UserListType;
import com.dallenia.chatroom.room.view.dialog.adapter.OnlineUserListAdapter;
import com.dallenia.chatroom.room.view.popview.RoomPopManager;
import com.dallenia.chatroom.room2.view.RoomLevelLayoutUseRoomInfo;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.utils.KeyboardUtils;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager;
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener;

import lib.dialog.core.fragment.BaseDialogFragment;
import app.router.AppRouter;
import app.util.DisplayUtils;
import app.util.InputCharFilter;
import app.util.ConnectivityUtils;
import app.util.ToastUtils;
import app.context.AppContext;
import app.room.chat.callback.UserListListener;
import chat.util.ClickGuard;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

public class OwerOnlineListDialogFragment extends BaseDialogFragment {
   private TextView mTvRoom;
   private TextView mTvOnline;
   private ViewPager mViewPager;
   private RecyclerView mInviteList;
   private View mContentView;
   private EditText mEtRoomName;
   private OnlineUserListAdapter mOnlineUserListAdapter;
   private UserListListener mUserListOptionCallback;
   private String mRoomName;
   private long position;
   private long mRoomId;
   private long mUid;
   /**
    * Fixed at ONLINE here. It is passed to the adapter and to every mUserListOptionCallback call
    * so the listener can tell which list a click came from.
    */
   private UserListType mUserListType = UserListType.ONLINE;
   /**
    * ViewModelProvider(this) in onCreate scopes this to the fragment. It carries both the rename
    * request and the online-list fetch, and setListener observes its LiveData.
    */
   private RoomInfoViewModel roomInfoLiveData;
   private SimpleDraweeView posterSdv;
   private AvatarView ownerAvatarView;
   private TextView ownerNameTv;
   private TextView roomNameTv;
   private TextView roomIdTv;
   /**
    * Switches the online-list area between loading, content, empty and retry. It stays null until
    * createTabLayout runs, so loadOnlineList must not be called before then.
    */
   private LoadingAndRetryManager loadingManager = null;
   private ImageView mSettingIv;
   private String roomPoster;
   private String ownerName;
   private String ownerAvatar;
   private RoomLevelLayoutUseRoomInfo room_level_layout;
   private RoomPopManager mRoomManager;
   /**
    * May be null. It is used only to pick the id shown and its colour, and to fill the level
    * layout.
    */
   private Room.RoomInfo mRoomInfo;

   /** The fragment manager recreates the dialog through this constructor; onCreate reads its values back. */
   public OwerOnlineListDialogFragment() {
      this.mRoomManager = new RoomPopManager();
   }

   /**
    * These values are stored here, and in the arguments for a recreated dialog, and are read when
    * the view is built, so they must be passed before the dialog is shown.
    */
   public OwerOnlineListDialogFragment(long roomId, long uId, String mRoomName, String roomPoster, String ownerName, String ownerAvatar, Room.RoomInfo roomInfo) {
      this.mRoomName = mRoomName;
      this.mRoomId = roomId;
      this.mUid = uId;
      this.roomPoster = roomPoster;
      this.ownerName = ownerName;
      this.ownerAvatar = ownerAvatar;
      this.mRoomManager = new RoomPopManager();
      this.mRoomInfo = roomInfo;
      Bundle arguments = new Bundle();
      arguments.putString("mRoomName", mRoomName);
      arguments.putLong("roomId", roomId);
      arguments.putLong("uId", uId);
      arguments.putString("roomPoster", roomPoster);
      arguments.putString("ownerName", ownerName);
      arguments.putString("ownerAvatar", ownerAvatar);
      // RoomInfo is stored as a Serializable, so onCreate reads it back with getSerializable and a
      // cast.
      arguments.putSerializable("roomInfo", roomInfo);
      this.setArguments(arguments);
   }

   /**
    * Builds both pager pages: page 0 is a FrameLayout holding the online-list layout under a
    * LoadingAndRetryManager, and page 1 holds the rename form. It needs mContentView from
    * onCreateView to find the ViewPager. It also creates mOnlineUserListAdapter, which initUI
    * reads right after this returns.
    */
   private void createTabLayout() {
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      FrameLayout onlineListView = new FrameLayout(this.getContext());
      FrameLayout view = (FrameLayout) inflater.inflate(R.layout.layout_room_online_list, (ViewGroup) null);
      onlineListView.addView(view);
      // The listener sets the empty view's message and makes the retry view's refresh button show
      // loading and request a page again.
      this.loadingManager = LoadingAndRetryManager.generate(view, new OnLoadingAndRetryListener() {
         public void setEmptyEvent(View emptyView) {
            super.setEmptyEvent(emptyView);
            ((TextView) emptyView.findViewById(R.id.data_null_tip)).setText(R.string.online_list_is_null);
         }

         public void setRetryEvent(View retryView) {
            if (retryView == null) {
               return;
            }

            View btn = retryView.findViewById(R.id.refresh_btn);
            if (btn == null) {
               return;
            }

            // The retry asks again for the page at the adapter's current offset and limit.
            btn.setOnClickListener(view -> {
               OwerOnlineListDialogFragment.this.loadingManager.showLoading();
               OwerOnlineListDialogFragment.this.loadOnlineList(OwerOnlineListDialogFragment.this.mRoomId, OwerOnlineListDialogFragment.this.mUid, OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.getCurrentOffset(), OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.getCurrentLimit());
            });
         }
      });
      this.mInviteList = (RecyclerView) onlineListView.findViewById(R.id.invite_list);
      // The adapter is created only once per fragment instance, so a rebuilt view reuses it with
      // its loaded data and paging position.
      if (this.mOnlineUserListAdapter == null) {
         this.mOnlineUserListAdapter = new OnlineUserListAdapter(this.mUserListType);
         this.mOnlineUserListAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            int viewId = view1.getId();
            // The invite button passes the clicked user and position to the callback, then redraws
            // the whole list so any change the callback made shows. A tap on the avatar passes the
            // user and closes the dialog.
            if (viewId == R.id.invite_btn) {
               if (this.mUserListOptionCallback != null) {
                  this.mUserListOptionCallback.onUserOptionItemClick(this.mUserListType, (User.UserInfo) adapter.getData().get(position), position);
               }

               this.mOnlineUserListAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.invite_head_view) {
               if (this.mUserListOptionCallback != null) {
                  this.mUserListOptionCallback.onUserAvatarClick(this.mUserListType, (User.UserInfo) adapter.getData().get(position));
               }

               this.dismiss();
            }

         });
      }

      this.mInviteList.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.mInviteList.setAdapter(this.mOnlineUserListAdapter);
      FrameLayout frameLayout = new FrameLayout(this.getContext());
      inflater.inflate(R.layout.layout_room_name_edit, frameLayout, true);
      this.mEtRoomName = (EditText) frameLayout.findViewById(R.id.room_name_et);
      TextView btnCancel = (TextView) frameLayout.findViewById(R.id.online_cancel_btn);
      TextView btnSave = (TextView) frameLayout.findViewById(R.id.online_save_btn);
      TextView tvNum = (TextView) frameLayout.findViewById(R.id.online_num_tv);
      // The counter starts at 0 and changes only through the text watcher added below.
      tvNum.setText(AppContext.getInstance().getString(R.string.enter_room_name_length, new Object[] {Integer.valueOf(0)}));
      if (!TextUtils.isEmpty(this.mRoomName)) {
         this.mEtRoomName.setText(this.mRoomName);
      }

      // Puts the cursor after any preset name.
      this.mEtRoomName.setSelection(this.mEtRoomName.getText().length());
      // no line breaks or whitespace, at most 15 characters
      this.mEtRoomName.setFilters(new InputFilter[] {new InputCharFilter("\r|\n|\\s"), new InputFilter.LengthFilter(15)});
      this.mEtRoomName.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         // Save is clickable only for names of 2 or more characters; for example, a 1-character
         // name dims it and blocks its clicks. The 15-character LengthFilter already caps the
         // input, so the length check below guards only the counter text.
         public void afterTextChanged(Editable s) {
            String inputStr = OwerOnlineListDialogFragment.this.mEtRoomName.getText().toString();
            if (inputStr.length() < 2) {
               btnSave.setClickable(false);
               btnSave.setBackgroundResource(R.drawable.room_yellow_button_bg_p50);
               btnSave.setTextColor(OwerOnlineListDialogFragment.this.getResources().getColor(R.color.color_black_p50));
            } else {
               btnSave.setClickable(true);
               btnSave.setBackgroundResource(R.drawable.room_yellow_button_bg);
               btnSave.setTextColor(OwerOnlineListDialogFragment.this.getResources().getColor(R.color.black));
            }

            if (inputStr.length() > 15) {
               return;
            }

            tvNum.setText(AppContext.getInstance().getString(R.string.enter_room_name_length, new Object[] {Integer.valueOf(inputStr.length())}));
         }
      });
      btnCancel.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            OwerOnlineListDialogFragment.this.dismiss();
         }
      });
      btnSave.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // A click that the guard reports as a fast double click within 500 ms is ignored.
            if (ClickGuard.isFastDoubleClick(R.id.notice_pop_save_btn, 500L)) {
               return;
            }

            if (!ConnectivityUtils.isNetworkAvailable()) {
               ToastUtils.showShortToast(R.string.connection_error);
               return;
            }

            // The result comes back through getUpdateRoomLiveData, which setListener observes;
            // success closes the dialog.
            OwerOnlineListDialogFragment.this.roomInfoLiveData.updateRoom(OwerOnlineListDialogFragment.this.mRoomId, OwerOnlineListDialogFragment.this.mUid, OwerOnlineListDialogFragment.this.mEtRoomName.getText().toString());
         }
      });
      this.mViewPager = (ViewPager) this.mContentView.findViewById(R.id.viewpage);
      this.mViewPager.setAdapter(new OwerOnlineListDialogFragment.OnlinePageAdapter(onlineListView, frameLayout));
      this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         // Page 0 is the list and page 1 is the editor. The enabled state marks the tab of the
         // page shown, and going back to the list hides the keyboard.
         public void onPageSelected(int i) {
            if (i == 0) {
               OwerOnlineListDialogFragment.this.mTvOnline.setEnabled(true);
               OwerOnlineListDialogFragment.this.mTvRoom.setEnabled(false);
               OwerOnlineListDialogFragment.this.hideSoftInput();
            } else {
               OwerOnlineListDialogFragment.this.mTvOnline.setEnabled(false);
               OwerOnlineListDialogFragment.this.mTvRoom.setEnabled(true);
            }

         }

         public void onPageScrollStateChanged(int i) {
         }
      });
      this.mViewPager.setCurrentItem(0);
   }

   /**
    * Sets the stored room name again, now with the text watcher attached, so the counter and the
    * save button state match it. It then requests the page at the adapter's offset and limit.
    */
   private void fetchData(long roomId, long uId, long currentOffset, int currentLimit) {
      if (!TextUtils.isEmpty(this.mRoomName)) {
         this.mEtRoomName.setText(this.mRoomName);
      }

      this.mEtRoomName.setSelection(this.mEtRoomName.getText().length());
      this.loadOnlineList(roomId, uId, currentOffset, currentLimit);
   }

   /**
    * Runs from onViewCreated, after onCreate has set the fields and the view model.
    * createTabLayout must create the adapter before fetchData and the load-more listener read it.
    * setListener needs the view lifecycle owner, which exists only once the view is created.
    */
   private void initUI() {
      this.posterSdv = (SimpleDraweeView) this.mContentView.findViewById(R.id.sdv_room_poster);
      this.roomNameTv = (TextView) this.mContentView.findViewById(R.id.tv_room_name);
      this.roomIdTv = (TextView) this.mContentView.findViewById(R.id.tv_room_id);
      this.ownerAvatarView = (AvatarView) this.mContentView.findViewById(R.id.sdv_owner_avatar);
      this.ownerNameTv = (TextView) this.mContentView.findViewById(R.id.tv_owner_name);
      this.mSettingIv = (ImageView) this.mContentView.findViewById(R.id.iv_room_setting);
      this.room_level_layout = (RoomLevelLayoutUseRoomInfo) this.mContentView.findViewById(R.id.room_level_layout);
      this.room_level_layout.updateInfo(this.mRoomInfo);
      this.ownerAvatarView.setImageURI(this.ownerAvatar);
      this.ownerNameTv.setText(this.ownerName);
      this.posterSdv.setImageURI(this.roomPoster);
      this.roomNameTv.setText(this.mRoomName);
      // The id text first shows mRoomId; when mRoomInfo is present, the block at the end of this
      // method replaces it.
      this.roomIdTv.setText(this.getString(R.string.room_id, new Object[] {String.valueOf(this.mRoomId)}));
      this.mTvOnline = (TextView) this.mContentView.findViewById(R.id.tv_online);
      this.mTvOnline.setEnabled(true);
      this.mTvOnline.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            OwerOnlineListDialogFragment.this.mViewPager.setCurrentItem(0);
         }
      });
      this.mTvRoom = (TextView) this.mContentView.findViewById(R.id.tv_room);
      this.mTvRoom.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            OwerOnlineListDialogFragment.this.mViewPager.setCurrentItem(1);
         }
      });
      this.createTabLayout();
      this.fetchData(this.mRoomId, this.mUid, this.mOnlineUserListAdapter.getCurrentOffset(), this.mOnlineUserListAdapter.getCurrentLimit());
      // Each load-more asks for the page at the adapter's current offset and limit; the reply is
      // handled by the online-list observer.
      this.mOnlineUserListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
         public void onLoadMore() {
            OwerOnlineListDialogFragment.this.loadOnlineList(OwerOnlineListDialogFragment.this.mRoomId, OwerOnlineListDialogFragment.this.mUid, OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.getCurrentOffset(), OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.getCurrentLimit());
         }
      });
      this.mSettingIv.setVisibility(View.GONE);
      this.mSettingIv.setOnClickListener((view) -> {
         AppRouter.openRoomUpdate(this.mRoomId);
         this.dismiss();
      });
      this.setListener();
      this.roomIdTv.setOnClickListener((view) -> {
         // The id shown (after the label's colon) goes on the clipboard, as CopyTextView copies it.
         String shown = this.roomIdTv.getText().toString();
         ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
         // For example, a label text of "ID: 12345" copies "12345". Text without a colon is copied
         // whole, because indexOf returns -1 and substring(0) keeps the full string.
         clipboard.setPrimaryClip(ClipData.newPlainText("Label", shown.substring(shown.indexOf(':') + 1).trim()));
         ToastUtils.showText(this.getText(R.string.copy_success));
      });
      if (this.getContext() != null) {
         if (this.mRoomInfo != null) {
            // With mRoomInfo present, the id shown is the liang number in color_e784ff when one is
            // set, and otherwise the room id in color_9095A2. updateRoomIdNumber uses the same
            // rule later.
            long id = this.mRoomInfo.hasLiangNumber() ? this.mRoomInfo.getLiangNumber() : this.mRoomInfo.getRoomId();
            int color = this.mRoomInfo.hasLiangNumber() ? this.getContext().getColor(R.color.color_e784ff) : this.getContext().getColor(R.color.color_9095A2);
            this.roomIdTv.setText(this.getContext().getString(R.string.room_id, String.valueOf(id)));
            this.roomIdTv.setTextColor(color);
         }
      }

   }

   /**
    * Both observers are tied to the view lifecycle, so they stop when the view is destroyed and
    * are registered again by the next initUI.
    */
   private void setListener() {
      this.roomInfoLiveData.getUpdateRoomLiveData().observe(this.getViewLifecycleOwner(), new Observer<DataResult<Room.UpdateRoomRsp>>() {
         public void onChanged(DataResult<Room.UpdateRoomRsp> updateRoomRspDataResult) {
            if (updateRoomRspDataResult.isSucceed()) {
               OwerOnlineListDialogFragment.this.dismiss();
            } else if (updateRoomRspDataResult.getRetCode() == 7001) {
               ToastUtils.showShortToast(R.string.room_inro_name_disable);
            } else {
               ToastUtils.showShortToast(R.string.cr_save_failed);
            }

         }
      });
      this.roomInfoLiveData.getOnlineListLiveData().observe(this.getViewLifecycleOwner(), new Observer<DataResult<Room.GetOnlineListRsp>>() {
         @SuppressLint({"CheckResult"})
         public void onChanged(DataResult<Room.GetOnlineListRsp> getOnlineListRspDataResult) {
            if (getOnlineListRspDataResult.isSucceed()) {
               Room.GetOnlineListRsp data = (Room.GetOnlineListRsp) getOnlineListRspDataResult.getData();
               List<User.UserInfo> userInfos = data.getUsersList();
               // A non-empty page shows the content. The filter keeps users whose invisible flag
               // is absent or false, so a page of only invisible users still shows the list but
               // adds nobody.
               if (userInfos != null && !userInfos.isEmpty()) {
                  OwerOnlineListDialogFragment.this.loadingManager.showContent();
                  // invisible users are left out of the list
                  Observable.fromIterable(userInfos).filter(new Predicate<User.UserInfo>() {
                     public boolean test(User.UserInfo userInfo) throws Exception {
                        return !userInfo.hasInvisible() || !userInfo.getInvisible();
                     }
                  }).toList().subscribe(list -> {
                     OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.loadData(list, data.getHasMore());
                  });
               } else {
                  // An empty reply shows the empty view only for the first page. For a later page
                  // it just ends paging, because hasMore is passed as false.
                  if (OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.isRefresh()) {
                     OwerOnlineListDialogFragment.this.loadingManager.showEmpty();
                  }

                  OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.loadData(Collections.emptyList(), false);
               }
            } else if (OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.isRefresh()) {
               OwerOnlineListDialogFragment.this.loadingManager.showRetry();
            } else {
               OwerOnlineListDialogFragment.this.mOnlineUserListAdapter.loadDataFail();
            }

         }
      });
   }

   /**
    * Called when the pager goes back to the list page and in onStop.
    */
   public void hideSoftInput() {
      KeyboardUtils.hideKeyboard(this.mEtRoomName);
   }

   /**
    * With no network, no request is made and the failure is shown the same way as a failed reply
    * in setListener: the retry view for the first page, the adapter's load failure otherwise.
    */
   public void loadOnlineList(long roomId, long uId, long currentOffset, int currentLimit) {
      if (!ConnectivityUtils.isNetworkAvailable()) {
         if (this.mOnlineUserListAdapter.isRefresh()) {
            this.loadingManager.showRetry();
         } else {
            this.mOnlineUserListAdapter.loadDataFail();
         }

      } else {
         // Only the first page covers the list with the loading view; a later page keeps the list
         // shown while the adapter loads more.
         if (this.mOnlineUserListAdapter.isRefresh()) {
            this.loadingManager.showLoading();
         }
         this.roomInfoLiveData.fetchOnlineList(roomId, uId, currentOffset, currentLimit);
      }
   }

   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The fields are reloaded from the arguments only when savedInstanceState is present, since
      // a fresh instance built with the argument constructor already holds them.
      if (savedInstanceState != null) {
         Bundle arguments = this.requireArguments();
         this.mRoomName = arguments.getString("mRoomName");
         this.mRoomId = arguments.getLong("roomId");
         this.mUid = arguments.getLong("uId");
         this.roomPoster = arguments.getString("roomPoster");
         this.ownerName = arguments.getString("ownerName");
         this.ownerAvatar = arguments.getString("ownerAvatar");
         this.mRoomInfo = (Room.RoomInfo) arguments.getSerializable("roomInfo");
      }
      // Scoped to this fragment, so the view model survives a view rebuild but not the fragment
      // itself.
      this.roomInfoLiveData = (RoomInfoViewModel) (new ViewModelProvider(this)).get(RoomInfoViewModel.class);
   }

   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      this.mContentView = inflater.inflate(R.layout.online_list_pop_window, container, false);
      if (this.getDialog() != null) {
         // Feature 1 is Window.FEATURE_NO_TITLE, which removes the dialog's title bar.
         this.getDialog().requestWindowFeature(1);
      }

      return this.mContentView;
   }

   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         if (dialog.getWindow() != null) {
            // A tap outside closes the sheet, and the ColorDrawable(0) below makes the window
            // background transparent so only the layout's own background shows.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // This gives a full width sheet at the bottom, 76% of the screen high; for example 2000 px gives 1520 px.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) ((double) DisplayUtils.getScreenHeight() * 0.76D);
            window.setAttributes(lp);
         }

      }
   }

   public void onStop() {
      super.onStop();
      // Keeps the keyboard from staying up while the dialog is in the background.
      this.hideSoftInput();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.initUI();
   }

   /**
    * The callback is not stored in the arguments, so after a recreation clicks reach no callback
    * until this is called again.
    */
   public void setUserListOptionCallback(UserListListener taskListener) {
      this.mUserListOptionCallback = taskListener;
   }

   /**
    * Only stores the values. The new name reaches the editor the next time fetchData runs, not at
    * once.
    */
   public void update(long position, String roomName) {
      this.position = position;
      this.mRoomName = roomName;
   }

   public void updateRoomIdNumber(Room.RoomInfo info) {
      // Does nothing unless the dialog is added and showing, because roomIdTv exists only once the
      // view is built. The id and colour follow the same liang-number rule as initUI.
      if (this.isAdded() && this.isShowing()) {
         long id = info.hasLiangNumber() ? info.getLiangNumber() : info.getRoomId();
         int color = info.hasLiangNumber() ? this.getContext().getColor(R.color.color_e784ff) : this.getContext().getColor(R.color.color_9095A2);
         this.roomIdTv.setText(this.getContext().getString(R.string.room_id, String.valueOf(id)));
         this.roomIdTv.setTextColor(color);
      }
   }

   public void updateRoomLevel(Room.RoomInfo info) {
      // Same guard as updateRoomIdNumber, since room_level_layout is found only in initUI.
      if (this.isAdded() && this.isShowing()) {
         this.room_level_layout.updateInfo(info);
      }
   }

   /**
    * Serves exactly two pages from views built in advance: position 0 is the list and any other
    * position is the name form. The same views are added and removed each time and are never
    * rebuilt.
    */
   public static class OnlinePageAdapter extends PagerAdapter {
      private FrameLayout onlineListView;
      private FrameLayout roomEditView;

      public OnlinePageAdapter(FrameLayout roomList, FrameLayout roomName) {
         this.onlineListView = roomList;
         this.roomEditView = roomName;
      }

      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
         if (object instanceof View) {
            container.removeView((View) object);
         }

      }

      @NonNull
      public Object instantiateItem(@NonNull ViewGroup container, int position) {
         if (position == 0) {
            container.addView(this.onlineListView);
            return this.onlineListView;
         } else {
            container.addView(this.roomEditView);
            return this.roomEditView;
         }
      }

      public int getCount() {
         return 2;
      }

      /**
       * Each page is identified by the view itself, because instantiateItem returns the view it
       * added.
       */
      public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
         return view == object;
      }
   }
}
