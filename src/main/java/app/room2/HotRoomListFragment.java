/*
 * Hot room list, list type 1, that can also show an on-screen guide over its first room.
 * initAdapter wires the views and subscribes to the application-scoped AppViewModel's loading
 * LiveData. When that emits true, scheduleGuide sets the state flag and posts guideRunnable on the
 * RecyclerView 800 ms later, and loading is switched off. showGuideIfNeeded checks the activity,
 * visibility, app readiness and pending dialogs, then either highlights item 0 with a Curtain
 * guide or, while a refresh is running, retries after 500 ms. Tapping the guide stores a per-user
 * flag in the "ludo_config" preferences.
 */
package app.room2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.data.AppViewModel;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.BaseRoomListFragment;
import com.dallenia.chatroom.home.model.RoomInfoWrapperNew;
import com.dallenia.stat.StatEntity;

import app.base.BaseApplication;
import app.context.SpUtils;
import app.databinding.SwipeRefreshBinding;
import app.stat2.StatManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qw.curtain.lib.IGuide;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotRoomListFragment extends BaseRoomListFragment<SwipeRefreshBinding> {
    public static final Factory factory = new Factory(null);
    public AppViewModel mAppViewModel;
    public Runnable guideRunnable;

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final HotRoomListFragment create(BaseRoomListFragment.RoomClickListener roomClickListener) {
            Bundle bundle = new Bundle();
            HotRoomListFragment hotRoomListFragment = new HotRoomListFragment();
            hotRoomListFragment.setArguments(bundle);
            hotRoomListFragment.setRoomClickListener(roomClickListener);
            return hotRoomListFragment;
        }
    }

    /**
     * Observer for the loading LiveData, where only true starts the guide. Posting FALSE
     * afterwards notifies this observer again with false, which it ignores.
     */
    public static final void onShowGuideChanged(HotRoomListFragment hotRoomListFragment, Boolean isShow) {
        Intrinsics.checkNotNullParameter(hotRoomListFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(isShow, "isShow");
        if (isShow.booleanValue()) {
            hotRoomListFragment.scheduleGuide();
            hotRoomListFragment.getMAppViewModel().getLoadingLiveData().postValue(Boolean.FALSE);
        }
    }

    /**
     * Runs from guideRunnable. It returns at once if there is no activity, the activity is
     * finishing, the fragment is hidden, the app is not ready, or a dialog is pending.
     */
    public static final void showGuideIfNeeded(final HotRoomListFragment hotRoomListFragment) {
        Intrinsics.checkNotNullParameter(hotRoomListFragment, "this$0");
        if (hotRoomListFragment.getActivity() == null || hotRoomListFragment.requireActivity().isFinishing() || !hotRoomListFragment.isVisible() || !hotRoomListFragment.getMAppViewModel().isAppReady() || hotRoomListFragment.getMAppViewModel().getPendingDialog() != 0) {
            return;
        }
        // There is no room to highlight when the list is empty or holds only the banner entry. For
        // example, a size of 1 with a TYPE_BANNER item skips to the refresh retry branch.
        int size = hotRoomListFragment.getAdapter().getData().size();
        if (size != 0 && (size != 1 || ((RoomInfoWrapperNew) hotRoomListFragment.getAdapter().getData().get(0)).getType() != RoomInfoWrapperNew.Companion.getTYPE_BANNER())) {
            // Item 0 may not be laid out yet; in that case no guide shows and no retry is
            // scheduled.
            final View itemView = com.qw.curtain.lib.ViewGetter.getFromRecyclerView(hotRoomListFragment.getRecyclerView(), 0);
            if (itemView == null) {
                return;
            }
            // Cuts a rounded hole of radius 40 around item 0 under the guide layout. Tapping
            // cl_content only dismisses the guide, while tapping view_item0 also opens the room.
            com.qw.curtain.lib.Curtain guideBuilder = new com.qw.curtain.lib.Curtain(hotRoomListFragment).setTopView(R.layout.layout_guide_room).withShape(itemView, new com.qw.curtain.lib.shape.RoundShape(40.0f))
                    .addOnTopViewClickListener(R.id.cl_content, (view, guide) -> onGuideContentClick(view, guide))
                    .addOnTopViewClickListener(R.id.view_item0, (view, guide) -> onGuideItemClick(hotRoomListFragment, itemView, view, guide));
            if (guideBuilder != null) {
                guideBuilder.setCallBack(new com.qw.curtain.lib.Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        // Checks visibility and pending dialogs again when the guide actually
                        // appears, since either may have changed during the delay.
                        if (!hotRoomListFragment.isVisible() || hotRoomListFragment.getMAppViewModel().getPendingDialog() != 0) {
                            if (guide != null) {
                                guide.dismissGuide();
                            }
                        }
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                    }
                });
            }
            if (guideBuilder != null) {
                guideBuilder.show();
            }
            // The show event is logged right after show() is called, whether or not onShow later
            // dismisses the guide.
            StatManager.instance.trackEvent("game_guide_button_enter_show", new StatEntity(null, null, null, null, null, null, null, null, null, 511, null));
        } else if (hotRoomListFragment.getAdapter().isRefresh()) {
            // List not populated yet: retry once the refresh has delivered rooms
            hotRoomListFragment.getRecyclerView().removeCallbacks(hotRoomListFragment.getGuideRunnable());
            // guideRunnable is non-null here because scheduleGuide created it before posting.
            // Removing it first keeps at most one retry pending.
            hotRoomListFragment.getRecyclerView().postDelayed(hotRoomListFragment.getGuideRunnable(), 500L);
        }
    }

    /**
     * Dismisses without opening a room and stores true under guide_room_ followed by the user id,
     * so the flag is kept separately for each user.
     */
    public static final void onGuideContentClick(View view, IGuide iGuide) {
        Intrinsics.checkNotNullParameter(iGuide, "iGuide");
        iGuide.dismissGuide();
        SpUtils.getNamed("ludo_config").putBoolean("guide_room_" + AppViewModel.Companion.getUserId(), true);
    }

    /**
     * Clears the state flag, then hands a click on item 0 to the adapter's item listener as if the
     * user had tapped the row. Finally it dismisses the guide and stores the same per-user flag.
     */
    public static final void onGuideItemClick(HotRoomListFragment hotRoomListFragment, View item0, View view, IGuide iGuide) {
        Intrinsics.checkNotNullParameter(hotRoomListFragment, "this$0");
        Intrinsics.checkNotNullParameter(item0, "$item0");
        Intrinsics.checkNotNullParameter(iGuide, "iGuide");
        hotRoomListFragment.getMAppViewModel().setStateFlag(false);
        OnItemClickListener onItemClickListener = hotRoomListFragment.getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(hotRoomListFragment.getAdapter(), item0, 0);
        }
        iGuide.dismissGuide();
        SpUtils.getNamed("ludo_config").putBoolean("guide_room_" + AppViewModel.Companion.getUserId(), true);
    }

    @Override
    public void initAdapter() {
        RecyclerView recyclerView = ((SwipeRefreshBinding) this.mBinding).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.rvRoomList");
        setRecyclerView(recyclerView);
        SwipeRefreshLayout swipeRefreshLayout = ((SwipeRefreshBinding) this.mBinding).swipeRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "mBinding.srlRoom");
        setSwipeRefreshLayout(swipeRefreshLayout);
        // observeAppViewModel runs after setRecyclerView, so scheduleGuide has a RecyclerView to
        // post on when the loading LiveData fires.
        setListType(1);
        setStatSource("hot");
        observeAppViewModel();
    }

    @Override
    public int getContentView(Bundle bundle) {
        return R.layout.fragment_room_base_list;
    }

    /**
     * Throws if read before observeAppViewModel has set the view model, which never happens when
     * there was no activity or application at that time.
     */
    public final AppViewModel getMAppViewModel() {
        AppViewModel appViewModel = this.mAppViewModel;
        if (appViewModel != null) {
            return appViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
        throw null;
    }

    public final Runnable getGuideRunnable() {
        return this.guideRunnable;
    }

    /**
     * Gets AppViewModel with the Application, cast to BaseApplication, as the store owner, so
     * every caller using that owner shares one instance. It observes with the view lifecycle
     * owner, so the subscription ends with the view. With no activity or application it does
     * nothing.
     */
    public final void observeAppViewModel() {
        Activity activity = getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null) {
                ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(it)");
                ViewModel viewModel = new ViewModelProvider((BaseApplication) application, instance).get(AppViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(owner, factory).get(AppViewModel::class.java)");
                setAppViewModel((AppViewModel) viewModel);
                getMAppViewModel().getLoadingLiveData().observe(getViewLifecycleOwner(), bool -> onShowGuideChanged(this, bool));
            }
        }
    }

    public final void setAppViewModel(AppViewModel appViewModel) {
        Intrinsics.checkNotNullParameter(appViewModel, "<set-?>");
        this.mAppViewModel = appViewModel;
    }

    /**
     * guideRunnable is created once and reused. Removing it before posting means repeated true
     * emissions restart the 800 ms delay instead of queuing several runs.
     */
    public final void scheduleGuide() {
        getMAppViewModel().setStateFlag(true);
        if (this.guideRunnable == null) {
            this.guideRunnable = () -> showGuideIfNeeded(this);
        }
        getRecyclerView().removeCallbacks(this.guideRunnable);
        getRecyclerView().postDelayed(this.guideRunnable, 800L);
    }
}
