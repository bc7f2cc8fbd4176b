/*
 * Shows a family's member list with paging, lets members with a high enough role change other
 * members' roles or remove them, and shows a count of pending join requests. onViewReady fetches a
 * page through FamilyMemberOperations, and onMembersLoaded either fills or appends to the adapter.
 * It also stores the last uid as the next-page cursor and works out the viewer's own role from the
 * rows. That role, held in myRole, decides whether the request count is fetched and whether the
 * per-row menu opens. Menu choices flow through a dialog callback into changeRole or
 * forceQuitMember, whose results patch or remove the affected row in place.
 */
package com.dallenia.star.family;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.FamilyMembers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.star.R;
import com.dallenia.stat.StatEntity;

import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.ToastUtils;
import app.ui.binding.ListTitleBinding;
import app.family.adapter.FamilyRankAdapter;
import app.family.callback.TimerListener;
import app.family.dialog.menu.MemberActionDialog;
import app.family.request.FamilyMemberOperations;
import app.family.request.FamilyMembersRepository;
import app.lifecycle.FamilyRoleFormatter;
import app.context.RecyclerUtils;
import app.context.StatusBarHelper;
import app.stat2.StatManager;

import java.util.List;

@Route(path = "/app/familymember")
public class FamilyMemberActivity extends BaseViewDataActivity<ListTitleBinding> {
    /**
     * Set from the family_id extra in initView, where -1 means the extra was absent and the page
     * closes.
     */
    public long familyId;
    /**
     * True when the page is opened for the viewer's own family. It chooses which stats events fire
     * and which profile source is passed, and it decides whether getRoleLabel reports a real role.
     */
    public boolean isMine;
    public String fromSource;
    /**
     * The viewer's own role. It stays null until a loaded page contains a row whose uid matches
     * the signed-in user, and it gates both the request count and the row menu.
     */
    public Constant.FamilyMembersRole myRole;
    public FamilyMembersRepository applyViewModel;
    public FamilyMemberOperations memberViewModel;
    public FamilyRankAdapter memberAdapter;
    /**
     * True from the moment a page request is sent until its result arrives, so the scroll listener
     * does not send a second request for the same page.
     */
    private boolean loading;

    // Accessors used by the member action callback
    public static void accessChangeRole(FamilyMemberActivity activity, long memberId, int position,
            Constant.FamilyMembersRole role) {
        activity.changeRole(memberId, position, role);
    }

    public static long accessFamilyId(FamilyMemberActivity activity) {
        return activity.familyId;
    }

    public static String accessRoleLabel(FamilyMemberActivity activity) {
        return activity.getRoleLabel();
    }

    public static String accessFromSource(FamilyMemberActivity activity) {
        return activity.fromSource;
    }

    public static void accessShowConfirmDialog(FamilyMemberActivity activity, String title,
            View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        activity.showConfirmDialog(title, positiveListener, negativeListener);
    }

    public static void accessForceQuitMember(FamilyMemberActivity activity, long memberId, int position) {
        activity.forceQuitMember(memberId, position);
    }

    /**
     * Retry action of the empty/error layout. It re-runs the same fetch used for the first page
     * and for paging.
     */
    private void reloadMembers() {
        onViewReady(null);
    }

