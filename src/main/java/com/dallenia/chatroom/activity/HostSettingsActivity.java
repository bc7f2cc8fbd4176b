/*
 * Shows the room's hosts and lets the current user remove one. initView builds the RoomModel, the
 * list and one shared confirm popup, then loadHostList either shows the offline page or observes
 * getHostList, whose response fills HostListAdapter or shows an empty-list page. Request failures
 * arrive separately through the model's failure LiveData and are handled in onRequestFailed. A
 * row's cancel button rebinds the shared popup to that host; confirming calls updateHost with
 * false and, on retCode 0, reloads the list.
 */
package com.dallenia.chatroom.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.request.RoomRequest;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.PublicLoadLayout;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextHelper;

import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.ConnectivityUtils;
import app.util.ToastUtils;
import app.chatroom.seat.RoomModel;
import app.context.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Router path for this screen; whoever opens it must put a long "roomId" extra, which initView
 * reads.
 */
@Route(path = "/chatmoduler/hostsettings")
public class HostSettingsActivity extends BaseCompatActivity {
    public HostListAdapter hostAdapter;
    public RoomModel hostViewModel;
    public RecyclerView hostRecyclerView;
    public PublicLoadLayout loadLayout;
    /**
     * Current user's id, sent with both the list request and the host update.
     */
    public long myUid;
    /**
     * One popup serves every row; showCancelDialog replaces its click handlers on each show, so a
     * confirm acts on the last tapped host.
     */
    public AppPopupWindow popupWindow;
    public long roomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The PublicLoadLayout wraps the real layout so this page can switch to its network-error
        // and data-error states, which is why it, not the raw layout, is set as the content view.
        this.loadLayout = PublicLoadLayout.createPage(this, R.layout.host_settings_activity, true);
        setContentView(this.loadLayout);
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarMode(this, false);
        initView();
    }

    public void initView() {
        // Scoped to this activity through ViewModelProvider, so the model survives configuration
        // changes.
        this.hostViewModel = new ViewModelProvider(this).get(RoomModel.class);
        this.hostRecyclerView = (RecyclerView) findViewById(R.id.host_recycle_view);
        // getExtras() is used without a null check, so the activity must be launched with extras;
        // a missing "roomId" key gives 0.
        this.roomId = getIntent().getExtras().getLong("roomId");
        this.myUid = UserManager.getInstance().getUserId();
        this.hostAdapter = new HostListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.hostRecyclerView.setLayoutManager(linearLayoutManager);
        this.hostRecyclerView.setAdapter(this.hostAdapter);
        // The load starts before the failure observer is attached, but LiveData only delivers once
        // the activity is started, after onCreate returns, so onRequestFailed is registered in
        // time.
        loadHostList();
        this.hostViewModel.getFailureLiveData().observe(this, failure -> onRequestFailed(failure));
        this.popupWindow = new AppPopupWindow(this);
        this.popupWindow.setTitle(getString(R.string.host_settings_tip));
        this.popupWindow.setPositiveText(getString(R.string.yes));
        this.popupWindow.setNegativeText(getString(R.string.no));
    }

    private void retryLoadHostList() {
        loadHostList();
    }

    /**
     * Each call first clears any error page and shows loading; offline, it swaps loading for a
     * network-error page whose retry reruns this method. Otherwise it observes whatever LiveData
     * getHostList returns.
     */
    public void loadHostList() {
        this.loadLayout.networkError(false, null);
        showLoading();
        if (!ConnectivityUtils.isNetworkAvailable()) {
            hideLoading();
            this.loadLayout.networkError(true, () -> retryLoadHostList());
            return;
        }
        this.hostViewModel.getHostList(this.myUid, this.roomId).observe(this, rsp -> onHostListLoaded(rsp));
    }

    private void onHostListLoaded(Room.GetHostListRsp rsp) {
        hideLoading();
        // A null response and an empty user list are treated alike: the empty-list text and image
        // are shown and the list is hidden.
        if (rsp == null || rsp.getUsersList().isEmpty()) {
            this.loadLayout.dataError(true, getString(R.string.host_list_is_null), R.drawable.host_list_is_null);
            this.hostRecyclerView.setVisibility(View.INVISIBLE);
            return;
        }
        // Shown again here because an earlier empty result may have hidden it.
        this.hostRecyclerView.setVisibility(View.VISIBLE);
        this.hostAdapter.updateList(rsp.getUsersList());
    }

    private void retryAfterRequestError() {
        loadHostList();
    }

    /**
     * Loading is hidden for every failure; a null failure does nothing more.
     */
    private void onRequestFailed(RoomRequest.FailureInfo failure) {
        hideLoading();
        if (failure != null) {
            // Network failures return without a toast or page.
            if (failure.failureType == RoomRequest.FailureType.NETWORK_EROOR) {
                return;
            } else if (TextUtils.isEmpty(failure.detail)) {
                toast(R.string.request_failure);
            } else if (failure.timestamp != 515 && failure.timestamp != 515 && !TextUtils.equals("request time out", failure.detail)) {
                toast(failure.detail);
            } else {
                // A timeout shows the reload page instead of a toast.
                this.loadLayout.networkError(true, () -> retryAfterRequestError());
            }
        }
    }

    /**
     * Adapter over its own list of hosts; its click handlers reach into the outer activity for the
     * popup, the ViewModel and reloads.
     */
    public class HostListAdapter extends RecyclerView.Adapter<HostListAdapter.HostViewHolder> {
        public List<User.UserInfo> hosts = new ArrayList<>();

        public HostListAdapter() {
        }

        /**
         * Copies the elements into hosts instead of keeping the caller's list, then redraws every
         * row.
         */
        public void updateList(List<User.UserInfo> hosts) {
            this.hosts.clear();
            this.hosts.addAll(hosts);
            notifyDataSetChanged();
        }

        @Override
        public HostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.host_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(HostViewHolder holder, int position) {
            // hostUser is captured by both click lambdas, so each row's handlers act on the user
            // bound at that position.
            final User.UserInfo hostUser = this.hosts.get(position);
            holder.avatar.setImageURI(hostUser.getAvatar());
            holder.titleView.setText(LevelTextHelper.INSTANCE.getLevelString(hostUser.getNickname(), hostUser.getLevel().getLevel(), hostUser.hasLiangNumber()));
            holder.cancelButton.setOnClickListener(view -> onCancelClicked(hostUser, view));
            holder.settingsLayout.setOnClickListener(view -> onHostClicked(hostUser, view));
        }

        private void onCancelClicked(User.UserInfo hostUser, View view) {
            showCancelDialog(hostUser);
        }

        private void onHostClicked(User.UserInfo hostUser, View view) {
            // Opens the host's profile through the router, passing "hostsetting" as the source
            // tag.
            AppRouter.openUserPageFrom("/app/userProfile", hostUser.getUid(), HostSettingsActivity.this, "hostsetting");
        }

        /**
         * Handlers are rebound before each show so the shared popup always targets this host; 80
         * is the value of Gravity.BOTTOM.
         */
        public final void showCancelDialog(final User.UserInfo hostUser) {
            HostSettingsActivity.this.popupWindow.setOnPositiveClick(view -> onCancelConfirmed(hostUser, view));
            HostSettingsActivity.this.popupWindow.setOnNegativeClick(view -> onCancelDismissed(view));
            HostSettingsActivity.this.popupWindow.showAtLocation(HostSettingsActivity.this, 80, 0, 0);
        }

        /**
         * Dismisses the popup, then asks the model to set this user's host flag to false; the
         * result goes to onHostUpdated.
         */
        private void onCancelConfirmed(User.UserInfo hostUser, View view) {
            HostSettingsActivity.this.popupWindow.dismiss();
            HostSettingsActivity.this.hostViewModel.updateHost(HostSettingsActivity.this.myUid, HostSettingsActivity.this.roomId, hostUser.getUid(), false).observe(HostSettingsActivity.this, rsp -> onHostUpdated(rsp));
        }

        /**
         * Starts from the generic failure text, so a null response or any other retCode shows it.
         * For example retCode 0 shows success and reloads the list, and 6008 shows the
         * people-limit text; exactly one toast appears either way.
         */
        private void onHostUpdated(Room.UpdateHostRsp rsp) {
            int toastText = R.string.request_failure;
            if (rsp != null) {
                int retCode = rsp.getRetCode();
                if (retCode == 0) {
                    toastText = R.string.host_cancel_success;
                    HostSettingsActivity.this.loadHostList();
                } else if (retCode == 6008) {
                    toastText = R.string.people_exceed_limit;
                }
            }
            ToastUtils.showShortToast(toastText);
        }

        private void onCancelDismissed(View view) {
            HostSettingsActivity.this.popupWindow.dismiss();
        }

        @Override
        public int getItemCount() {
            return this.hosts.size();
        }

        // Each row gets its own view type.
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up the row's views once when the row is inflated.
         */
        public class HostViewHolder extends RecyclerView.ViewHolder {
            public AvatarView avatar;
            public TextView cancelButton;
            public LinearLayout settingsLayout;
            public TextView titleView;

            public HostViewHolder(View view) {
                super(view);
                this.avatar = (AvatarView) view.findViewById(R.id.host_list_item_sdv);
                this.titleView = (TextView) view.findViewById(R.id.host_list_title_tv);
                this.cancelButton = (TextView) view.findViewById(R.id.cancel_host_btn);
                this.settingsLayout = (LinearLayout) view.findViewById(R.id.host_settings_layout);
            }
        }
    }
}
