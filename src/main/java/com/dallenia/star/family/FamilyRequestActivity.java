/*
 * Lists pending requests to join a family and lets the viewer accept or refuse each one.
 * onViewReady loads the full list through FamilyMembersRepository, and each accept or refuse goes
 * through FamilyMemberOperations. A handled request's row is removed, and the page falls back to
 * the empty layout when none remain. Every way back sets result -1, so the member list page that
 * started it with request code 1001 refreshes its pending count.
 */
package com.dallenia.star.family;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.FamilyMembers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.stat.StatEntity;

import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.ToastUtils;
import app.ui.binding.BaseTitleListBinding;
import app.family.adapter.FamilyApplyAdapter;
import app.family.request.FamilyMemberOperations;
import app.family.request.FamilyMembersRepository;
import app.context.StatusBarHelper;
import app.stat2.StatManager;

@Route(path = "/app/familyrequest")
public class FamilyRequestActivity extends BaseViewDataActivity<BaseTitleListBinding> {
    public FamilyMemberOperations actionViewModel;
    public FamilyMembersRepository applyViewModel;
    public FamilyApplyAdapter requestAdapter;
    public long familyId;
    /**
     * Role label from the family_role extra, used only as a stats field. initView overwrites this
     * empty default, and the value is null when the extra is absent.
     */
    public String familyRole = "";

    private void reloadRequests() {
        onViewReady(null);
    }

    /**
     * Replaces the whole list with the server's result. Zero requests show the empty layout, and a
     * failure shows the retry layout plus the error text.
     */
    private void onApplyListLoaded(DataResult<FamilyMembers.GetApplyListRsp> dataResult) {
        if (dataResult.isSucceed() && dataResult.getData() != null) {
            if (dataResult.getData().getFamilyMembersInfosList().size() == 0) {
                loadingManager.showEmpty();
            } else {
                loadingManager.showContent();
                this.requestAdapter.setList(dataResult.getData().getFamilyMembersInfosList());
            }
        } else {
            loadingManager.showRetry();
            ToastUtils.showText(dataResult.getErrorMessage());
        }
    }

    /**
     * Any action other than FY_APPLY_REFUSE is reported under the recept event names. Success and
     * code 19003 both remove the request row, and other failures keep it.
     */
    private void onHandleResult(Constant.FamilyAction action, long memberId, FamilyMembers.FamilyMembersInfo familyMembersInfo, DataResult dataResult) {
        if (dataResult.isSucceed() && dataResult.getData() != null) {
            String event = action == Constant.FamilyAction.FY_APPLY_REFUSE ? "family_captain_application_refuse_success"
                    : "family_captain_application_recept_success";
            StatManager.INSTANCE.trackEvent(event, new StatEntity("" + this.familyId, this.familyRole, "" + memberId));
            ToastUtils.showText(getString(R.string.applied));
            // Removal is by item, not by index.
            this.requestAdapter.remove(familyMembersInfo);
            updateEmptyState();
        } else {
            String event = action == Constant.FamilyAction.FY_APPLY_REFUSE ? "family_captain_application_refuse_fail"
                    : "family_captain_application_recept_fail";
            StatManager.INSTANCE.trackEvent(event, new StatEntity("" + this.familyId, this.familyRole, "" + memberId, dataResult.getErrorMessage()));
            if (dataResult.getRetCode() == 19003) {
                ToastUtils.showText(getString(R.string.error_already_exists));
                this.requestAdapter.remove(familyMembersInfo);
                updateEmptyState();
            } else {
                ToastUtils.showText(dataResult.getErrorMessage());
            }
        }
    }

    /**
     * Routes the three registered child views: the resolve icon accepts, the reject icon refuses,
     * and the avatar opens the profile.
     */
    private void onRequestItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        FamilyMembers.FamilyMembersInfo familyMembersInfo = (FamilyMembers.FamilyMembersInfo) baseQuickAdapter.getItem(position);
        if (view.getId() == R.id.iv_request_resolve) {
            handleRequest(familyMembersInfo, Constant.FamilyAction.FY_APPLY_ACCEPT);
        } else if (view.getId() == R.id.iv_request_reject) {
            handleRequest(familyMembersInfo, Constant.FamilyAction.FY_APPLY_REFUSE);
        } else if (view.getId() == R.id.iv_avatar) {
            AppRouter.openUserPage("/app/userProfile", familyMembersInfo.getUid(), null);
        }
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        // The adapter and view models are created here because initView binds the adapter and the
        // callbacks use both view models.
        this.requestAdapter = new FamilyApplyAdapter(R.layout.item_family_request);
        this.actionViewModel = new ViewModelProvider(this).get(FamilyMemberOperations.class);
        this.applyViewModel = new ViewModelProvider(this).get(FamilyMembersRepository.class);
        return super.checkArguments(savedInstanceState);
    }

    @Override
    public void initView() {
        // An absent family_id, read as -1, closes the page before anything is bound or loaded.
        if ((this.familyId = getIntent().getLongExtra("family_id", -1L)) == -1L) {
            ToastUtils.showText("family id can not be null");
            finish();
            return;
        }
        this.familyRole = getIntent().getStringExtra("family_role");
        StatusBarHelper.setImmersive(this);
        StatusBarHelper.setLightStatusBar(this, true);
        binding.recyclerView.setAdapter(this.requestAdapter);
        setupEmptyLayout(binding.getRoot(), () -> reloadRequests(), R.string.application, this::finish);
    }

    @Override
    public void onViewReady(Bundle bundle) {
        // Unlike the member list there is no paging: every load shows the full-page loader and
        // fetches the whole list.
        loadingManager.showLoading();
        this.applyViewModel.getApplyList(UserManager.getInstance().getUserId(), this.familyId).observe(this, result -> onApplyListLoaded(result));
        StatManager.INSTANCE.trackEvent("family_captain_application_show", new StatEntity("" + this.familyId, this.familyRole));
    }

    @Override
    public void initData() {
        binding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                // Result -1 is set even when nothing was handled, so the caller always refreshes
                // its count.
                FamilyRequestActivity.this.setResult(-1);
                FamilyRequestActivity.this.finish();
            }
        });
        this.requestAdapter.addChildClickViewIds(R.id.iv_request_reject, R.id.iv_request_resolve, R.id.iv_avatar);
        this.requestAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onRequestItemClick(baseQuickAdapter, view, position));
    }

    /**
     * Called after a row is removed. It switches to the empty layout once the last request is
     * gone.
     */
    public final void updateEmptyState() {
        if (this.requestAdapter.getItemCount() == 0) {
            loadingManager.showEmpty();
        }
    }

    /**
     * Records the click, then sends the action as the signed-in user. The item is passed along so
     * the result handler can remove that exact row.
     */
    public final void handleRequest(FamilyMembers.FamilyMembersInfo familyMembersInfo, Constant.FamilyAction action) {
        long uid = familyMembersInfo.getUid();
        String event = action == Constant.FamilyAction.FY_APPLY_REFUSE ? "family_captain_application_refuse_click"
                : "family_captain_application_recept_click";
        StatManager.INSTANCE.trackEvent(event, new StatEntity("" + this.familyId, this.familyRole, "" + uid));
        this.actionViewModel.operateMember(UserManager.getInstance().getUserId(), this.familyId, uid, action)
                .observe(this, result -> onHandleResult(action, uid, familyMembersInfo, result));
    }

    @Override
    public void onBackPressed() {
        setResult(-1);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_family_member_request;
    }
}