    /**
     * Handles one page result. A failure or an empty page shows the retry state only when nothing
     * is listed yet, so a failed later page leaves the rows already shown in place.
     */
    private void onMembersLoaded(DataResult<FamilyMembers.GetFamilyMembersListRsp> dataResult) {
        loading = false;
        if (dataResult.isSucceed() && dataResult.getData() != null) {
            loadingManager.showContent();
            FamilyMembers.GetFamilyMembersListRsp data = dataResult.getData();
            if (data != null) {
                List<FamilyMembers.FamilyMembersInfo> familyMembersInfoList = data.getFamilyMembersInfoList();
                if (!familyMembersInfoList.isEmpty()) {
                    for (FamilyMembers.FamilyMembersInfo familyMembersInfo : familyMembersInfoList) {
                        // Scans the whole page for the signed-in user. If they are not on this
                        // page, myRole keeps its earlier value.
                        if (familyMembersInfo.getUserInfo().getUid() == UserManager.getInstance().getUserId()) {
                            this.myRole = familyMembersInfo.getRole();
                        }
                    }
                    this.memberAdapter.setHighlighted(this.isMine);
                    this.memberAdapter.setRole(this.myRole);
                    // An empty adapter means this is the first page: setList replaces the content
                    // and the group-chat show event fires once. Later pages are appended with
                    // addData.
                    if (this.memberAdapter.getData().isEmpty()) {
                        this.memberAdapter.setList(familyMembersInfoList);
                        if (TextUtils.equals(this.fromSource, "family_group_chat")) {
                            StatManager.INSTANCE.trackEvent("chat_family_member_show", new StatEntity("" + this.familyId, "", FamilyRoleFormatter.INSTANCE.getRoleLabel(this.myRole)));
                        }
                    } else {
                        this.memberAdapter.addData(familyMembersInfoList);
                    }
                    // Remember the last uid as the cursor for the next page
                    this.memberViewModel.lastUid = familyMembersInfoList.get(familyMembersInfoList.size() - 1).getUid();
                    Constant.FamilyMembersRole familyMembersRole = this.myRole;
                    // Role numbers are compared rather than names. Any role whose number is at
                    // most VICE_CHIEF's sees the pending request count, which is fetched again on
                    // every page load.
                    if (familyMembersRole != null && familyMembersRole.getNumber() <= Constant.FamilyMembersRole.VICE_CHIEF.getNumber()) {
                        loadApplyCount();
                    }
                } else if (this.memberAdapter.getData().isEmpty()) {
                    showLoadError(getString(R.string.error_empty_data));
                }
            } else if (this.memberAdapter.getData().isEmpty()) {
                showLoadError(getString(R.string.error_empty_data));
            }
        } else if (this.memberAdapter.getData().isEmpty()) {
            showLoadError(dataResult.getErrorMessage());
        }
    }

    /**
     * On success the row at the captured position is removed, and the empty state shows once the
     * list is empty. Code 19001 also drops the row after a member_left toast, and every failure
     * ends with the server's error message.
     */
    private void onKickResult(int position, DataResult dataResult) {
        if (dataResult.isSucceed() && dataResult.getData() != null) {
            this.memberAdapter.removeAt(position);
            if (this.memberAdapter.getItemCount() == 0) {
                loadingManager.showEmpty();
            }
        } else {
            if (dataResult.getRetCode() == 19001) {
                ToastUtils.showShortToast(R.string.member_left);
                this.memberAdapter.remove(position);
            } else {
                dataResult.getRetCode();
            }
            ToastUtils.showText(dataResult.getErrorMessage());
        }
    }

    /**
     * Puts the number of pending requests in the header subtitle, so three requests make it read
     * 3, and hides the header row when there are none. A failed fetch only shows a toast and
     * leaves the header as it was.
     */
    private void onApplyCountLoaded(DataResult<FamilyMembers.GetApplyListRsp> dataResult) {
        if (dataResult.isSucceed() && dataResult.getData() != null) {
            int size = dataResult.getData().getFamilyMembersInfosList().size();
            if (size == 0) {
                binding.container.setVisibility(View.GONE);
            } else {
                binding.container.setVisibility(View.VISIBLE);
                binding.subtitleText.setText(String.format("%d", Integer.valueOf(size)));
            }
        } else {
            ToastUtils.showText(dataResult.getErrorMessage());
        }
    }

    /**
     * Opens the request page with request code 1001 and passes the viewer's role label.
     * onActivityResult watches for that code to refresh the count.
     */
    private void openApplyRequests(View v) {
        ARouter.getInstance().build("/app/familyrequest").withLong("family_id", this.familyId).withString("family_role", getRoleLabel()).navigation(this, 1001);
    }

