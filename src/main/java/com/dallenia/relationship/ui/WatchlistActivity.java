/*
 * Shows a paged list of the accounts a user follows, loaded through FollowingListRepository, which
 * reports back through the FollowingListCallback methods implemented here. The uid comes from the
 * launching intent and falls back to the signed-in user. loadData requests the first batch, and
 * scrolling to the bottom requests the next batch while hasMore allows it. Each batch is appended
 * to the adapter, and the `page` offset grows by the batch size. Follow results from the
 * repository and follow events from elsewhere in the app are stored in the adapter's per-uid map,
 * which overrides the server's follow flag when rows are bound.
 */
package com.dallenia.relationship.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.RelationC2S;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager;
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener;
import com.dallenia.relationship.R;

import app.context.StatusBarHelper;
import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.ToastUtils;
import app.relation.callback.FollowingListCallback;
import app.relation.repo.FollowingListRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/relationship/watchlist")
public class WatchlistActivity extends BaseCompatActivity implements FollowingListCallback {

    /**
     * Intent extra read by readUidFromIntent; when the extra is missing the value is 0, which
     * initViews replaces with the signed-in user.
     */
    private static final String KEY_INTENT_UID = "uid";
    public int pageSize = 25;
    public long uid;
    public RecyclerView recyclerView;
    public WatchlistAdapter adapter;
    /**
     * Gates loading on scroll: it is cleared before each scroll fetch so repeated onScrolled calls
     * cannot send duplicate requests, and only onFollowingList sets it again.
     */
    public boolean hasMore;
    /**
     * Used as an item offset rather than a page number: each batch adds its size, so after a first
     * batch of 25 the next request starts at 25.
     */
    public int page = 0;
    public FollowingListRepository presenter;
    public LoadingAndRetryManager loadingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_list_activity);
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setLightStatusBar(this, true);
        // Must run before initViews, because initViews reads uid for the first request.
        readUidFromIntent();
        initViews();
    }

    public final void initViews() {
        if (this.uid == 0) {
            this.uid = UserManager.getInstance().getUserId();
        }

        recyclerView = findViewById(R.id.watch_list_rv);
        presenter = new FollowingListRepository();
        adapter = new WatchlistAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Registered before the first loadData call so that the first response reaches this
        // activity.
        presenter.setFollowingCallback(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isAtBottom(recyclerView) && hasMore) {
                    // Cleared before the request so further scroll events at the bottom are
                    // ignored until the response arrives.
                    hasMore = false;
                    presenter.fetchFollowings(uid, page, pageSize);
                }
            }
        });
        // The retry button calls loadData with the unchanged offset, so the batch that failed is
        // requested again.
        loadingManager = LoadingAndRetryManager.generate(recyclerView, new OnLoadingAndRetryListener() {
            @Override public void setEmptyEvent(View emptyView) {
                super.setEmptyEvent(emptyView);
                TextView tip = emptyView.findViewById(R.id.data_null_tip);
                tip.setText(R.string.follow_list_empty);
                ImageView icon = emptyView.findViewById(R.id.data_null_iv);
                icon.setImageResource(R.drawable.ic_empty_fans);
                View tipSplit = emptyView.findViewById(R.id.tv_split);
                tipSplit.setVisibility(View.GONE);
            }

            @Override public void setRetryEvent(View retryView) {
                View retryButton = retryView.findViewById(R.id.refresh_btn);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
        loadData();
        // Follow changes made elsewhere arrive as uid events while this activity's lifecycle
        // allows; they update the adapter's map so rows redraw with the new state.
        LiveEventBus.get("userInfoUnFollowSuccess", Long.class)
            .observe(this, new Observer<Long>() {
                @Override public void onChanged(Long uid) {
                    if (uid == null) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    adapter.setFollowState(uid, false);
                }
            });

        LiveEventBus.get("userInfoFollowSuccess", Long.class)
            .observe(this, new Observer<Long>() {
                @Override public void onChanged(Long uid) {
                    if (uid == null) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    adapter.setFollowState(uid, true);
                }
            });
        // Only the back arrow finishes the activity; there is no other exit handling.
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    public boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Bottom is reached when the visible extent plus the scrolled offset covers the whole
        // range, e.g. extent 800 + offset 1200 >= range 2000.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
            >= recyclerView.computeVerticalScrollRange();
    }

    public final void loadData() {
        loadingManager.showLoading();
        presenter.fetchFollowings(uid, page, pageSize);
    }

    public final void readUidFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            uid = intent.getLongExtra(KEY_INTENT_UID, 0L);
        }
    }

    @Override public void onError(int code, String msg) {
        // The retry view replaces the content. An empty message gets the generic failure text, a
        // message equal to the network error string gets no toast, and any other message is shown
        // as given.
        loadingManager.showRetry();
        if (TextUtils.isEmpty(msg)) {
            toast(R.string.request_fail);
        } else {
            if (!msg.equals(getString(R.string.error_toast_network))) {
                toast(msg);
            }
        }
    }

    @Override public void onFollowingList(
        List<RelationC2S.RelationUserInfo> followings, boolean hasMore) {
        hideLoading();
        // Restores the scroll gate to the server's answer; false stops all further scroll loading.
        this.hasMore = hasMore;
        if (followings != null) {
            page += followings.size();
        }
        // Appends the batch; a null batch leaves the list as it is but still refreshes it.
        adapter.updateList(followings);
        loadingManager.showContent();
        // Checks the whole accumulated list, not the batch, so an empty later batch does not hide
        // rows that are already shown.
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            loadingManager.showEmpty();
        }
    }

    /**
     * A failed follow marks the uid as not followed.
     */
    @Override public void onFollowResult(final long toUid, boolean res) {
        adapter.setFollowState(toUid, res);
        if (res) {
            toast(R.string.user_followtoast);
        } else {
            toast(R.string.user_followtoast_fail);
        }
    }

    @Override public void onUnfollowResult(long toUid, boolean res) {
        // A successful unfollow stores false; a failed one stores true, keeping the row shown as
        // followed.
        adapter.setFollowState(toUid, !res);
        if (res) {
            toast(R.string.user_unfollowtoast);
        } else {
            toast(R.string.user_unfollowtoast_fail);
        }
    }

    public class WatchlistAdapter extends RecyclerView.Adapter<WatchlistAdapter.ViewHolder> {

        /**
         * Grows only by appending batches; entries are never removed or deduplicated.
         */
        public List<RelationC2S.RelationUserInfo> items = new ArrayList<>();
        /**
         * Per-uid follow overrides; an entry takes precedence over the row's server isFollowing
         * flag and is never removed.
         */
        public HashMap<Long, Boolean> followStates = new HashMap<>();

        public WatchlistAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView does not reuse a holder between
            // different positions.
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder,
            int position) {
            final RelationC2S.RelationUserInfo user = items.get(position);
            holder.avatar.setImageURI(user.getAvatar());
            holder.onlineIcon.setVisibility(user.getOnline() ? View.VISIBLE : View.GONE);
            // A stored override wins over the flag that came with the list.
            if (followStates.containsKey(user.getUid())) {
                boolean isFollow = followStates.get(user.getUid());
                updateFollowButton(isFollow, holder);
            } else {
                updateFollowButton(user.getIsFollowing(), holder);
            }
            holder.nameView.setNameShipPb(user);
            holder.statusButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Applies the same precedence as the button's look, so a tap acts on what is
                    // shown: followed opens the confirm dialog, not followed sends a follow
                    // request at once.
                    if (followStates.containsKey(user.getUid())) {
                        if (followStates.get(user.getUid())) {
                            showUnfollowDialog(user.getUid());
                        } else {
                            presenter.follow(user.getUid(), uid, 5, "followlist");
                        }
                    } else {
                        if (user.getIsFollowing()) {
                            showUnfollowDialog(user.getUid());
                        } else {
                            presenter.follow(user.getUid(), uid, 5, "followlist");
                        }
                    }
                }
            });
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // An entry with status 1 shows a toast instead of opening the profile.
                    if (user.getStatus() == 1) {
                        ToastUtils.showShortToast(R.string.user_account_cancel_toast);
                    } else {
                        AppRouter.openUserPageFrom("/app/userProfile", user.getUid(), v.getContext(), "followlist");
                    }
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.watch_list_item, parent, false);
            return new ViewHolder(view);
        }

        public final void showUnfollowDialog(final long toUid) {
            final AppPopupWindow popupWindow = new AppPopupWindow(WatchlistActivity.this);
            popupWindow.setTitle(WatchlistActivity.this.getString(R.string.user_unfollowpop_confirm));
            popupWindow.setPositiveText(WatchlistActivity.this.getString(R.string.view_component_button_sure));
            popupWindow.setNegativeText(WatchlistActivity.this.getString(R.string.view_component_button_cancel));
            popupWindow.setOnNegativeClick(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.setOnPositiveClick(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Unfollow is sent only after confirmation; the outcome comes back through
                    // onUnfollowResult.
                    popupWindow.dismiss();
                    presenter.unfollow(toUid, uid, "followlist");
                }
            });
            popupWindow.showAtLocation(WatchlistActivity.this, Gravity.BOTTOM, 0, 0);
        }

        public void setFollowState(long toUid, boolean res) {
            followStates.put(toUid, res);
            // Rebinds every row, since the uid's position is not looked up.
            notifyDataSetChanged();
        }

        public final void updateFollowButton(boolean isFollow, ViewHolder holder) {
            if (isFollow) {
                holder.statusButton.setBackgroundResource(R.drawable.ic_followed);
            } else {
                holder.statusButton.setBackgroundResource(R.drawable.ic_unfollow);
            }
        }

        @Override
        public int getItemCount() {
            // Guards against a null list even though the field starts as an empty list.
            return items == null ? 0 : items.size();
        }

        public List<RelationC2S.RelationUserInfo> getList() {
            return items;
        }

        public void updateList(
            List<RelationC2S.RelationUserInfo> items) {
            if (items != null) {
                // Appends rather than replaces, which matches the growing offset used for the next
                // request.
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public AvatarView avatar;
            public ImageView onlineIcon;
            public TextView statusButton;
            public RelativeLayout itemLayout;
            public NameTextView nameView;

            public ViewHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.watch_list_sdv);
                onlineIcon = itemView.findViewById(R.id.watch_list_online_iv);
                statusButton = itemView.findViewById(R.id.watch_status_btn);
                itemLayout = itemView.findViewById(R.id.watch_list_item_layout);
                nameView = itemView.findViewById(R.id.view_name);
            }
        }
    }
}
