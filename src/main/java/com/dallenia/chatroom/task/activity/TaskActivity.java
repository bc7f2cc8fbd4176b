/*
 * Runs the task center, which shows a list of tasks and a horizontal seven-entry sign-in strip.
 * The task list is fetched through TaskRepository in onViewReady and again on later resumes, and
 * the displayed items are taken from TaskManager once the response reports a non-empty list. The
 * sign-in strip is driven by TaskSignViewModel live data: the list result toggles and binds the
 * strip, and a sign result shows a dialog and marks today's entry signed locally. Task buttons
 * either claim a reward or route the user to the wallet or to a room fetched by task type.
 */
package com.dallenia.chatroom.task.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Task;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.data.game.data.SignInInfo;
import com.common.data.game.data.SignInRemoteData;
import com.common.data.game.data.SignInResult;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.RoomListViewModel;
import com.dallenia.chatroom.task.bean.TaskBean;
import com.dallenia.chatroom.task.viewmodel.TaskSignViewModel;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.stat.StatEntity;

import app.databinding.ActivityTaskBaseBinding;
import app.user.info.UserManager;
import app.util.ToastUtils;
import app.context.DensityUtils;
import app.context.ScreenUtils;
import app.context.StatusBarHelper;
import app.ui.badge.SpaceItemDecoration;
import app.stat2.StatManager;
import app.router.AppRouter;
import task.adapter.TaskAdapter;
import task.repository.TaskRepository;
import task.manager.TaskManager;
import signin.dialog.SignInDialog;

import java.util.ArrayList;
import java.util.Locale;

@Route(path = "/chatroom/taskcenter")
public class TaskActivity extends BaseViewDataActivity<ActivityTaskBaseBinding> {

    public TaskAdapter taskAdapter;

    public TaskRepository taskViewModel;

    public RoomListViewModel roomListViewModel;

    /**
     * Starts true so that the first onResume does not query; onViewReady already issues the
     * initial query.
     */
    public boolean skipNextResume = true;

    /**
     * Taken from the "from" intent extra; the value "voiceroom" makes task buttons close this page
     * instead of opening a room.
     */
    public String from;

    public SignInAdapter signInAdapter;
    public TaskSignViewModel signInViewModel;

    /**
     * Requests a sign only when today's entry (time 0) is still unsigned; a null list or an
     * already-signed today does nothing.
     */
    private void onSignInClick(SignInRemoteData signInRemoteData, View view) {
        if (signInRemoteData.getSignInList() == null) {
            return;
        }
        for (SignInInfo info : signInRemoteData.getSignInList()) {
            // time 0 marks today's entry
            if (info.getTime() == 0) {
                if (!info.getSignedIn()) {
                    //未签到，点击时尝试签到
                    signInViewModel.requestSign();
                }
            }
        }
    }

    private void updateSignInVisibility(SignInRemoteData signInRemoteData) {
        boolean empty;
        if (signInRemoteData == null) {
            empty = true;
        } else {
            // The strip is treated as empty when start or end is zero or negative, or when the
            // list is null.
            empty = signInRemoteData.getStart() <= 0 || signInRemoteData.getEnd() <= 0 || signInRemoteData.getSignInList() == null;
        }


        if (empty) {
            // INVISIBLE keeps the strip's space in the layout, unlike GONE.
            binding.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            bindSignIn(signInRemoteData);
        }
    }

    private void showSignInResult(SignInResult result) {
        if (result == null) {
            return;
        }

        // The positive button's listener is empty, so the button only dismisses the dialog.
        SignInDialog dialog = new SignInDialog.SignInDialogBuilder()
                .applyResult(result, this)
                .setPositiveBtn("", v -> {
                }).createDialog(this);

        dialog.show();
        if (signInAdapter != null) {
            // Marks today's entry signed without re-fetching the list, then disables emptyText,
            // matching what bindSignIn sets for a signed day.
            signInAdapter.markTodaySigned();
        }
        binding.emptyText.setEnabled(false);
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // initView and initData use these fields, so they are created here before the base class
        // continues its setup.
        taskAdapter = new TaskAdapter(R.layout.item_task);
        taskViewModel = new ViewModelProvider(this).get(TaskRepository.class);
        roomListViewModel = new ViewModelProvider(this).get(RoomListViewModel.class);
        signInViewModel = new ViewModelProvider(this).get(TaskSignViewModel.class);
        return super.checkArguments(bundle);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_task;
    }