    /**
     * Handles the two clickable child views of a row: the more button opens the member action
     * menu, and the avatar opens the profile page.
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        FamilyMembers.FamilyMembersInfo familyMembersInfo = (FamilyMembers.FamilyMembersInfo) baseQuickAdapter.getItem(position);
        if (view.getId() == R.id.fl_item_more) {
            if (familyMembersInfo == null) {
                return;
            }
            // Viewers whose role number is above MANAGER's get no menu, so the click is ignored.
            if (this.myRole.getNumber() > Constant.FamilyMembersRole.MANAGER.getNumber()) {
                return;
            }
            long uid = familyMembersInfo.getUserInfo().getUid();
            StatManager.INSTANCE.trackEvent("family_member_more_click", new StatEntity("" + this.familyId, "" + uid, getRoleLabel()));
            // The window coordinates of the tapped button anchor the popup menu next to it.
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // The dialog reports choices through TimerListener's methods: onStart means kick,
            // onStop sets HOST, onPause sets ORDINARY, onResume sets VICE_CHIEF and onReset sets
            // MANAGER. setRoles passes both the viewer's role and the target's role to the dialog.
            new MemberActionDialog.MemberActionDialogBuilder(this).setMemberId(uid).setPosition(position).setIndex(1).setCallback(new TimerListener() {
                private void onKickConfirmed(long memberId, int memberPosition, View view) {
                    StatManager.INSTANCE.trackEvent("family_captain_detail_member_more_kick_confirm_click",
                            new StatEntity("" + FamilyMemberActivity.accessFamilyId(FamilyMemberActivity.this),
                            FamilyMemberActivity.accessRoleLabel(FamilyMemberActivity.this), "yes", "" + memberId));
                    FamilyMemberActivity.accessForceQuitMember(FamilyMemberActivity.this, memberId, memberPosition);
                }

                private void onKickCanceled(long memberId, View view) {
                    StatManager.INSTANCE.trackEvent("family_captain_detail_member_more_kick_confirm_click",
                            new StatEntity("" + FamilyMemberActivity.accessFamilyId(FamilyMemberActivity.this),
                            FamilyMemberActivity.accessRoleLabel(FamilyMemberActivity.this), "no", "" + memberId));
                }

                // A kick is not sent directly. It first asks for confirmation, and only the
                // positive button calls forceQuitMember, while both buttons record a confirm event
                // tagged yes or no.
                @Override
                public void onStart(long memberId, int memberPosition) {
                    StatManager.INSTANCE.trackEvent("family_captain_detail_member_more_kick_click",
                            new StatEntity("" + FamilyMemberActivity.accessFamilyId(FamilyMemberActivity.this),
                            FamilyMemberActivity.accessRoleLabel(FamilyMemberActivity.this), "",
                            FamilyMemberActivity.accessFromSource(FamilyMemberActivity.this)));
                    FamilyMemberActivity familyMemberActivity = FamilyMemberActivity.this;
                    FamilyMemberActivity.accessShowConfirmDialog(familyMemberActivity, familyMemberActivity.getString(R.string.member_kick_text),
                            view1 -> onKickConfirmed(memberId, memberPosition, view1),
                            view1 -> onKickCanceled(memberId, view1));
                }

                @Override
                public void onStop(long memberId, int memberPosition) {
                    FamilyMemberActivity.accessChangeRole(FamilyMemberActivity.this, memberId, memberPosition, Constant.FamilyMembersRole.HOST);
                }

                @Override
                public void onPause(long memberId, int memberPosition) {
                    FamilyMemberActivity.accessChangeRole(FamilyMemberActivity.this, memberId, memberPosition, Constant.FamilyMembersRole.ORDINARY);
                }

                @Override
                public void onResume(long memberId, int memberPosition) {
                    FamilyMemberActivity.accessChangeRole(FamilyMemberActivity.this, memberId, memberPosition, Constant.FamilyMembersRole.VICE_CHIEF);
                }

                @Override
                public void onReset(long memberId, int memberPosition) {
                    FamilyMemberActivity.accessChangeRole(FamilyMemberActivity.this, memberId, memberPosition, Constant.FamilyMembersRole.MANAGER);
                }
            }).setAnchorLocation(location).setRoles(this.myRole, familyMembersInfo.getRole()).build().show(getWindow().getDecorView());
        } else if (view.getId() == R.id.iv_avatar) {
            // The profile source string and the stats event differ by whether this is the viewer's
            // own family.
            long uid2 = familyMembersInfo.getUid();
            if (this.isMine) {
                AppRouter.openUserPageFrom("/app/userProfile", uid2, null, "my_family_memberlist");
                StatManager.INSTANCE.trackEvent("family_member_userprofile_click", new StatEntity("" + this.familyId, "", "" + uid2));
            } else {
                AppRouter.openUserPageFrom("/app/userProfile", uid2, null, "userprofile_memberlist");
                StatManager.INSTANCE.trackEvent("otherfamily_member_userprofile_click", new StatEntity("" + this.familyId, "" + uid2));
            }
        }
    }

    /**
     * Called with the role that was requested. On success the row is rebuilt as a copy of the old
     * item with only the role changed and set back at the same position, so no reload is needed.
     * Code 19012 shows the reach_limits message instead of the server text.
     */
    private void onRoleChanged(Constant.FamilyMembersRole familyMembersRole, long memberId, int position, DataResult dataResult) {
        hideLoading();
        if (dataResult.isSucceed() && dataResult.getData() != null) {
            reportRoleSet(FamilyRoleFormatter.INSTANCE.getRoleLabel(familyMembersRole), memberId);
            ToastUtils.showText(getString(R.string.role_set_success));
            FamilyMembers.FamilyMembersInfo item = this.memberAdapter.getItem(position);
            FamilyMembers.FamilyMembersInfo.Builder builder = FamilyMembers.FamilyMembersInfo.newBuilder()
                    .mergeFrom(item).setRole(familyMembersRole);
            this.memberAdapter.setData(position, builder.build());
        } else if (dataResult.getRetCode() == 19012) {
            ToastUtils.showText(getString(R.string.reach_limits));
        } else {
            ToastUtils.showText(dataResult.getErrorMessage());
        }
    }

