/*
 * Shows a list of family operation entries and lets the user open a family's details or apply to
 * join one. On every resume it asks FamilyViewModel for the list by the current user id, and the
 * view model's operation LiveData then feeds the adapter. Apply clicks branch on the item's
 * status: the applying and repeated states only show a toast, while any other status starts a join
 * request through the view model. joinEnabled guards that request so only one runs at a time. Page
 * shows and clicks are reported to StatManager, each with its own event name and numeric code.
 */
package com.dallenia.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.Family;
import com.common.data.AppViewModel;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.adapter.FamilyBannerAdapter;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.stat.StatEntity;

import app.router.AppRouter;
import app.user.info.UserManager;
import app.databinding.ThreeImageRowBinding;
import app.room.viewmodel.FamilyViewModel;
import app.stat2.StatManager;
import app.context.ScreenUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 家族运营页
 */
@Route(path = "/chatroom/familypremium")
public final class FamilyBannerActivity extends BaseViewDataActivity<ThreeImageRowBinding> {
    /**
     * Created in the constructor and shared by the LiveData observer, which fills it, and by the
     * click listener, which reads its items.
     */
    public final FamilyBannerAdapter adapter;
    /**
     * Assigned in initView; getViewModel throws until then.
     */
    public FamilyViewModel familyBannerViewModel;
    /**
     * False while a join request is in flight, so repeated apply taps cannot send parallel
     * requests.
     */
    public boolean joinEnabled;

    public FamilyBannerActivity() {
        this.adapter = new FamilyBannerAdapter();
        this.joinEnabled = true;
    }

    public final FamilyViewModel getViewModel() {
        FamilyViewModel femilyBannerViewModel = this.familyBannerViewModel;
        if (femilyBannerViewModel != null) {
            return femilyBannerViewModel;
        }
        // Kotlin's uninitialized-property exception is thrown here, so the following throw is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("familyBannerViewModel");
        throw null;
    }

    public final void setViewModel(FamilyViewModel familyBannerViewModel) {
        this.familyBannerViewModel = familyBannerViewModel;
    }

    /**
     * Sends the apply request and re-enables joining when its result arrives, whatever the
     * outcome. On success the adapter marks that family as applying.
     */
    public final void joinFamily(final long id) {
        this.joinEnabled = false;
        getViewModel().applyFamily(UserManager.getInstance().getUserId(), id)
                .observe(this, result -> {
                    this.joinEnabled = true;
                    if (result.isSucceed()) {
                        showShortToast(R.string.family_h5_toast_success);
                        this.adapter.markApplying(id);
                    } else if (result.getRetCode() == 19011) {
                        // family is full
                        showShortToast(R.string.family_h5_toast_full);
                    } else {
                        showShortToast(R.string.family_h5_toast_fail);
                    }
                });
    }

    /**
     * Sizes the right image to a 136:375 ratio of the screen width. For example, a 1080 px wide
     * screen gives 1080 * 136 / 375 = 391 px after integer division. It then wires up the view
     * model, the list and the click handling.
     */
    @Override
    public void initView() {
        ((ThreeImageRowBinding) this.binding).imageRight.getLayoutParams().height = ScreenUtils.getScreenWidth() * 136 / 375;
        ViewModel viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(FamilyBannerViewModel::class.java)");
        setViewModel((FamilyViewModel) viewModel);
        // Null responses are ignored, leaving the current items on screen.
        getViewModel().getOperationLiveData().observe(this, rsp -> {
            if (rsp != null) {
                List<Family.FamilyOperationInfo> infosList = rsp.getInfosList();
                this.adapter.setItems(infosList);
            }
        });
        ((ThreeImageRowBinding) this.binding).imageList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = ((ThreeImageRowBinding) this.binding).imageList;
        FamilyBannerAdapter familyBannerAdapter = this.adapter;
        familyBannerAdapter.setListener(new FamilyBannerAdapter.FamilyActionListener() {
            @Override
            public void onItemClick(Family.FamilyOperationInfo item, int status) {
                // Opens the family's detail page for the current user, then logs the click with
                // the family id.
                AppRouter.openFamilyDetail(item.getId(), UserManager.getInstance().getUserId());
                StatManager.Companion.trackEvent("activity_Premium_family_click_detail",
                        new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), String.valueOf(item.getId()),
                                null, null, null, null, null, null, null, 508, null));
            }

            @Override
            public void onApplyClick(Family.FamilyOperationInfo item, int status) {
                // 1: applying, 2: repeated request, otherwise: join
                if (status == 1) {
                    showShortToast(R.string.family_h5_toast_success);
                    StatManager.Companion.trackEvent("activity_Premium_family_click_button",
                            new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), String.valueOf(item.getId()),
                                    "applying", null, null, null, null, null, null, 504, null));
                } else if (status == 2) {
                    showShortToast(R.string.family_h5_toast_repeat);
                    StatManager.Companion.trackEvent("activity_Premium_family_click_button",
                            new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), String.valueOf(item.getId()),
                                    "bug", null, null, null, null, null, null, 504, null));
                } else {
                    StatManager.Companion.trackEvent("activity_Premium_family_click_button",
                            new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), String.valueOf(item.getId()),
                                    "join", null, null, null, null, null, null, 504, null));
                    // While a previous join is still pending, a tap here records the stat event
                    // but sends no request.
                    if (joinEnabled) {
                        joinFamily(item.getId());
                    }
                }
            }
        });
        recyclerView.setAdapter(familyBannerAdapter);
    }

    @Override
    public void initData() {
        ((ThreeImageRowBinding) this.binding).imageLeft.setOnClickListener(view -> finish());
        ((ThreeImageRowBinding) this.binding).imageCenter.setOnClickListener(view ->
                FamilyBannerDescriptionActivity.companion.launch(this));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_family_banner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Stays null when the activity has no intent, and the show event is then sent with a null
        // source.
        String fromPage = null;
        if (intent != null) {
            fromPage = intent.getStringExtra("from");
        }
        StatManager.Companion.trackEvent("activity_Premium_family_show", new StatEntity(null, null, fromPage, null, null, null, null, null, null, 507, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the query when no user id is known. Otherwise the id string is parsed to a long,
        // so each resume reloads the list.
        if (!TextUtils.isEmpty(AppViewModel.Companion.getUserId())) {
            getViewModel().queryOperationList(Long.parseLong(AppViewModel.Companion.getUserId()));
        }
    }
}
