/*
 * Shows the users who visited an account's profile, paged by the uid of the last visitor received
 * rather than by a row count. onCreate builds the VisitListRepository and registers the activity
 * as its callback before initViews, because initViews ends with refreshVisitors, which fetches at
 * once. The first page and each later page come back through onVisitList, which records the cursor
 * and hands the rows to the adapter; the adapter's load-more module asks for further pages.
 * Opening a visitor clears that row's new-visit highlight with a payload update that only repaints
 * its background.
 */
package com.dallenia.relationship.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.RelationC2S;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.base.CommonAdapter;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager;
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.relationship.R;
import com.dallenia.stat.StatEntity;

import org.jetbrains.annotations.NotNull;

import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.DateUtils;
import app.context.LogUtils;
import app.util.ToastUtils;
import app.relation.callback.VisitListCallback;
import app.relation.repo.VisitListRepository;
import app.stat2.StatManager;
import app.context.Logger;
import app.context.StatusBarHelper;

import java.util.List;
import java.util.Locale;

@Route(path = "/relationship/visitorlist")
public class VisitorListActivity extends BaseCompatActivity implements VisitListCallback {

    public RecyclerView recyclerView;
    public VisitListRepository presenter;
    public VisitorListAdapter adapter;
    public LoadingAndRetryManager loadingManager;

    /**
     * Account whose visitors are listed. It is 0 when the intent had no extra, and initViews then
     * uses the signed-in user's id.
     */
    public long uid;
    /**
     * Cursor for the next page: the uid of the last visitor received. 0 asks for the first page.
     */
    public long lastUid = 0;