    /**
     * Shows a loading indicator that onRoleChanged hides when the result arrives. The request is
     * made as the signed-in user with the FY_SET_ROLE action.
     */
    public final void changeRole(long memberId, int position, Constant.FamilyMembersRole familyMembersRole) {
        showLoading();
        this.memberViewModel.operateMemberWithRole(UserManager.getInstance().getUserId(), this.familyId, memberId, Constant.FamilyAction.FY_SET_ROLE, familyMembersRole)
                .observe(this, result -> onRoleChanged(familyMembersRole, memberId, position, result));
    }

    /**
     * Switches to the retry layout and shows the message as a toast. It is used only when no rows
     * are shown.
     */
    public final void showLoadError(String message) {
        loadingManager.showRetry();
        ToastUtils.showText(message);
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        // The view models and adapter are created here because initView binds the adapter and
        // later callbacks use both view models.
        this.applyViewModel = new ViewModelProvider(this).get(FamilyMembersRepository.class);
        this.memberViewModel = new ViewModelProvider(this).get(FamilyMemberOperations.class);
        this.memberAdapter = new FamilyRankAdapter(R.layout.item_family_member);
        return super.checkArguments(savedInstanceState);
    }

    @Override
    public void initView() {
        // The -1 default marks an absent family_id, and the page then closes before any list setup
        // or loading.
        if ((this.familyId = getIntent().getLongExtra("family_id", -1L)) == -1L) {
            ToastUtils.showText("family id can not be null");
            finish();
            return;
        }
        this.isMine = getIntent().getBooleanExtra("is_mine", false);
        this.fromSource = getIntent().getStringExtra("from");
        StatusBarHelper.setImmersive(this);
        StatusBarHelper.setLightStatusBar(this, true);
        binding.recyclerView.setAdapter(this.memberAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the list is scrolled to the bottom
                if (RecyclerUtils.instance.isScrolledToBottom(recyclerView) && dy > 0 && !loading) {
                    // Reuses onViewReady for the next page. The loading check above stops a repeat
                    // while a page is in flight, and dy > 0 ignores upward scrolls that end at the
                    // bottom.
                    FamilyMemberActivity.this.onViewReady(null);
                }
            }
        });
        // The request-count header stays hidden until onApplyCountLoaded finds at least one
        // request.
        binding.container.setVisibility(View.GONE);
        // Sets up the empty/retry layout with reloadMembers as its retry action and finish as its
        // close action.
        setupEmptyLayout(binding.getRoot(), () -> reloadMembers(), R.string.make_a_member, this::finish);
    }

    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void onViewReady(Bundle savedInstanceState) {
        // The full-page loader shows only before the first page, so loading later pages keeps the
        // list visible.
        if (this.memberAdapter.getData().isEmpty()) {
            loadingManager.showLoading();
        }
        loading = true;
        this.memberViewModel.getFamilyMembersList(UserManager.getInstance().getUserId(), this.familyId, this.memberViewModel.pageSize)
                .observe(this, result -> onMembersLoaded(result));
        // Pages opened from the family group chat skip these show events here. That case is
        // tracked once in onMembersLoaded, which also knows the viewer's role.
        if (!TextUtils.equals(this.fromSource, "family_group_chat")) {
            if (this.isMine) {
                StatManager.INSTANCE.trackEvent("family_member_show", new StatEntity("" + this.familyId));
            } else {
                StatManager.INSTANCE.trackEvent("otherfamily_member_show", new StatEntity("" + this.familyId, "", "", this.fromSource));
            }
        }
    }

    @Override
    public void initData() {
        binding.titleLayout.setListener(this::finish);
        binding.container.setOnClickListener(it -> openApplyRequests(it));
        // Opens the family web page with type 3, which FamilyWebActivity titles with the member
        // rule text.
        binding.imageBack.setOnClickListener(it -> ARouter.getInstance().build("/app/familyweb").withInt("type", 3).navigation());
        // Child ids must be registered with the adapter before its child click listener receives
        // clicks on them.
        this.memberAdapter.addChildClickViewIds(R.id.fl_item_more, R.id.iv_avatar);
        this.memberAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onItemChildClick(baseQuickAdapter, view, position));
    }

    /**
     * Records a role change with the viewer's label, the new role's label and the target uid.
     */
    public final void reportRoleSet(String roleLabel, long memberId) {
        StatManager.INSTANCE.trackEvent("family_captain_detail_member_more_set", new StatEntity("" + this.familyId, getRoleLabel(), roleLabel, "" + memberId));
    }

    public final String getRoleLabel() {
        Constant.FamilyMembersRole familyMembersRole;
        // Returns the literal Members unless this is the viewer's own family and their role is
        // known, so another family's list always reports Members.
        return (!this.isMine || (familyMembersRole = this.myRole) == null) ? "Members" : FamilyRoleFormatter.INSTANCE.getRoleLabel(familyMembersRole);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the apply request page may change the pending count
        if (resultCode == -1 && requestCode == 1001) {
            // -1 is RESULT_OK, which FamilyRequestActivity sets on every way back. Only viewers
            // allowed to see the count fetch it again.
            Constant.FamilyMembersRole familyMembersRole = this.myRole;
            if (familyMembersRole != null && familyMembersRole.getNumber() <= Constant.FamilyMembersRole.VICE_CHIEF.getNumber()) {
                loadApplyCount();
            }
        }
    }

    /**
     * Sends the FY_FORCE_QUIT action for the member, passing ORDINARY as the required role
     * argument. No loading indicator is shown for this request.
     */
    public final void forceQuitMember(long memberId, int position) {
        this.memberViewModel.operateMemberWithRole(UserManager.getInstance().getUserId(), this.familyId, memberId, Constant.FamilyAction.FY_FORCE_QUIT, Constant.FamilyMembersRole.ORDINARY)
                .observe(this, result -> onKickResult(position, result));
    }

    /**
     * Fetches the whole pending request list only so that onApplyCountLoaded can count it.
     */
    public final void loadApplyCount() {
        this.applyViewModel.getApplyList(UserManager.getInstance().getUserId(), this.familyId).observe(this, result -> onApplyCountLoaded(result));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_family_member;
    }
}