    @Override
    public void initView() {
        binding.firstList.setAdapter(taskAdapter);
        setupEmptyLayout(binding.getRoot(), new Runnable() {
            @Override
            public void run() {
                // Retry from the empty/error layout re-runs the full task query with a null
                // bundle.
                onViewReady(null);
            }
        }, R.string.task_title, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        from = getIntent().getStringExtra("from");

        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.setStatusBarDarkFont(this, true);

        // The list is requested before the observer is attached; LiveData still delivers a value
        // set in between, because observe replays the latest value.
        signInViewModel.requestSignList();
        signInViewModel.getSignListLiveData().observe(this, signInRemoteData -> updateSignInVisibility(signInRemoteData));

        signInViewModel.getSignResultLiveData().observe(this, result -> showSignInResult(result));
        StatusBarHelper.addStatusBarPadding(binding.titleLayout);

        long roomId = getIntent().getLongExtra("roomid", 0);
        // A roomid extra of 0 is logged as an empty string instead of "0".
        StatManager.instance.trackEvent("task_center_show", new StatEntity(from, "" + (roomId != 0 ? roomId : "")));
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        // The loading state stays until onTaskListResult switches it to content, empty or retry.
        loadingManager.showLoading();
        taskViewModel.queryTaskInfo(
                UserManager.getInstance().getUserId())
                .observe(
                        this, this::onTaskListResult);
    }

    @Override
    public void initData() {
        binding.titleLayout.setListener(this::finish);
        // Only clicks on the ll_btn child of a task item reach onTaskChildClick.
        taskAdapter.addChildClickViewIds(R.id.ll_btn);
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> onTaskChildClick(adapter, view, position));
    }

    /**
     * Displays the sign-in entries in one row; the inner holder reads itemWidth and the colors
     * from this adapter instance.
     */
    public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.SignInViewHolder> {

        public ArrayList<SignInInfo> items;
        public int itemWidth;

        public SignInAdapter() {
        }

        public void setData(ArrayList<SignInInfo> signIns) {
            // Fits seven items across the screen: width minus 16 dp margins on both sides and
            // seven 4 dp gaps, divided by 7. For example, with dpToPx(16)=48 and dpToPx(4)=12 on a
            // 1080 px screen: (1080 - 96 - 84) / 7 = 128 px, using integer division.
            this.itemWidth = (ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(16) * 2) - DensityUtils.dpToPx(4) * 7) / 7;
            this.items = signIns;
            notifyDataSetChanged();
        }

        public void markTodaySigned() {
            if (items == null) {
                return;
            }

            for (SignInInfo info : items) {
                // Only time 0 entries are changed; all others keep their state.
                if (info.getTime() != 0) {
                    continue;
                }

                info.setSignedIn(true);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull SignInViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @NonNull
        @Override
        public SignInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_sign, parent, false);
            return new SignInViewHolder(view);
        }

        public class SignInViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final TextView timeText;
            public final View iconView;
            public final ImageView coverImage;

            public SignInViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
                timeText = (TextView) itemView.findViewById(R.id.tv_time);
                iconView = itemView.findViewById(R.id.iv_icon);