    public final void initViews() {
        if (uid == 0) {
            uid = UserManager.getInstance().getUserId();
        }

        recyclerView = findViewById(R.id.visitor_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VisitorListAdapter();
        recyclerView.setAdapter(adapter);
        // Each request asks for 15 rows; the first fetch and load-more both read this back through
        // getCurrentLimit.
        adapter.setCurrentLimit(15);
        // Later pages send lastUid as the cursor. The offset in the log line is for diagnostics
        // only and is not sent.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore() {
                LogUtils.i("VisitorList", "getVisitorList:offset" + adapter.getCurrentOffset()
                        + ",limit:" + adapter.getCurrentLimit());
                presenter.fetchVisitors(uid, lastUid, adapter.getCurrentLimit());
            }

        });

        // The row is read through getItemOrNull, so a position with no item ends the click without
        // effect.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapterP, @NonNull View view, int position) {
                RelationC2S.RelationUserInfo info = adapter.getItemOrNull(position);
                if (info == null) {
                    return;
                }
                // status 1 marks a cancelled account
                if (info.getStatus() == 1) {
                    ToastUtils.showShortToast(R.string.user_account_cancel_toast);
                } else {
                    AppRouter.openUserPageFrom("/app/userProfile", info.getUid(), null, "visitorlist");
                    // Protobuf messages are immutable, so the flag is cleared by building a copy
                    // and storing it back at the same position. The non-null payload routes the
                    // rebind to the three-argument convert, which only repaints the background.
                    if (info.hasNewVisitFlag() && info.getNewVisitFlag()) {
                        adapter.getData().set(position, info.toBuilder().setNewVisitFlag(false).build());
                        adapter.notifyItemChanged(position, 1);
                    }
                }
            }
        });

        // Same overlay as the followers screen, with null checks before the empty and retry views
        // are touched; retry reloads from the first page.
        loadingManager = LoadingAndRetryManager.generate(recyclerView, new OnLoadingAndRetryListener() {
            @Override
            public void setEmptyEvent(View emptyView) {
                super.setEmptyEvent(emptyView);
                if (emptyView == null) {
                    return;
                }
                TextView dataNullTip = emptyView.findViewById(R.id.data_null_tip);
                dataNullTip.setText(R.string.visitor_list_empty);
                ImageView imageView = emptyView.findViewById(R.id.data_null_iv);
                imageView.setImageResource(R.drawable.ic_empty_fans);
                emptyView.findViewById(R.id.tv_split).setVisibility(View.GONE);
            }

            @Override
            public void setRetryEvent(View retryView) {
                if (retryView == null) {
                    return;
                }
                retryView.findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshVisitors();
                    }
                });
            }
        });

        UserManager.getInstance().getTrackCountLive().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
            }
        });

        refreshVisitors();
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Resets lastUid to 0 so the request starts again from the first page, then also triggers
     * UserManager's track-count refresh.
     */
    public final void refreshVisitors() {
        loadingManager.showLoading();
        adapter.startRefresh();
        lastUid = 0;
        presenter.fetchVisitors(uid, 0, adapter.getCurrentLimit());
        UserManager.getInstance().refreshVoiceTrackCount();
    }

    /**
     * The last row's uid becomes the next cursor; a page ending with uid 4821 makes the next
     * load-more call fetchVisitors(uid, 4821, 15). A null or empty page leaves lastUid unchanged,
     * and the empty view appears only when the adapter holds no rows at all.
     */
    @Override
    public void onVisitList(List<RelationC2S.RelationUserInfo> list, boolean hasMore) {
        hideLoading();
        if (list != null && list.size() > 0) {
            RelationC2S.RelationUserInfo endInfo = list.get(list.size() - 1);
            if (endInfo != null) {
                lastUid = endInfo.getUid();
            }
        }

        adapter.loadData(list, hasMore);
        Logger.d("VisitorList",
                "getVisitorListSuccess: hasMore=" + hasMore + (list == null ? 0 : list.size()));
        loadingManager.showContent();
        if (adapter.getData().size() == 0) {
            loadingManager.showEmpty();
        }

    }

    /**
     * Leaves uid at 0 when the extra is absent, so initViews falls back to the signed-in user.
     */
    public final void readUidFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            uid = intent.getLongExtra("uid", 0);
        }
    }

    /**
     * The repository and its callback are set up before initViews, because initViews fetches
     * immediately through refreshVisitors.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitor_list_activity);
        presenter = new VisitListRepository();
        presenter.setVisitCallback(this);
        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.setLightMode(this, true);
        readUidFromIntent();
        initViews();
        StatManager.instance.trackEvent("me_visit_show", new StatEntity());
    }

    /**
     * When adapter.isRefresh() is true the list is replaced by the retry view; otherwise the
     * failure is passed to adapter.loadDataFail(). An empty message gives a generic toast, the
     * network-error string gets none, and any other message is shown.
     */
    @Override
    public void onVisitError(int code, String msg) {
        if (adapter.isRefresh()) {
            loadingManager.showRetry();
        } else {
            adapter.loadDataFail();
        }

        if (TextUtils.isEmpty(msg)) {
            toast(R.string.request_fail);
        } else if (!msg.equals(getString(R.string.error_toast_network))) {
            toast(msg);
        }
    }

    public static class VisitorListAdapter extends CommonAdapter<RelationC2S.RelationUserInfo, BaseViewHolder> {

        public VisitorListAdapter() {
            super(R.layout.visitor_list_item);
        }

        /**
         * Full bind. The level shows only when the message carries one, the online icon only when
         * present and true, and the visit count only when it is above 1. For visitCount 3, the
         * plural text for quantity 3 is picked and formatted with 3, with Locale.US fixing the
         * number format. Flagged rows get the purple tint and all others opaque white, which also
         * clears a tint left on a reused holder.
         */
        @Override
        public void convert(@NotNull BaseViewHolder holder, RelationC2S.RelationUserInfo info) {
            AvatarView sdvAvatar = holder.getView(R.id.sdv_avatar);
            ImageView ivOnline = holder.getView(R.id.iv_online);
            LevelTextView tvLevel = holder.getView(R.id.tv_level);
            TextView tvVisitorCount = holder.getView(R.id.tv_visitor_count);
            TextView tvDate = holder.getView(R.id.tv_date);
            ConstraintLayout clVisitorContainer = holder.getView(R.id.cl_visitor_container);

            NameTextView tvName = holder.getView(R.id.view_name);
            tvName.setNameShipPb(info);
            sdvAvatar.setImageURI(info.getAvatar());
            if (info.hasLevel()) {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setRank(info.getLevel());
            } else {
                tvLevel.setVisibility(View.GONE);
            }
            ivOnline.setVisibility(info.hasOnline() && info.getOnline() ? View.VISIBLE : View.GONE);
            if (info.hasVisitCount() && info.getVisitCount() > 1) {
                tvVisitorCount.setVisibility(View.VISIBLE);
                int visitCount = info.getVisitCount();
                String visitFormat = getContext().getResources().getQuantityText(R.plurals.me_visit_number, visitCount).toString();
                String value = String.format(Locale.US, visitFormat, visitCount);
                tvVisitorCount.setText(value);
            } else {
                tvVisitorCount.setVisibility(View.GONE);
            }
            tvDate.setText(DateUtils.formatDateTime(info.getVisitTs()));

            if (info.hasNewVisitFlag() && info.getNewVisitFlag()) {
                clVisitorContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_purple_p15));
            } else {
                clVisitorContainer.setBackgroundColor(0xffffffff);
            }
        }

        /**
         * Partial bind reached through notifyItemChanged with a payload. It reapplies only the
         * background from the new-visit flag.
         */
        @Override
        public void convert(@NotNull BaseViewHolder holder, RelationC2S.RelationUserInfo info, @NotNull List<?> payloads) {
            super.convert(holder, info, payloads);
            ConstraintLayout clVisitorContainer = holder.getView(R.id.cl_visitor_container);
            if (info.hasNewVisitFlag() && info.getNewVisitFlag()) {
                clVisitorContainer.setBackgroundColor(getContext().getColor(R.color.color_purple_p15));
            } else {
                clVisitorContainer.setBackgroundColor(0xffffffff);
            }
        }

    }
}
