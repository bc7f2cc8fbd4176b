/*
 * Lists the current user's followers page by page so a family can be shared to them. An owner gets
 * checkboxes and a select-all footer; anyone else shares with a single tap and closes the
 * activity. loadData fetches the first page, and scrolling to the bottom fetches the next one
 * while hasMore is true and no request is pending. FollowerListRepository reports back through the
 * FollowerListCallback methods, which append rows, update follow state or show errors. Follow
 * state shown on each row comes from an override map fed by those callbacks and by global
 * follow/unfollow events, falling back to the server flag.
 */
package app.family.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.RelationC2S;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.stat.StatEntity;

import app.chatroom.mic.base.BaseBindingFragment;
import app.user.info.UserManager;
import app.util.ToastUtils;
import app.relation.callback.FollowerListCallback;
import app.relation.repo.FollowerListRepository;
import app.ui.binding.FragmentFanListBinding;
import app.family.request.RecentContactsRepository;
import app.stat2.StatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xiaofei.library.hermes.R;

public class FansListFragment extends BaseBindingFragment<FragmentFanListBinding> implements
    FollowerListCallback {

  public RecentContactsRepository shareViewModel;

  public boolean hasMore;
  /**
   * Advanced by the number of rows received rather than by one. For example, after a first page of
   * 25 the next request passes 25.
   */
  public int pageIndex = 0;
  public int pageSize = 25;
  public long userId;
  public RecyclerView recyclerView;
  public FansAdapter adapter;
  public FollowerListRepository presenter;
  public long familyId;
  public String familyName, source;
  public boolean owner;

  /**
   * Set before each fetch and cleared in onFollowerList or onError, so repeated onScrolled calls
   * cannot start a second request for the same page.
   */
  public boolean isLoading;

  public FansListFragment() {
  }

  /**
   * As in the no-argument case, these values survive recreation only through onSaveInstanceState.
   */
  public FansListFragment(long familyId, String familyName, String source, boolean owner) {
    this.familyId = familyId;
    this.familyName = familyName;
    this.source = source;
    this.owner = owner;
  }

  @Override
  public void initEarly(Bundle savedInstanceState) {
    super.initEarly(savedInstanceState);
    if (savedInstanceState != null) {
      familyId = savedInstanceState.getLong("familyId");
      familyName = savedInstanceState.getString("familyName");
      source = savedInstanceState.getString("source");
      owner = savedInstanceState.getBoolean("owner");
    }
    shareViewModel = new ViewModelProvider(this).get(RecentContactsRepository.class);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("familyId", familyId);
    outState.putString("familyName", familyName);
    outState.putString("source", source);
    outState.putBoolean("owner", owner);
  }

  /**
   * Called from initView. It creates the repository and the adapter and registers this fragment as
   * the callback before any fetch can run, so results always have a receiver.
   */
  public final void initUI() {
    mBinding.footerLayout.setVisibility(owner ? View.VISIBLE : View.GONE);
    userId = UserManager.getInstance().getUserId();
    recyclerView = mBinding.recyclerView;
    presenter = new FollowerListRepository();
    adapter = new FansAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    presenter.setFollowerCallback(this);
    // Add scroll listener to load more items
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // All three conditions are needed: being at the bottom alone would refetch on every scroll
        // event, and hasMore stops requests once the server reports no more rows.
        if (isScrolledToBottom(recyclerView) && hasMore && !isLoading) {
          isLoading = true;
          presenter.fetchFollowers(userId, pageIndex, pageSize);
        }
      }
    });

    // Follow changes made on other screens arrive here by user id. They are written into the
    // adapter's override map, so the row shows the new state without reloading the list.
    LiveEventBus.get("userInfoUnFollowSuccess",
            Long.class)
            .observe(this, new Observer<Long>() {
              @Override
              public void onChanged(Long aLong) {
                if (aLong == null) return;
                if (adapter == null) return;
                adapter.updateFollowState(aLong,false);
              }
            });

    LiveEventBus.get("userInfoFollowSuccess", Long.class)
            .observe(this, new Observer<Long>() {
              @Override
              public void onChanged(Long aLong) {
                if (aLong == null) return;
                if (adapter == null) return;
                adapter.updateFollowState(aLong,true);
              }
            });
    setLoading(recyclerView, this::loadData);

    // The footer checkbox flips first, and its new value is then applied to the adapter as the
    // select-all state.
    mBinding.footerLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mBinding.checkBox.setChecked(!mBinding.checkBox.isChecked());
        adapter.setSelectAll(mBinding.checkBox.isChecked());
      }
    });
  }

  @Override
  public void initView(View root) {
    super.initView(root);
    initUI();
    StatManager.INSTANCE
        .trackEvent("family_share_chat_fans_show", new StatEntity("" + familyId, "", source));
  }

  /**
   * Checks if the user has scrolled to the bottom of the RecyclerView.
   *
   * @return true if the user has scrolled to the bottom, false otherwise
   */
  public boolean isScrolledToBottom(RecyclerView recyclerView) {
    if (recyclerView == null) {
      return false;
    }
    // Visible bottom edge equals extent plus offset. For example, an extent of 800 and an offset
    // of 1200 against a range of 2000 gives 2000 >= 2000, so this returns true. A list shorter
    // than the view has extent equal to range at offset 0, so it also counts as the bottom.
    final int visibleItemCount = recyclerView.computeVerticalScrollExtent() +
        recyclerView.computeVerticalScrollOffset();
    final int totalItemCount = recyclerView.computeVerticalScrollRange();

    return visibleItemCount >= totalItemCount;
  }

  @Override
  public void loadData() {
    mLoadingAndRetryManager.showLoading();
    isLoading = true;
    presenter.fetchFollowers(userId, pageIndex, pageSize);
  }

  @Override
  public void onFollowerList(List<RelationC2S.RelationUserInfo> followers, boolean hasMore) {
    // hasMore comes from the server and decides whether scrolling may request another page.
    this.hasMore = hasMore;
    isLoading = false;
    if (followers != null) {
      pageIndex += followers.size();
    }
    // Rows are appended, never replaced. A null list leaves the rows unchanged but still triggers
    // a rebind.
    adapter.updateList(followers);
    //设置页面的状态
    mLoadingAndRetryManager.showContent();
    // Content is shown first and then replaced by the empty state only when no rows have been
    // loaded at all.
    if (adapter.getList() == null || adapter.getList().size() == 0) {
      mLoadingAndRetryManager.showEmpty();
    }
  }

  @Override
  public void onFollowResult(long targetUid, boolean success) {
    // A successful follow records "following". A failed one records "not following", so the button
    // shows the follow action again.
    adapter.updateFollowState(targetUid, success);
    if (success) {
      toast(R.string.user_followtoast);
    } else {
      toast(R.string.user_followtoast_fail);
    }
  }

  @Override
  public void onUnfollowResult(long targetUid, boolean success) {
    // The stored state is the inverse of success: a successful unfollow shows "not following", and
    // a failed one keeps "following".
    adapter.updateFollowState(targetUid, !success);
    if (success) {
      toast(R.string.user_unfollowtoast);
    } else {
      toast(R.string.user_unfollowtoast_fail);
    }
  }

  @Override
  public void onError(int resId, String errMsg) {
    isLoading = false;
    mLoadingAndRetryManager.showRetry();
    // An empty message gets a generic toast. The network-error text is not toasted, since the
    // retry view already covers it.
    if (TextUtils.isEmpty(errMsg)) {
      toast(R.string.request_fail);
    } else if (!errMsg.equals(getString(R.string.error_toast_network))) {
      toast(errMsg);
    }
  }

  /**
   * An inner class, so rows can read owner, familyId and the repositories and update the
   * fragment's footer checkbox.
   */
  public class FansAdapter extends
      RecyclerView.Adapter<FansAdapter.FansViewHolder> {

    public List<RelationC2S.RelationUserInfo> items = new ArrayList<>();
    public List<RelationC2S.RelationUserInfo> selectedItems = new ArrayList<>();
    /**
     * Keyed by user id. An entry here overrides the server's isFollowing flag for that user.
     */
    public HashMap<Long, Boolean> followStates = new HashMap<>();
    /**
     * When true, every row counts as selected even though selectedItems may be empty.
     */
    public boolean selectAll = false;

    @NonNull
    @Override
    public FansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // fans item layout
      View view = LayoutInflater.from(parent.getContext())
          .inflate(2131493029, parent, false);
      return new FansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FansViewHolder holder, int position) {
      RelationC2S.RelationUserInfo user = items.get(position);
      holder.avatar.setImageURI(user.getAvatar());
      holder.onlineIndicator.setVisibility(user.getOnline() ? View.VISIBLE : View.GONE);
      // Only for owners is a colour passed to the name view; otherwise it gets null.
      holder.nameView.setNameShipPb(user,
          owner ? Integer.valueOf(getResources().getColor(2131099754)) : null);
      if (followStates.containsKey(user.getUid())) {
        setFollowBackground(followStates.get(user.getUid()), holder);
      } else {
        setFollowBackground(user.getIsFollowing(), holder);
      }

      // The click decides between follow and unfollow from the same effective state used for the
      // background, so the button's action matches what it shows. Unfollowing asks for
      // confirmation first.
      holder.followButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (followStates.containsKey(user.getUid())) {
            if (followStates.get(user.getUid())) {
              showUnfollowDialog(user.getUid());
            } else {
              presenter.follow(user.getUid(), userId, 6, "fanslist"); // follow
            }
          } else {
            if (user.getIsFollowing()) {
              showUnfollowDialog(user.getUid());
            } else {
              presenter.follow(user.getUid(), userId, 6, "fanslist"); // follow
            }
          }
        }
      });

      holder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (owner) {
            // With select-all on, selectedItems is first filled with every row so that unchecking
            // one keeps the rest. For example, with 3 rows all selected, tapping row 2 leaves rows
            // 1 and 3 and turns select-all off.
            if (selectAll) {
              selectedItems.clear();
              selectedItems.addAll(items);
            }
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
              selectedItems.add(items.get(holder.getBindingAdapterPosition()));
              // Once the picks cover every row, the footer is checked and select-all turns on,
              // matching a tap on the footer.
              if (selectedItems.size() == getItemCount()) {
                mBinding.checkBox.setChecked(true);
                selectAll = true;
              }
            } else {
              selectedItems.remove(items.get(holder.getBindingAdapterPosition()));
              mBinding.checkBox.setChecked(false);
              selectAll = false;
            }
          } else {
            // status 1: the account has been cancelled
            if(user.getStatus() == 1){
              ToastUtils.showShortToast(R.string.user_account_cancel_toast);
              return;
            }
            StatManager.INSTANCE.trackEvent("family_share_chat_fans_click",
                new StatEntity("" + familyId, "" + user.getUid(), source));
            // The share goes to the follower's IM id; the activity then closes, so one tap
            // completes the share.
            shareViewModel.sendMessage(getContext(), user.getImId(), familyId, familyName);
            ToastUtils.showShortToast(R.string.voiceroom_share_toast_success);
            requireActivity().finish();
          }
        }
      });

      holder.checkBox.setVisibility(owner ? View.VISIBLE : View.GONE);
      // The checked state is set again on every bind because holders are reused.
      holder.checkBox.setChecked(selectAll || selectedItems.contains(items.get(position)));
    }

    @Override
    public void onBindViewHolder(@NonNull FansViewHolder holder, int position,
        @NonNull List<Object> payloads) {
      // A non-empty payload, as sent by setSelectAll, refreshes only the checkbox and skips
      // rebinding the avatar, name and listeners.
      if (payloads.isEmpty()) {
        super.onBindViewHolder(holder, position, payloads);
      } else {
        holder.checkBox.setChecked(selectAll || selectedItems.contains(items.get(position)));
      }
    }

    @Override
    public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
      // Each position gets its own view type, so a holder is only reused for the same position.
      return position;
    }

    /**
     * Turning select-all off clears the picks. Turning it on leaves them as they are, since
     * getDisplayList then uses the full list.
     */
    public void setSelectAll(boolean isSelectAll) {
      this.selectAll = isSelectAll;
      if (!isSelectAll) {
        selectedItems.clear();
      }
      notifyItemRangeChanged(0, getItemCount(), new Object());
    }

    // Show confirmation dialog before unfollowing
    public final void showUnfollowDialog(long userId) {
      AppPopupWindow popupWindow = new AppPopupWindow(FansListFragment.this.getContext());
      popupWindow.setTitle(FansListFragment.this.getString(R.string.user_unfollowpop_confirm));
      popupWindow.setPositiveText(
          FansListFragment.this.getString(R.string.view_component_button_sure));
      popupWindow.setNegativeText(
          FansListFragment.this.getString(R.string.view_component_button_cancel));
      popupWindow.setOnNegativeClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          popupWindow.dismiss();
        }
      });
      popupWindow.setOnPositiveClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          popupWindow.dismiss();
          // The target is the row's user and the second argument is the current user. The result
          // comes back through onUnfollowResult.
          presenter.unfollow(userId, FansListFragment.this.userId, "fanslist");
        }
      });
      popupWindow.showAtLocation(FansListFragment.this.getActivity(), Gravity.BOTTOM, 0, 0);
    }

    public class FansViewHolder extends RecyclerView.ViewHolder {

      public AvatarView avatar;
      public ImageView onlineIndicator;
      public TextView followButton;
      public RelativeLayout itemLayout;
      public CheckBox checkBox;
      public NameTextView nameView;

      public FansViewHolder(@NonNull View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.fan_list_sdv);
        onlineIndicator = itemView.findViewById(R.id.fan_list_online_iv);
        followButton = itemView.findViewById(R.id.fan_status_btn);
        itemLayout = itemView.findViewById(R.id.fan_list_item_layout);
        checkBox = itemView.findViewById(org.cocos2dx.lib.R.id.checkbox);
        nameView = itemView.findViewById(R.id.view_name);
      }
    }

    /**
     * Appends to the loaded rows and rebinds everything, so pages accumulate across fetches.
     */
    public void updateList(List<RelationC2S.RelationUserInfo> newList) {
      if (newList != null) {
        items.addAll(newList);
      }
      notifyDataSetChanged();
    }

    /**
     * Updates the override for one user and rebinds every row so all rows for that id pick it up.
     */
    public void updateFollowState(long targetUid, boolean isFollowing) {
      followStates.put(targetUid, isFollowing);
      notifyDataSetChanged();
    }

    public final void setFollowBackground(boolean isFollowing, FansViewHolder viewHolder) {
      if (isFollowing) {
        // Background for a user that is followed
        viewHolder.followButton.setBackgroundResource(2131231230);
      } else {
        // Background for a user that is not followed
        viewHolder.followButton.setBackgroundResource(2131231498);
      }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes by a caller alter what the adapter
     * shows.
     */
    public List<RelationC2S.RelationUserInfo> getList() {
      return items;
    }

    public List<RelationC2S.RelationUserInfo> getSelectedItems() {
      return selectedItems;
    }

  }

  /**
   * Gives the rows to share to: every loaded row under select-all, otherwise only the ones picked
   * individually.
   */
  public List<RelationC2S.RelationUserInfo> getDisplayList() {
    return adapter.selectAll ? adapter.getList() : adapter.getSelectedItems();
  }

  @Override
  public int getContentView(@Nullable Bundle savedInstanceState) {
    return R.layout.fragment_fan_list;
  }
}