                // The width is fixed when the holder is created, so it relies on setData having
                // set itemWidth before the first layout.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.width = itemWidth;
                itemView.setLayoutParams(layoutParams);
            }

            public void bind(SignInInfo signInInfo) {
                int bgResId = R.drawable.sign_bg3;
                // Time -1 always shows sign_bg2 with the icon; today (0) shows sign_bg2 and the
                // icon once signed, otherwise sign_bg1 without it; time 1 keeps sign_bg3 and hides
                // the icon.
                switch (signInInfo.getTime()) {
                    case -1:
                        bgResId = R.drawable.sign_bg2;
                        iconView.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        if (signInInfo.getSignedIn()) {
                            bgResId = R.drawable.sign_bg2;
                            iconView.setVisibility(View.VISIBLE);
                        } else {
                            bgResId = R.drawable.sign_bg1;
                            iconView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        iconView.setVisibility(View.GONE);
                        break;
                }

                // Day 3 and day 7 get their own cover images, and every other day gets the
                // default.
                if (signInInfo.getDay() == 3) {
                    coverImage.setImageResource(R.drawable.ic_sign_item2);
                } else {
                    if (signInInfo.getDay() == 7) {
                        coverImage.setImageResource(R.drawable.ic_sign_gift);
                    } else {
                        coverImage.setImageResource(R.drawable.ic_sign_item);
                    }
                }

                itemView.setBackgroundResource(bgResId);
                String day = TaskActivity.this.getResources().getString(R.string.day) + " " + signInInfo.getDay();
                timeText.setText(day);
                // White text marks only today's unsigned entry; every other entry is grey.
                if (signInInfo.getTime() == 0 && !signInInfo.getSignedIn()) {
                    timeText.setTextColor(signedColor);
                } else {
                    timeText.setTextColor(unsignedColor);
                }
            }
        }

        public final int unsignedColor = Color.parseColor("#9095A2");
        public final int signedColor = Color.parseColor("#FFFFFF");
    }

    /**
     * Sets up the strip on its first call and rebinds the data on every call.
     */
    public final void bindSignIn(SignInRemoteData data) {
        if (signInAdapter == null) {
            signInAdapter = new SignInAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            binding.secondList.setLayoutManager(layoutManager);
            binding.secondList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(2), DensityUtils.dpToPx(2)));
            binding.secondList.setAdapter(signInAdapter);
            // The click listener is attached only once, capturing the data object passed on this
            // first call.
            binding.contentLayout.setOnClickListener(v -> onSignInClick(data, v));
        }

        signInAdapter.setData(data.getSignInList());

        // Defaults to 7 when there is no time 0 entry; otherwise it takes today's day number.
        int leftDays = 7;
        if (data.getSignInList() != null) {
            for (SignInInfo info : data.getSignInList()) {
                // time 0 marks today's entry
                if (info.getTime() == 0) {
                    leftDays = info.getDay();
                    // emptyText is enabled only while today is unsigned.
                    binding.emptyText.setEnabled(!info.getSignedIn());
                    break;
                }
            }

            String title = getResources().getString(R.string.task_text1);
            // The plural form is picked for leftDays, and the number is then filled in by
            // String.format; for example, with today on day 3, the footer is task_text1, a space,
            // and the plural formatted with 3.
            String days = getResources().getQuantityText(R.plurals.backpack_gift_timerleft_day, leftDays).toString();
            String footer = title  + " " + String.format(Locale.US, days, leftDays);
            binding.footerText.setText(footer);
        }
    }

    private void onTaskChildClick(BaseQuickAdapter adapter, View view, int i) {
        int id = view.getId();

        if (id == R.id.ll_btn) {
            // A null item, for example from a position that is out of range, ends the click with
            // no action.
            TaskBean task = (TaskBean) adapter.getItem(i);
            if (task == null) {
                return;
            }

            StatEntity entity = new StatEntity();
            entity.setRefer(task.progress + "");
            if (task.reward != null) {
                entity.setExtra(task.reward.value);
            }

            // DONE claims the reward, and UNDO uses progress as a room type; other states only
            // build the stat entity and do nothing else.
            if (task.state == TaskBean.TaskState.DONE) {
                taskViewModel.rewardTask(
                        UserManager.getInstance().getUserId(), task).observe(this, signResult -> onRewardReceived(task, i, signResult));
                StatManager.instance.trackEvent("task_center_get_click", entity);
            } else if (task.state == TaskBean.TaskState.UNDO) {
                int roomType = task.progress;
                // Room type 6 opens the wallet instead of looking for a room.
                if (roomType == 6) {
                    AppRouter.openWallet("task", 0, "");
                    StatManager.instance.trackEvent("coins", new StatEntity("show", "task"));
                } else {
                    enterRoomForTask(roomType);
                }

                StatManager.instance.trackEvent("task_center_go_click", entity);
            }
        }
    }

    private void onRewardReceived(TaskBean task, int position, DataResult signRsp) {
        if (signRsp.isSucceed()) {
            // On success, the item is updated in place at its position, so the list is not
            // re-fetched.
            task.state = TaskBean.TaskState.RECEIVED;
            taskAdapter.setData(position, task);
            ToastUtils.showShortToast(R.string.sign_success_text1);
        } else {
            ToastUtils.showShortToast(R.string.task_received_failure);
        }
    }

    private void onTaskListResult(DataResult<Task.QueryTaskInfoRsp> result) {
        if (result.isSucceed()) {
            // The response is used only for its size; the shown items come from TaskManager, and
            // getData is assumed to be non-null on success.
            if ((result.getData()).getTaskList().size() == 0) {
                loadingManager.showEmpty();
            } else {
                loadingManager.showContent();
                taskAdapter.setList(TaskManager.getInstance().getTasks());
            }
        } else {
            loadingManager.showRetry();
        }
    }

    private void onTaskListRefresh(DataResult<Task.QueryTaskInfoRsp> result) {
        // A refresh path: it hides the loading dialog, then shows content, empty or retry like
        // onTaskListResult.
        hideLoading();

        if (result.isSucceed()) {
            if ((result.getData()).getTaskList().size() == 0) {
                loadingManager.showEmpty();
            } else {
                loadingManager.showContent();
                taskAdapter.setList(TaskManager.getInstance().getTasks());
            }
        } else {
            loadingManager.showRetry();
        }
    }

    public final void enterRoomForTask(int roomType) {
        // Coming from a voice room, no room is fetched: types 10 to 12 return result code 1201,
        // and every type closes the page.
        if ("voiceroom".equals(from)) {
            if (roomType >= 10 && roomType <= 12) {
                setResult(1201);
            }
            finish();
            return;
        }
        showLoading();

        // The room type is passed to fetchRoomList as its last argument, and the result callback
        // receives the same type.
        roomListViewModel.fetchRoomList(0, 5, "", 2, roomType).observe(this, roomListRspDataResult -> onRoomListResult(roomType, roomListRspDataResult));
    }

    private void onRoomListResult(int taskType, DataResult<Room.GetRoomListRsp> roomListRspDataResult) {
        hideLoading();
        // A failed call or an empty room list shows the jump-failed toast and keeps the page open.
        if (roomListRspDataResult.isSucceed() && roomListRspDataResult.getData().getRoomsCount() > 0) {
            for (Room.RoomInfo room : roomListRspDataResult.getData().getRoomsList()) {
                EnterRoomSource source;
                // Types 10 to 12 enter with TASK_SSC as the source, and all other types use TASK.
                if (taskType >= 10 && taskType <= 12){
                    source = EnterRoomSource.TASK_SSC;
                }else {
                    source = EnterRoomSource.TASK;
                }
                AppRouter.enterRoomBySource("" + room.getRoomId(), source);

                finish();
                // Only the first room in the list is entered before the page finishes.
                break;
            }
        } else {
            ToastUtils.showText(getString(R.string.task_jump_room_failed));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling onResume here re-queries the task list when a new intent arrives, provided the
        // first resume has already cleared skipNextResume.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        // Later resumes refresh through onTaskListRefresh, which hides this loading dialog before
        // updating the list state.
        showLoading();
        taskViewModel.queryTaskInfo(
                UserManager.getInstance().getUserId())
                .observe(
                        this, this::onTaskListRefresh);
    }
}
