/*
 * Shows a paged list of the users who follow an account, and lets the viewer follow or unfollow
 * each one from its row. onCreate reads the target uid from the intent. initViews then wires the
 * RecyclerView, the FollowerListRepository and the loading/empty/retry overlay, and requests the
 * first page. Pages come back through the FollowerListCallback methods, which append rows, advance
 * offset and clear the loading flag. Scrolling to the bottom asks for the next page while hasMore
 * is set. Follow changes, from this screen's repository calls and from bus events, are recorded in
 * the adapter's followStates map, which overrides the follow flag carried in each row's data.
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

import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.ToastUtils;
import app.relation.callback.FollowerListCallback;
import app.relation.repo.FollowerListRepository;
import app.context.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/relationship/fanlist")
public class FanListActivity extends BaseCompatActivity implements FollowerListCallback {

    public RecyclerView recyclerView;
    public FollowerListRepository presenter;
    public FanListAdapter adapter;
    public LoadingAndRetryManager loadingManager;
    /**
     * Last hasMore reported by the repository. It stays false until the first page arrives, so the
     * scroll listener cannot request anything before then.
     */
    public boolean hasMore;
    /**
     * Account whose followers are listed. A value of 0 after readUidFromIntent means no extra was
     * given, and initViews then substitutes the signed-in user's id.
     */
    public long uid;
    /**
     * Count of rows received so far, sent as the start of the next page; after two pages of 25
     * rows it is 50.
     */
    public int offset = 0;
    public int pageSize = 25;
    /**
     * True while a page request is in flight. It is set before each fetch and cleared by
     * onFollowerList or onError, so repeated scroll events cannot start a second request for the
     * same offset.
     */
    private boolean loading;

    /**
     * offset grows by the page size before the rows are appended, ready for the next
     * fetchFollowers call. Because updateList appends, the empty check reads the accumulated list:
     * a null or empty page shows the empty view only if no earlier page added rows.
     */
    @Override
    public void onFollowerList(List<RelationC2S.RelationUserInfo> list, boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        if (list != null) {
            this.offset += list.size();
        }
        adapter.updateList(list);
        loadingManager.showContent();
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            loadingManager.showEmpty();
        }
    }

    /**
     * A successful follow records true for that uid; a failed one records false, so the button
     * goes back to the not-followed look.
     */
    @Override
    public void onFollowResult(long uid, boolean success) {
        adapter.updateFollowState(uid, success);
        if (success) {
            toast(R.string.user_followtoast);
        } else {
            toast(R.string.user_followtoast_fail);
        }
    }

    /**
     * The state stored is the negation of success: after a successful unfollow the row shows
     * not-followed, and after a failed one it stays followed.
     */
    @Override
    public void onUnfollowResult(long uid, boolean success) {
        adapter.updateFollowState(uid, !success);
        if (success) {
            toast(R.string.user_unfollowtoast);
        } else {
            toast(R.string.user_unfollowtoast_fail);
        }
    }

    /**
     * Must run after setContentView and readUidFromIntent. The repository, adapter and overlay are
     * all built before requestFanList, because that call uses presenter and loadingManager.
     */
    public final void initViews() {
        if (uid == 0) {
            uid = UserManager.getInstance().getUserId();
        }
        recyclerView = findViewById(R.id.fan_list_rv);
        presenter = new FollowerListRepository();
        adapter = new FanListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        presenter.setFollowerCallback(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step while the bottom is reached. `hasMore` and a pending
                // request stop further page requests.
                if (isScrolledToBottom(recyclerView) && hasMore && !loading) {
                    loading = true;
                    // offset equals the rows already shown, so this page starts right after the
                    // last visible row.
                    presenter.fetchFollowers(uid, offset, pageSize);
                }
            }
        });
        // generate wraps recyclerView in the loading/empty/retry overlay. The listener sets the
        // empty view's text and image, hides its split line, and wires the retry button.
        loadingManager = LoadingAndRetryManager.generate(recyclerView, new OnLoadingAndRetryListener() {
            @Override
            public void setEmptyEvent(View emptyView) {
                super.setEmptyEvent(emptyView);
                TextView dataNullTip = emptyView.findViewById(R.id.data_null_tip);
                dataNullTip.setText(R.string.fans_list_empty);
                ImageView imageView = emptyView.findViewById(R.id.data_null_iv);
                imageView.setImageResource(R.drawable.ic_empty_fans);
                emptyView.findViewById(R.id.tv_split).setVisibility(View.GONE);
            }

            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying keeps the current offset, so a failed page is requested again
                        // rather than skipped.
                        requestFanList();
                    }
                });
            }

        });
        // Keeps rows in step with follow changes posted on the bus under these keys; the activity
        // is the lifecycle owner of both subscriptions. A null payload, or an adapter not yet
        // built, is ignored.
        LiveEventBus.get("userInfoUnFollowSuccess", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long uid) {
                if (uid == null) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.updateFollowState(uid, false);
            }
        });
        LiveEventBus.get("userInfoFollowSuccess", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long uid) {
                if (uid == null) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.updateFollowState(uid, true);
            }
        });
        // The first page starts at offset 0 with pageSize rows, and the loading view stays up
        // until a callback arrives.
        requestFanList();
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total content range. For
     * example, range 2000, extent 800 and offset 1200 give 2000 >= 2000. The local offset here
     * shadows the paging field.
     */
    public boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        return extent + offset >= range;
    }

    /**
     * Shows the full-screen loading view and fetches from the current offset. It is used for the
     * first page and by the retry button.
     */
    public final void requestFanList() {
        loadingManager.showLoading();
        loading = true;
        presenter.fetchFollowers(uid, offset, pageSize);

    }

    public final void readUidFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            uid = intent.getLongExtra("uid", 0);
        }
    }

    /**
     * Any failure, first page or later, clears loading and shows the retry view. An empty message
     * gives a generic toast, a message equal to the network-error string gets no toast here, and
     * any other message is shown as it is.
     */
    @Override
    public void onError(int code, String msg) {
        loading = false;
        loadingManager.showRetry();

        if (TextUtils.isEmpty(msg)) {
            toast(R.string.request_fail);
        } else if (!msg.equals(getString(R.string.error_toast_network))) {
            toast(msg);
        }
    }

    /**
     * readUidFromIntent must come before initViews, which reads uid and falls back to the current
     * user when it is 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fan_list_activity);
        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.setLightMode(this, true);
        readUidFromIntent();
        initViews();
    }

    /**
     * Rows are appended by updateList and never removed. followStates maps a uid to the follow
     * state set during this screen's life, and it wins over the row's own isFollowing flag, both
     * when binding and when clicking.
     */
    public class FanListAdapter extends RecyclerView.Adapter<FanListAdapter.FanViewHolder> {

        public List<RelationC2S.RelationUserInfo> list = new ArrayList<>();
        public HashMap<Long, Boolean> followStates = new HashMap<>();

        public class FanViewHolder extends RecyclerView.ViewHolder {

            public AvatarView avatar;
            public ImageView onlineIcon;
            public TextView followButton;
            public RelativeLayout itemLayout;
            public NameTextView nameText;

            public FanViewHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.fan_list_sdv);
                onlineIcon = itemView.findViewById(R.id.fan_list_online_iv);
                followButton = itemView.findViewById(R.id.fan_status_btn);
                itemLayout = itemView.findViewById(R.id.fan_list_item_layout);
                nameText = itemView.findViewById(R.id.view_name);
            }

        }

        @NonNull
        @Override
        public FanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fan_list_item, parent, false);
            return new FanViewHolder(view);
        }

        /**
         * The follow button's handler reads followStates at click time, not bind time. A state
         * recorded after binding therefore still decides whether a tap asks to unfollow (with
         * confirmation) or follows directly.
         */
        @Override
        public void onBindViewHolder(@NonNull FanViewHolder holder, int position) {
            final RelationC2S.RelationUserInfo info = list.get(position);
            holder.avatar.setImageURI(info.getAvatar());
            holder.onlineIcon.setVisibility(info.getOnline() ? View.VISIBLE : View.GONE);
            if (followStates.containsKey(info.getUid())) {
                setFollowButtonState(followStates.get(info.getUid()), holder);
            } else {
                setFollowButtonState(info.getIsFollowing(), holder);
            }

            holder.nameText.setNameShipPb(info);

            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (followStates.containsKey(info.getUid())) {
                        if (followStates.get(info.getUid())) {
                            showUnfollowConfirm(info.getUid());
                        } else {
                            // uid here is the activity's field, the listed account, sent along
                            // with the tapped row's uid.
                            presenter.follow(info.getUid(), uid, 6, "fanslist");
                        }
                    } else {
                        if (info.getIsFollowing()) {
                            showUnfollowConfirm(info.getUid());
                        } else {
                            presenter.follow(info.getUid(), uid, 6, "fanslist");
                        }
                    }
                }
            });

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // status 1 marks a cancelled account
                    if (info.getStatus() == 1) {
                        ToastUtils.showShortToast(R.string.user_account_cancel_toast);
                    } else {
                        AppRouter.openUserPageFrom("/app/userProfile", info.getUid(), FanListActivity.this, "fanslist");
                    }
                }
            });
        }

        /**
         * The parameter uid is the tapped row's user and shadows the activity field, hence
         * FanListActivity.this.uid for the listed account. Only the positive button sends the
         * unfollow; the negative one just closes the popup.
         */
        public final void showUnfollowConfirm(long uid) {
            AppPopupWindow popup = new AppPopupWindow(FanListActivity.this);
            popup.setTitle(getString(R.string.user_unfollowpop_confirm));
            popup.setPositiveText(getString(R.string.view_component_button_sure));
            popup.setNegativeText(getString(R.string.view_component_button_cancel));
            popup.setOnNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });

            popup.setOnPositiveClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    presenter.unfollow(uid, FanListActivity.this.uid, "fanslist");
                }
            });
            popup.showAtLocation(FanListActivity.this, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Returning the position gives each row its own view type, so a holder is only reused for
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Records the state and rebinds every row, since the uid's position in the list is never
         * looked up.
         */
        public void updateFollowState(long uid, boolean isFollow) {
            followStates.put(uid, isFollow);
            notifyDataSetChanged();
        }

        /**
         * Only swaps the button background; the click handler set in onBindViewHolder decides what
         * a tap does.
         */
        public final void setFollowButtonState(boolean isFollow, FanViewHolder holder) {
            if (isFollow) {
                holder.followButton.setBackgroundResource(R.drawable.ic_followed);
            } else {
                holder.followButton.setBackgroundResource(R.drawable.ic_unfollow);
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public List<RelationC2S.RelationUserInfo> getList() {
            return list;
        }

        /**
         * Appends rather than replaces. A null page adds nothing but still triggers a full rebind.
         */
        public void updateList(List<RelationC2S.RelationUserInfo> list) {
            if (list != null) {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        }

    }

}
