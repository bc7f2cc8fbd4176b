/*
 * Shows a user's PK privilege list in a RecyclerView that snaps one item at a time. initView binds
 * the fragment, gets a PkExplainViewModel, reads the room id from the arguments and subscribes to
 * the privilege LiveData. loadData then asks the view model for the current user's privileges in
 * that room. Each response reaches showPrivilege through onPrivilegeResponse, which builds a new
 * adapter and scrolls to the user's level. viewModel must be set by initView before loadData or
 * observeViewModel run, otherwise both throw.
 */
package app.room.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.zalrivo.model.pb.Pk;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.viewModel.PkExplainViewModel;

import app.chatroom.mic.base.BaseBindingFragment;
import app.databinding.PrivilegeListBinding;
import app.pk.ui.PkPrivilegeAdapter;
import app.ui.badge.SpaceItemDecoration;
import app.user.info.UserManager;
import app.util.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PkPrivilegeFragment extends BaseBindingFragment<PrivilegeListBinding> {
    public long roomId;
    public PkExplainViewModel viewModel;

    /**
     * Static bridge called by the LiveData observer lambda; it null-checks both arguments and
     * forwards the response to showPrivilege.
     */
    public static final void onPrivilegeResponse(PkPrivilegeFragment pkPrivilegeFragment, Pk.GetPkPrivilegeRsp getPkPrivilegeRsp) {
        Intrinsics.checkNotNullParameter(pkPrivilegeFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(getPkPrivilegeRsp, "it");
        pkPrivilegeFragment.showPrivilege(getPkPrivilegeRsp);
    }

    @Override
    public int getContentView(Bundle bundle) {
        return R.layout.fragment_privilege_description;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ((PrivilegeListBinding) this.mBinding).setFragment(this);
        ViewModel viewModel = ViewModelProviders.of(this).get(PkExplainViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(this).get(PkExplainViewModel::class.java)");
        this.viewModel = (PkExplainViewModel) viewModel;
        Bundle arguments = getArguments();
        // Missing arguments give room id 0, and that value is what loadData later sends in its
        // request.
        this.roomId = arguments == null ? 0L : arguments.getLong("roomId");
        observeViewModel();
    }

    @Override
    public void loadData() {
        super.loadData();
        PkExplainViewModel pkExplainViewModel = this.viewModel;
        if (pkExplainViewModel != null) {
            // The request pairs the signed-in user's id with the room id read in initView.
            pkExplainViewModel.requestPkPrivilege(UserManager.getInstance().getCurrentUser().getId(), this.roomId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    public final void showPrivilege(Pk.GetPkPrivilegeRsp getPkPrivilegeRsp) {
        String userName = getPkPrivilegeRsp.getUserName();
        Intrinsics.checkNotNullExpressionValue(userName, "resp.userName");
        String userIcon = getPkPrivilegeRsp.getUserIcon();
        Intrinsics.checkNotNullExpressionValue(userIcon, "resp.userIcon");
        // A fresh adapter is built for each response from the name, icon, level and current PK
        // value, replacing whatever adapter the list had.
        PkPrivilegeAdapter pkPrivilegeAdapter = new PkPrivilegeAdapter(userName, userIcon, getPkPrivilegeRsp.getLevel(), getPkPrivilegeRsp.getCurrentPkValue());
        ((PrivilegeListBinding) this.mBinding).recyclerView.setAdapter(pkPrivilegeAdapter);
        pkPrivilegeAdapter.setList(getPkPrivilegeRsp.getItemsList());
        ((PrivilegeListBinding) this.mBinding).recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dipToPx(6.0f), 0));
        // PagerSnapHelper makes scrolling settle on a single item; the scroll that follows treats
        // level as 1-based, so level 3 lands on index 2.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(((PrivilegeListBinding) this.mBinding).recyclerView);
        ((PrivilegeListBinding) this.mBinding).recyclerView.scrollToPosition(getPkPrivilegeRsp.getLevel() - 1);
    }

    public final void observeViewModel() {
        PkExplainViewModel pkExplainViewModel = this.viewModel;
        if (pkExplainViewModel != null) {
            // The fragment is the lifecycle owner, so responses are delivered only while it is
            // active and the subscription ends when it is destroyed.
            pkExplainViewModel.getPkPrivilege().observe(this, rsp -> onPrivilegeResponse(this, rsp));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
