/*
 * Shows one family's profile page: it works out which family to show, loads the family's info and
 * room list and, for the viewer's own family, any pending join requests, then renders them into
 * the bound layout. Control starts in onViewReady. A family id of -1 first goes through two
 * check-join calls that fill in familyId and isMine, and then loadFamilyInfo requests the info and
 * the rooms side by side. The info result ends in updateJoinState, which checks membership for
 * another family's page and may load an apply cooldown that drives a countdown. Fields such as
 * familyId, userId, isMine, isJoined and familyInfo carry state between these asynchronous
 * callbacks, and the click handlers read them to route and log events. Resuming after the first
 * time, leaving the family and the countdown ending all rerun onViewReady.
 */
package com.dallenia.star.family;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Family;
import com.zalrivo.model.pb.FamilyMembers;
import com.zalrivo.model.pb.Room;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.data.AppViewModel;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.dallenia.chatroom.bean.FamilyBean;
import com.dallenia.chatroom.home.RoomListViewModel;
import com.dallenia.chatroom.home.model.RoomInfoWrapper;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager;
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener;
import com.dallenia.star.baselib.ui.view.CopyTextView;
import com.dallenia.star.family.ui.FamilyApplyLayoutManager;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.CollectionUtils;
import app.util.GridSpacingDecoration;
import app.util.ToastUtils;
import app.context.Logger;
import app.context.StatusBarHelper;
import app.chat.invite.ChatInviteHelper;
import app.ui.binding.MainPageBinding;
import app.family.util.FamilyUtils;
import app.family.adapter.PreviewMemberAdapter;
import app.family.callback.OwnerActionListener;
import app.family.dialog.menu.FamilyShareDialog;
import app.family.dialog.menu.OwnerActionDialog;
import app.family.request.FamilyMembersRepository;
import app.family.request.RecentContactsRepository;
import app.lifecycle.FamilyRoleFormatter;
import app.room2.RoomListAdapter;
import app.stat2.StatManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import xiaofei.library.hermes.R;

/**
 * Registered with ARouter under this path; initView reads the family_id, is_mine, user_id and from
 * extras that the caller supplies.
 */
@Route(path = "/app/familydetail")
public class FamilyDetailActivity extends BaseViewDataActivity<MainPageBinding> implements OwnerActionListener {

    /**
     * Whether the page treats the family as the viewer's own; it picks the visible controls and
     * whether the family_ or otherfamily_ event names are logged. It comes from the intent,
     * onFamilyIdResult may recompute it, and leaving the family clears it.
     */
    public boolean isMine;
    /**
     * -1 means the family is not yet known, and onViewReady then resolves it through the
     * check-join calls before loading anything.
     */
    public long familyId;
    /**
     * Required extra: -1 closes the page in initView. It is passed to repository calls and
     * compared with the owner uid, and onFamilyIdResult replaces it with the current user's id.
     */
    public long userId;
    public String from = "";
    public Timer timer = new Timer();
    /**
     * True until the first onResume. onViewReady uses it to pick the full-page loader over
     * showLoading(false), and onResume uses it to skip reloading on the first resume.
     */
    public boolean firstLoad = true;
    /**
     * The apply-cooldown countdown currently running; it is cancelled before a replacement starts
     * and again in onDestroy.
     */
    public CountDownTimer countDownTimer;
    public FamilyMembersRepository familyViewModel;
    /**
     * The last membership answer from a check-join call; it is forwarded to the family recommend
     * page.
     */
    public boolean isJoined = false;
    public String sourcePage = "family_page";
    /**
     * Remaining cooldown as the server returns it, in seconds; the code multiplies it by 1000
     * before timing or formatting it.
     */
    public long accessTtl;
    public String familyAvatar;

    /**
     * Inflated on first use by getRoomEmptyView and getRoomErrorView, then reused.
     */
    public View roomEmptyView;
    public View roomErrorView;
    public RoomListAdapter roomAdapter;
    public RoomListViewModel roomListViewModel;
    public LoadingAndRetryManager roomLoadingManager;

    /**
     * True when the family's uid equals userId; it is recomputed on each successful info result.
     */
    public boolean isOwner;
    /**
     * Null until the first successful info result; the click handlers check for null before
     * reading it.
     */
    public Family.FamilyInfo familyInfo;
    public RecentContactsRepository shareViewModel;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_family_detail;
    }

    @Override
    @SuppressLint({"DefaultLocale", "StringFormatMatches"})
    public void onViewReady(Bundle savedInstanceState) {
        // The first load covers the whole page with loadingManager, while later reloads (resume,
        // retry, leaving, countdown end) use the lighter showLoading(false).
        if (firstLoad) {
            loadingManager.showLoading();
        } else {
            showLoading(false);
        }
        // Without a family id, the page first asks which family the current user belongs to, then
        // continues from onCheckJoinResult.
        if (familyId == -1L) {
            familyViewModel.checkJoinFamily(UserManager.getInstance().getUserId()).observe(this, result2 -> {
                onCheckJoinResult(result2);
            });
        } else {
            loadFamilyInfo();
        }
    }

    @Override
    public void initView() {
        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.setStatusBarLightMode(this, false);
        // family_id and user_id default to -1 when the extra is missing.
        familyId = getIntent().getLongExtra("family_id", -1L);
        isMine = getIntent().getBooleanExtra("is_mine", false);
        userId = getIntent().getLongExtra("user_id", -1L);
        from = getIntent().getStringExtra("from");

        // Only a missing user id ends the page here; a missing family id is handled by
        // onViewReady, which resolves it.
        if (userId == -1L) {
            ToastUtils.showText("family id can not be null");
            finish();
            return;
        }
        // The view models come from ViewModelProvider scoped to this activity, so the same
        // instances serve every reload.
        familyViewModel = new ViewModelProvider(this).get(FamilyMembersRepository.class);
        shareViewModel = new ViewModelProvider(this).get(RecentContactsRepository.class);
        binding.gridView.setLayoutManager(new FamilyApplyLayoutManager(this, binding.gridView, null));

        roomAdapter = new RoomListAdapter(false);
        this.roomListViewModel = new ViewModelProvider(this).get(RoomListViewModel.class);

        binding.listView.setAdapter(roomAdapter);
        final int space = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Adds spacing between room cards using the dp_10 dimension, without drawing dividers, and
        // mirrors it for right-to-left layouts.
        new GridSpacingDecoration.Builder()
                .skipDrawing()
                .dividerSize(space)
                .rtl(CollectionUtils.isRtl(this))
                .build()
                .attachTo(binding.listView);
        // The apply button, the request header and the second and third member slots stay hidden
        // until results decide whether to show them.
        binding.frameLayout.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.rewardLayout.setVisibility(View.INVISIBLE);
        binding.menuLayout.setVisibility(View.INVISIBLE);
        // Retrying a failed page load reruns the whole chain through reloadFamily, including
        // family-id resolution.
        setupRetryLayout(binding.coordinatorLayout, () -> reloadFamily());

        // The room list has its own loading, empty and retry states, so a room failure does not
        // replace the whole page; its retry button reloads only the rooms.
        roomLoadingManager = LoadingAndRetryManager.generate(binding.listView, new OnLoadingAndRetryListener() {
            @Override
            public int generateEmptyLayoutId() {
                return R.layout.view_empty_family_room;
            }

            @Override
            public int generateRetryLayoutId() {
                return R.layout.view_family_room_error;
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                super.setEmptyEvent(emptyView);
                TextView emptyTip = emptyView.findViewById(R.id.empty_tip);
                emptyTip.setText(R.string.fans_list_empty);

                ImageView empty_img = emptyView.findViewById(R.id.empty_img);
                empty_img.setImageResource(R.drawable.home_state_empty);
            }

            @Override
            public void setRetryEvent(View retryView) {
                View tv_reload = retryView.findViewById(R.id.tv_reload);
                tv_reload.setOnClickListener(view -> {
                    loadRooms();
                });
            }

        });
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void initData() {
        // initData uses roomAdapter, which initView creates, so initView must run first.
        binding.backIcon.setOnClickListener(v -> onBackClick(v));
        binding.frameLayout.setOnClickListener(v -> {
            onTransferClick(v);
        });
        binding.moreIcon.setOnClickListener(v -> {
            onMoreClick(v);
        });
        binding.contentLayout.setOnClickListener(v -> {
            onCriteriaClick(v);
        });

        binding.rightLayout.setOnClickListener(v -> {
            onRankClick(v);
        });

        roomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItemOrNull returns null for a position that no longer has an item, and such
                // taps are ignored.
                RoomInfoWrapper item = roomAdapter.getItemOrNull(position);
                if (item == null) {
                    return;
                }
                Room.RoomInfo roomInfo = item.getRoomInfo();
                AppRouter.enterRoomBySource("" + roomInfo.getRoomId(), EnterRoomSource.FAMILY_HOME);

                // The event name depends on isMine, and for another family's page the event also
                // records the room host's uid.
                if (isMine) {
                    StatManager.instance.trackEvent("family_detail_room_click", new StatEntity("" + familyId, "" + roomInfo.getRoomId()));
                } else {
                    long hostUserId = roomInfo.getHostUser().getUid();
                    StatManager.instance.trackEvent("otherfamily_detail_room_click", new StatEntity("" + familyId, "" + hostUserId, "" + roomInfo.getRoomId()));
                }
            }
        });


        binding.bannerLayout.setOnClickListener(v -> onMedalClick(v));
        binding.familyLayout.setOnClickListener(v -> onFirstMemberClick(v));
        binding.rewardLayout.setOnClickListener(v -> onSecondMemberClick(v));
        binding.menuLayout.setOnClickListener(v -> onThirdMemberClick(v));
        binding.giftImage.setOnClickListener(v -> onIdentityClick(v));
        binding.copyText.setCopyCallback(new CopyTextView.CopyCallback() {
            @Override
            public void onCopy(String content) {
                ToastUtils.showText(getString(R.string.copy_to_clipboard));
            }
        });
        binding.shareIcon.setOnClickListener(v -> showShareSheet(v));
        binding.scoreText.setOnClickListener(v -> {
            onMemberListClick(v);
        });
        binding.bottomLayout.setOnClickListener(v -> {
            onStarListClick(v);
        });
        binding.gridView.setOnClickListener(v -> {
        });
        binding.headerLayout.setOnClickListener(v -> {
            onApplicationClick(v);
        });
    }

    /**
     * Fetches the current user's apply cooldown; it is called only from onJoinStatusResult when
     * the viewer has not joined.
     */
    public final void loadJoinStatus() {
        familyViewModel.getAccessTtl(UserManager.getInstance().getUserId()).observe(this, result -> {
            onAccessTtlResult(result);
        });
    }

    /**
     * Passes a null bundle, which onViewReady never reads.
     */
    private void reloadFamily() {
        onViewReady(null);
    }

    /**
     * Second step of family-id resolution: it takes the family id from the response and decides
     * isMine, then hands over to loadFamilyInfo.
     */
    private void onFamilyIdResult(DataResult<Family.CheckJoinFamilyRsp> result) {
        hideLoading();
        if (result.isSucceed()) {
            if (result.getData().getIsJoin()) {
                familyId = result.getData().getFamilyInfo().getId();
                // getFollowerCount returns the value that onCheckJoinResult stored from the
                // current user's joined family id, so isMine becomes true only when that id equals
                // the resolved familyId. If the check fails or reports no membership, isMine keeps
                // its earlier value.
                if (UserManager.getInstance().getFollowerCount() == familyId) {
                    isMine = true;
                } else {
                    isMine = false;
                }
            }
        }

        if (isMine) {
            // Falls back to an empty family name when the response carries no data.
            String familyName = result.getData() != null ? result.getData().getFamilyInfo().getFamilyName() : "";
            StatManager.instance.trackEvent("family_detail_show"
                    , new StatEntity("" + familyId, "voiceroom_tab", "", familyName));
        } else {
            StatManager.instance.trackEvent("otherfamily_detail_show"
                    , new StatEntity("" + familyId, "", "", "voiceroom_tab"));
        }

        // From here on, requests are made as the current user rather than with the user_id extra.
        userId = UserManager.getInstance().getUserId();
        loadFamilyInfo();
    }

    /**
     * Starts the info request and the room request together; their callbacks arrive independently
     * and update separate parts of the page.
     */
    public final void loadFamilyInfo() {
        if (familyId == -1L) {
            ToastUtils.showText("family id can not be null");
            finish();
            return;
        }
        familyViewModel.getFamily(userId, familyId).observe(this, result3 -> {
            onFamilyInfoResult(result3);
        });
        loadRooms();
    }

    public final void loadRooms() {
        // The room area shows its own loader until onFamilyRoomsResult calls showContent.
        roomLoadingManager.showLoading();
        this.familyViewModel.getFamilyRoomList(userId, familyId).observe(this, result -> {
            onFamilyRoomsResult(result);
        });
    }

    private void onFamilyRoomsResult(DataResult<Family.GetFamilyRoomListRsp> result) {
        roomLoadingManager.showContent();
        // The app bar's first child takes different scroll flags depending on whether there are
        // rooms to scroll.
        View appbarrlayout = binding.appBar.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appbarrlayout.getLayoutParams();
        // Rooms are shown only for a successful, non-null response with at least one room; a
        // failure and an empty list take the same branch.
        if (result.isSucceed() && result.getData() != null && result.getData().getFamilyRoomInfoList().size() > 0) {
            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.VISIBLE);
            roomAdapter.setEmptyView(getRoomEmptyView());
            roomAdapter.startRefresh();
            List<RoomInfoWrapper> dataList = new ArrayList<>();
            // Each room is wrapped for the adapter in server order, replacing the list through
            // loadData.
            for(Room.RoomInfo it : result.getData().getFamilyRoomInfoList()) {
                dataList.add(new RoomInfoWrapper(1, it));
            }
            roomAdapter.loadData(dataList);
            // With rooms, the header scrolls away as the list scrolls and comes back as soon as
            // the user scrolls the other way.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            appbarrlayout.setLayoutParams(params);
        } else {
            // Without rooms, the header stays fixed and the room section is hidden.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            binding.leftLayout.setVisibility(View.GONE);
            binding.listView.setVisibility(View.GONE);
            // The error view is attached only while the adapter is empty, so rooms from an earlier
            // load are not replaced.
            if (roomAdapter.getData().size() == 0) {
                roomAdapter.setEmptyView(getRoomErrorView());
            }
        }
    }

    private void onFamilyInfoResult(DataResult<Family.GetFamilyRsp> result) {

        // Both loaders are cleared before the branch, and a failure then switches loadingManager
        // to its retry layout.
        hideLoading();
        loadingManager.showContent();

        Family.GetFamilyRsp getFamilyRsp = result.getData();
        if (!result.isSucceed() || getFamilyRsp == null) {
            loadingManager.showRetry();
            Logger.d(getLocalClassName(),
                    String.format("get family data error code=%d", result.getRetCode()));
        } else {
            Family.FamilyInfo familyInfo = getFamilyRsp.getFamilyInfo();
            this.familyInfo = familyInfo;
            binding.nameText.setText(familyInfo.getFamilyName());
            binding.copyText.setText(FamilyUtils.getLocalizedString(R.string.family_id2, "" + familyInfo.getId()));
            // The tag and background URLs are parsed from the res field; the same field is parsed
            // again for giftImage further down.
            FamilyBean.Tag tag = FamilyUtils.parseTag(familyInfo.getRes());

            binding.familyTagLayout.setFamilyTag(familyInfo.getTag(), tag.tagUrl, tag.bgUrl);
            binding.scoreText.setText(FamilyUtils.getFormattedLocalizedString(R.string.family_members
                    , ""+familyInfo.getCurrentMembers(), "" + familyInfo.getMaxMembers()));
            // The description stays hidden here; updateJoinState or the join and cooldown
            // callbacks make it visible.
            binding.descText.setVisibility(View.INVISIBLE);
            binding.descText.setText(familyInfo.getDescription());
            // The page background is the family avatar passed through Fresco's
            // IterativeBoxBlurPostProcessor with a blur radius of 10, while avatarImage shows the
            // same URL unblurred.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(familyInfo.getAvatar())
            ).setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(10)
            ).build();
            binding.bgImage.setImageRequest(request);
            binding.avatarImage.setImageURI(familyInfo.getAvatar());
            familyAvatar = familyInfo.getAvatar();

            FamilyBean.Tag tagSmall = FamilyUtils.parseTag(familyInfo.getRes());
            binding.giftImage.setImageURI(tagSmall.tagUrl);
            binding.rankText.setText(FamilyUtils.getAppString(R.string.family_detail_rank, "" + familyInfo.getMonthRank()));
            binding.rewardText.setText(FamilyUtils.getAppString(R.string.family_coins, "" + familyInfo.getGold()));
            binding.levelText.setText(FamilyUtils.getFormattedLocalizedString(R.string.family_exp, "" + familyInfo.getCurrentExp(), "" + familyInfo.getExp()));
            // Shows experience as a whole percentage: for example 30 of 120 gives 30 * 100 / 120 =
            // 25.
            binding.progressBar.setProgress((int) (float) (familyInfo.getCurrentExp() * 100 / familyInfo.getExp()));

            // isOwner must be computed before the isMine branch, which uses it to show or hide the
            // owner-only rank entry and badge.
            isOwner = familyInfo.getUid() == userId;
            if (isMine) {
                binding.shareIcon.setVisibility(View.VISIBLE);
                if (isOwner) {
                    // The badge icon is rotated by 180 degrees when the current account value
                    // equals "ar".
                    if (AppViewModel.getCurrentYunXinAccount().equals("ar")) {
                        binding.badgeIcon.setRotation(180F);
                    }
                    binding.rightLayout.setVisibility(View.VISIBLE);
                    binding.badgeIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.rightLayout.setVisibility(View.INVISIBLE);
                    binding.badgeIcon.setVisibility(View.INVISIBLE);
                }

                // Only roles whose enum number is below HOST's request the pending applications;
                // every other role hides the request header and gives the description a 30-pixel
                // bottom padding instead.
                if (familyInfo.getCurrentRole().getNumber() < Constant.FamilyMembersRole.HOST.getNumber()) {
                    loadApplyList();
                } else {
                    binding.headerLayout.setVisibility(View.GONE);
                    binding.descText.setPadding(0, 0, 0, 30);
                }

                // The coins line is visible only for roles whose enum number is at most CHIEF's.
                if (familyInfo.getCurrentRole().getNumber() <= Constant.FamilyMembersRole.CHIEF.getNumber()) {
                    binding.rewardText.setVisibility(View.VISIBLE);
                } else {
                    binding.rewardText.setVisibility(View.GONE);
                }
            } else {
                // On another family's page, every owner or member control is hidden, and
                // updateJoinState decides the apply button.
                binding.shareIcon.setVisibility(View.INVISIBLE);
                binding.moreIcon.setVisibility(View.INVISIBLE);
                binding.rightLayout.setVisibility(View.INVISIBLE);
                binding.badgeIcon.setVisibility(View.INVISIBLE);
                binding.headerLayout.setVisibility(View.GONE);
                binding.infoLayout.setVisibility(View.GONE);
                binding.rewardText.setVisibility(View.GONE);
            }

            // Slots two and three are reset on every load and shown again only when the member
            // list is long enough, so a one-member family shows just the first slot.
            binding.rewardLayout.setVisibility(View.INVISIBLE);
            binding.menuLayout.setVisibility(View.INVISIBLE);

            // show the first three members
            int index = 0;
            // Fills the three fixed member slots from the first three entries in the list order;
            // the loop stops after the third, and shorter lists leave the later slots hidden.
            for (FamilyMembers.FamilyMembersInfo membersInfo : familyInfo.getFamilyMembersInfoList()) {
                if (index == 0) {
                    binding.coverImage.setImageURI(membersInfo.getUserInfo().getAvatar());
                    binding.titleText.setText(membersInfo.getUserInfo().getNickname());
                    binding.dateText.setText(FamilyUtils.getRoleName(this, membersInfo.getRole()));

                    binding.avatarIcon.setImageDrawable(FamilyUtils.getRoleIcon(this, membersInfo.getRole()));
                } else if (index == 1) {
                    binding.rewardLayout.setVisibility(View.VISIBLE);
                    binding.frameImage.setImageURI(membersInfo.getUserInfo().getAvatar());
                    binding.ageText.setText(membersInfo.getUserInfo().getNickname());
                    binding.actionText.setText(FamilyUtils.getRoleName(this, membersInfo.getRole()));
                    binding.levelIcon.setImageDrawable(FamilyUtils.getRoleIcon(this, membersInfo.getRole()));
                } else if (index == 2) {
                    binding.menuLayout.setVisibility(View.VISIBLE);
                    binding.medalImage.setImageURI(membersInfo.getUserInfo().getAvatar());
                    binding.timeText.setText(membersInfo.getUserInfo().getNickname());
                    binding.noteText.setText(FamilyUtils.getRoleName(this, membersInfo.getRole()));
                    binding.vipIcon.setImageDrawable(FamilyUtils.getRoleIcon(this, membersInfo.getRole()));
                }
                index++;
                if (index == 3) {
                    break;
                }
            }

        }
        // Runs whether or not the info request succeeded, so membership and cooldown state are
        // still refreshed after a failure.
        updateJoinState();
    }

    /**
     * The viewer's own family needs no join check, so the description is simply shown. For other
     * families, the current user's membership decides between showing the page as is and loading
     * the apply cooldown.
     */
    public final void updateJoinState() {
        if (isMine) {
            binding.descText.setVisibility(View.VISIBLE);
        } else {
            familyViewModel.checkJoinFamily(UserManager.getInstance().getUserId()).observe(this, result2 -> {
                onJoinStatusResult(result2);
            });
        }
    }

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public final void loadApplyList() {
        // Results go through onApplyListPosted, which defers the UI update to mHandler.
        familyViewModel.getApplyList(userId, familyId).observe(this, result -> {
            onApplyListPosted(result);
        });
    }

    private void onApplyListPosted(DataResult<FamilyMembers.GetApplyListRsp> result) {
        // Posts the result to mHandler's queue instead of handling it inside the observer
        // callback.
        mHandler.post(() -> {
            onApplyListResult(result);
        });
    }

    /**
     * Shows the request header only when there are pending applications; failures and empty lists
     * both hide it and give the description a 30-pixel bottom padding.
     */
    private void onApplyListResult(DataResult<FamilyMembers.GetApplyListRsp> result) {
        FamilyMembers.GetApplyListRsp familyMembersInfo = result.getData();
        if (!result.isSucceed() || familyMembersInfo == null) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.descText.setPadding(0, 0, 0, 30);
            Logger.d(getLocalClassName(),
                    String.format("get family data error code=%d", result.getRetCode()));
        } else {
            if (familyMembersInfo.getFamilyMembersInfosCount() == 0) {
                binding.headerLayout.setVisibility(View.GONE);
                binding.descText.setPadding(0, 0, 0, 30);
            } else {
                binding.headerLayout.setVisibility(View.VISIBLE);
                // The count text uses the full number of applicants, while the preview grid's
                // width below counts at most five.
                binding.countText.setText(getString(R.string.request_to_join_total, familyMembersInfo.getFamilyMembersInfosList().size()));
                binding.gridView.setAdapter(new PreviewMemberAdapter(R.layout.item_family_member, familyMembersInfo.getFamilyMembersInfosList()));
                final int MAX_MEMBERS = 5;
                // The width fits the overlapping avatars. If the dp_16, dp_5 and dp_8 dimensions
                // resolve to 16, 5 and 8 pixels, 7 applicants cap at 5 and give 5*16 - 4*5 + 8 =
                // 68 pixels.
                int count = Math.min(familyMembersInfo.getFamilyMembersInfosList().size(), MAX_MEMBERS);
                ViewGroup.LayoutParams params = binding.gridView.getLayoutParams();
                params.width = count * getResources().getDimensionPixelSize(R.dimen.dp_16)
                        - (count - 1) * getResources().getDimensionPixelSize(R.dimen.dp_5)
                        + getResources().getDimensionPixelSize(R.dimen.dp_8);
                binding.gridView.setLayoutParams(params);
            }
        }
    }

    /**
     * First step of family-id resolution. When the current user has joined a family, that family's
     * id is stored through setFollowerCount for onFamilyIdResult to compare against. The second
     * check, made with userId, runs whether or not this one succeeded.
     */
    private void onCheckJoinResult(DataResult<Family.CheckJoinFamilyRsp> result) {
        if (result.isSucceed()) {
            isJoined = result.getData().getIsJoin();
            if (isJoined) {
                UserManager.getInstance().setFollowerCount(result.getData().getFamilyInfo().getId());
                result.getData().getFamilyInfo().getCurrentRole();
            }
        }
        familyViewModel.checkJoinFamily(userId).observe(this, result2 -> {
            onFamilyIdResult(result2);
        });

    }

    /**
     * Handles the apply cooldown for a viewer who has not joined; a failed request only shows the
     * error toast.
     */
    private void onAccessTtlResult(DataResult<FamilyMembers.GetAccessTTLRsp> result) {
        if (result.isSucceed() && result.getData() != null) {
            long accessTtl = result.getData().getAccessttl();
            this.accessTtl = accessTtl;
            // With time left, the apply button is hidden, the description shows the remaining
            // time, and a countdown refreshes it every 1000 ms until it expires and reloads the
            // page.
            if (accessTtl > 0) {
                binding.frameLayout.setVisibility(View.GONE);
                binding.descText.setText(getString(R.string.family_detail_description, formatDuration(result.getData().getAccessttl() * 1000)));
                // Cancels any earlier countdown so that two timers never update the description at
                // once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountdownTimer(this, result.getData().getAccessttl() * 1000, 1000);
                countDownTimer.start();
            } else {
                // With no time left (zero or negative), the apply button is shown.
                binding.frameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showText(result.getErrorMessage());
        }
        // The description becomes visible in every case, including failure.
        binding.descText.setVisibility(View.VISIBLE);
    }

    /**
     * On a failed check, the apply button stays hidden; a viewer who has not joined goes on to the
     * cooldown lookup, which decides the button.
     */
    private void onJoinStatusResult(DataResult<Family.CheckJoinFamilyRsp> result) {
        if (!result.isSucceed() || result.getData() == null) {
            binding.descText.setVisibility(View.VISIBLE);
            binding.frameLayout.setVisibility(View.GONE);
        } else {
            isJoined = result.getData().getIsJoin();
            if (!result.getData().getIsJoin()) {
                loadJoinStatus();
            } else {
                binding.descText.setVisibility(View.VISIBLE);
                binding.frameLayout.setVisibility(result.getData().getIsJoin() ? View.GONE : View.VISIBLE);
            }
        }
    }

    // Formats a duration in milliseconds as HH:mm:ss
    public final String formatDuration(long duration) {
        String durationStr = "";
        // Sub-second parts are dropped and each field is zero-padded to two digits. For example
        // 5000 gives "00:00:05", 75000 gives "00:01:15", 3725000 gives "01:02:05", and hours are
        // not capped, so 360000000 gives "100:00:00".
        long seconds = duration / 1000;
        if (seconds < 60) {
            if (seconds < 10) {
                durationStr = "00:00:0" + seconds;
            } else {
                durationStr = "00:00:" + seconds;
            }
        } else {
            if (seconds < 3600) {
                long oMinutes = seconds / 60;
                long oSeconds = seconds % 60;
                if (oMinutes < 10) {
                    if (oSeconds < 10) {
                        durationStr = "00:0" + oMinutes + ":0" + oSeconds;
                    } else {
                        durationStr = "00:0" + oMinutes + ":" + oSeconds;
                    }
                } else {
                    if (oSeconds < 10) {
                        durationStr = "00:" + oMinutes + ":0" + oSeconds;
                    } else {
                        durationStr = "00:" + oMinutes + ":" + oSeconds;
                    }
                }
            } else {
                long oHours = seconds / 3600;
                long oMinutes = seconds % 3600 / 60;
                long oSeconds = seconds % 60;
                if (oHours < 10) {
                    if (oMinutes < 10) {
                        if (oSeconds < 10) {
                            durationStr = "0" + oHours + ":0" + oMinutes + ":0" + oSeconds;
                        } else {
                            durationStr = "0" + oHours + ":0" + oMinutes + ":" + oSeconds;
                        }
                    } else {
                        if (oSeconds < 10) {
                            durationStr = "0" + oHours + ":" + oMinutes + ":0" + oSeconds;
                        } else {
                            durationStr = "0" + oHours + ":" + oMinutes + ":" + oSeconds;
                        }
                    }
                } else {
                    if (oMinutes < 10) {
                        if (oSeconds < 10) {
                            durationStr = oHours + ":0" + oMinutes + ":0" + oSeconds;
                        } else {
                            durationStr = oHours + ":0" + oMinutes + ":" + oSeconds;
                        }
                    } else {
                        if (oSeconds < 10) {
                            durationStr = oHours + ":" + oMinutes + ":0" + oSeconds;
                        } else {
                            durationStr = oHours + ":" + oMinutes + ":" + oSeconds;
                        }
                    }
                }
            }
        }

        return durationStr;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * frameLayout serves as the apply button: it sends a join application for the current user to
     * this family and reports the outcome in a toast.
     */
    private void onTransferClick(View view) {
        familyViewModel.applyFamily(UserManager.getInstance().getUserId(), familyId).observe(this, result -> {
            onTransferResult(result);
        });
    }

    private void onTransferResult(DataResult<FamilyMembers.ApplyFamilyRsp> result) {
        if (result.isSucceed() && result.getData() != null) {
            ToastUtils.showText(getString(R.string.application_sent));
        } else {
            ToastUtils.showText(result.getErrorMessage());
        }
    }

    /**
     * Needs familyInfo for the viewer's role. The action menu opens at moreIcon's window position
     * and reports back through onBegin and onEnd on this activity.
     */
    private void onMoreClick(View view) {
        if (familyInfo == null) {
            return;
        }
        int[] location = new int[2];
        binding.moreIcon.getLocationInWindow(location);
        OwnerActionDialog dialog2 = new OwnerActionDialog.OwnerActionDialogBuilder(this)
                .setRole(familyInfo.getCurrentRole())
                .setAnchorLocation(location)
                .setListener(this)
                .build();
        dialog2.show(binding.moreIcon);

        String roleLabel = FamilyRoleFormatter.INSTANCE.getRoleLabel(familyInfo.getCurrentRole());
        StatManager.instance.trackEvent("family_detail_more_click", new StatEntity(""+familyId, roleLabel, "", familyInfo.getFamilyName()));
    }

    @Override
    public void onEnd() {
        // Opens the create-family page with this family's id, so it edits the existing family.
        StatManager.instance.trackEvent("family_captain_detail_edit_click", new StatEntity(""+familyId, getRoleText()));
        ARouter.getInstance().build("/app/createfamily").withLong("family_id", familyId).navigation();

    }

    @Override
    public void onBegin() {
        // Asks for confirmation first; leaving happens only in onExitFamilyClick.
        showExitDialog();
        StatManager.instance.trackEvent("family_detail_more_exit_click", new StatEntity(""+familyId));
    }

    private void onExitFamilyResult(DataResult<FamilyMembers.QuitFamilyRsp> result) {
        if (result.isSucceed() && result.getData() != null) {
            // After leaving, isMine is cleared before the reload, so the page rebuilds in its
            // other-family layout and runs the join checks.
            this.isMine = false;
            onViewReady(null);
        } else {
            ToastUtils.showText(result.getErrorMessage());
        }
    }

    private void onExitFamilyClick(View view) {
        familyViewModel.quitFamily(UserManager.getInstance().getUserId(), familyId).observe(this, result -> {
            onExitFamilyResult(result);
        });
    }

    private void onCriteriaClick(View view) {
        // Opens the family web page with type 1 and logs both a click event and a show event.
        openFamilyWeb(1);
        StatManager.instance.trackEvent("family_detail_criteria_click", new StatEntity(""+familyId));
        StatManager.instance.trackEvent("family_criteria_show", new StatEntity(""+familyId));
    }

    private void onRankClick(View view) {
        // Opens the family web page with type 4; this entry is visible only to the owner.
        openFamilyWeb(4);

    }

    /**
     * Passes the page type as the "type" extra to the family web route.
     */
    public final void openFamilyWeb(int type) {
        ARouter.getInstance().build("/app/familyweb")
                .withInt("type", type)
                .navigation();
    }

    /**
     * The member list and the star list open the same route; only the "from" extra and the logged
     * label differ.
     */
    private void onMemberListClick(View view) {
        if (isMine) {
            StatManager.instance.trackEvent("family_detail_member_click", new StatEntity(""+familyId, getRoleText(), "", "family member"));
        } else {
            StatManager.instance.trackEvent("otherfamily_detail_member_click", new StatEntity(""+familyId, "", "", "family member"));
        }

        ARouter.getInstance()
                .build("/app/familymember")
                .withLong("family_id", familyId)
                .withBoolean("is_mine", isMine)
                .withString("from", "family member")
                .navigation();
    }

    private void onStarListClick(View view) {
        if (isMine) {
            StatManager.instance.trackEvent("family_detail_member_click", new StatEntity(""+familyId, getRoleText(), "", "family star"));
        } else {
            StatManager.instance.trackEvent("otherfamily_detail_member_click", new StatEntity(""+familyId, "", "", "family star"));
        }
        ARouter.getInstance()
                .build("/app/familymember")
                .withLong("family_id", familyId)
                .withBoolean("is_mine", isMine)
                .withString("from", "family star")
                .navigation();
    }

    /**
     * The share sheet offers three paths: confirm opens sharing with share_type 1, invite opens it
     * with share_type 2, and tapping a recent contact sends the family card to that contact
     * directly.
     */
    private void showShareSheet(View view) {
        FamilyShareDialog shareDialog = new FamilyShareDialog(this, sourcePage);
        shareDialog.setBackgroundClickListener(view1 -> {
                }
        );
        shareDialog.setConfirmListener(view1 -> {
                    onShareClick(view1);
                }
        );
        shareDialog.setInviteListener(view1 -> {
                    onShareLinkClick(view1);
                }
        );
        shareDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter,
                                    View view, int position) {
                // The sheet's list items are RecentContact entries, and the contact id is both the
                // message target and the source of the logged id segment.
                RecentContact item = (RecentContact) adapter.getItem(position);
                String contactId = item.getContactId();
                String impuId = ChatInviteHelper.getLastImIdSegment(contactId);
                StatManager.instance.trackEvent("family_popup_share_click"
                        , new StatEntity(""+familyId, impuId, sourcePage));
                shareViewModel.sendMessage(FamilyDetailActivity.this, contactId, familyId, familyAvatar);
                // The success toast is shown right after sendMessage is called, without waiting on
                // a result.
                ToastUtils.showShortToast(R.string.share_success);
            }
        });

        StatManager.instance.trackEvent("family_button_share_click", new StatEntity(""+familyId));
        shareDialog.showBottom(FamilyDetailActivity.this.getWindow().getDecorView());
    }

    private void onShareClick(View view) {
        // Passes sourcePage as key_from so the share page can attribute the share, and logs it as
        // a chat share.
        ARouter.getInstance().build("/app/sharefamily")
                .withInt("share_type", 1)
                .withLong("family_id", familyId)
                .withString("family_avatar", familyAvatar)
                .withString("key_from", sourcePage)
                .navigation();
        StatManager.instance.trackEvent("family_popup_share_click"
                , new StatEntity(""+familyId, "chat", sourcePage));
    }

    private void onShareLinkClick(View view) {
        // The link path uses share_type 2 and, unlike the chat path, passes no key_from and logs
        // no event.
        ARouter.getInstance().build("/app/sharefamily")
                .withInt("share_type", 2)
                .withLong("family_id", familyId)
                .withString("family_avatar", familyAvatar)
                .navigation();
    }

    private void onMedalClick(View view) {
        // Opens the family recommend page with the current join state and a fixed source label.
        AppRouter.openFamilyRecommend(familyId, isJoined, "家族详情页"+"family_detail");
        StatManager.instance.trackEvent("family_detail_medal_click", new StatEntity(""+familyId));
    }

    /**
     * Logs a tap on one of the three member slots, using the own-family or other-family event name
     * and the member's uid.
     */
    public final void trackSeniorClick(long senior_uid) {
        String appId;
        if (isMine) {
            appId = "family_detail_senior_click";
        } else {
            appId = "otherfamily_detail_senior_click";
        }
        StatManager.instance.trackEvent(appId, new StatEntity(""+familyId, ""+senior_uid));
    }

    /**
     * Each slot reads the member at its own list index, and the size check prevents a tap from
     * reading past a short list.
     */
    private void onFirstMemberClick(View view) {
        if (familyInfo != null && familyInfo.getFamilyMembersInfoList().size() >= 1) {
            long senior_uid = familyInfo.getFamilyMembersInfoList().get(0).getUid();
            AppRouter.openUserPageFrom("/app/userProfile", senior_uid, null, "family_star");
            trackSeniorClick(senior_uid);
        }
    }

    private void onSecondMemberClick(View view) {
        if (familyInfo != null && familyInfo.getFamilyMembersInfoList().size() >= 2) {
            long senior_uid = familyInfo.getFamilyMembersInfoList().get(1).getUid();
            AppRouter.openUserPageFrom("/app/userProfile", senior_uid, null, "family_star");
            trackSeniorClick(senior_uid);
        }
    }

    private void onThirdMemberClick(View view) {
        if (familyInfo != null && familyInfo.getFamilyMembersInfoList().size() >= 3) {
            long senior_uid = familyInfo.getFamilyMembersInfoList().get(2).getUid();
            AppRouter.openUserPageFrom("/app/userProfile", senior_uid, null, "family_star");
            trackSeniorClick(senior_uid);
        }
    }

    private void onIdentityClick(View view) {
        AppRouter.openFamilyRecommend(familyId, isJoined, "家族详情页"+"family_detail");
        StatManager.instance.trackEvent("family_detail_identity_click", new StatEntity(""+familyId));
    }

    private void onApplicationClick(View view) {
        // The viewer's role label is sent both to the event and to the request page as
        // family_role.
        StatManager.instance.trackEvent("family_captain_detail_application_click", new StatEntity(""+familyId, getRoleText()));
        ARouter.getInstance()
                .build("/app/familyrequest")
                .withLong("family_id", familyId)
                .withString("family_role", getRoleText())
                .navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the initial load, so only later resumes reload, which picks up
        // changes made on pages opened from here.
        if (firstLoad) {
            firstLoad = false;
        } else {
            onViewReady(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both timers so that no countdown tick or finish reaches the activity after it is
        // destroyed.
        timer.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Inflated without a parent and cached, so repeated room results reuse one view.
     */
    public final View getRoomEmptyView() {
        if (roomEmptyView == null) {
            roomEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_family_room, null, false);
        }
        return roomEmptyView;
    }

    public final View getRoomErrorView() {
        if (roomErrorView == null) {
            roomErrorView = LayoutInflater.from(this).inflate(R.layout.view_family_room_error, null, false);
        }
        return roomErrorView;
    }

    public final String getRoleText() {
        // Falls back to "Members" for another family's page or before family info has loaded.
        String text = "Members";
        if (isMine && familyInfo != null) {
            text = FamilyRoleFormatter.INSTANCE.getRoleLabel(familyInfo.getCurrentRole());
        }
        return text;
    }

    public final void showExitDialog() {
         // Confirming runs onExitFamilyClick, and cancelling does nothing.
         showConfirmDialog(getString(R.string.family_exit_tip),
                 this::onExitFamilyClick, v -> {});
    }

    /**
     * Apply-cooldown countdown: each tick rewrites the description with the time left, and the
     * finish reloads the page.
     */
    public class CountdownTimer extends CountDownTimer {

        /**
         * A weak reference, so ticks are skipped once the activity has been collected.
         */
        public WeakReference<FamilyDetailActivity> activityRef;

        public CountdownTimer(FamilyDetailActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stops updating once the activity is gone; otherwise the text change is posted to
            // mHandler.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // The remaining time in milliseconds is shown through formatDuration.
            mHandler.post(() -> {
                binding.descText.setText(getString(R.string.family_detail_description, formatDuration(millisUntilFinished)));
            });
        }

        @Override
        public void onFinish() {
            // Once the cooldown ends, the page reloads so the cooldown is checked again and the
            // apply button can reappear.
            mHandler.post(() -> {
                onViewReady(null);
            });
        }
    }
}
