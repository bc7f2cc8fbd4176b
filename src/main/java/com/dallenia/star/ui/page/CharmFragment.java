/*
 * Shows the HD avatar and formatted charm count of the user held in AppViewModel's user LiveData,
 * and keeps them current. onCreateView fetches the view model first, binds the layout, stores a
 * NavigateBackHandler in the binding's charmInfo slot and then calls initView, which needs both.
 * Back navigation goes up the nav graph from two sources: the title bar's back button through that
 * handler, and the system back key through a callback registered in onAttach.
 */
package com.dallenia.star.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

import app.context.StatusBarHelper;
import app.context.StringUtils;
import app.stat2.StatManager;
import app.ui.binding.CharmTitleBinding;
import app.ui.fragment.BaseFragment;

public final class CharmFragment extends BaseFragment {
    public CharmTitleBinding mBinding;

    public AppViewModel appViewModel;

    public final void initViewModel() {
        appViewModel = getApplicationViewModel(AppViewModel.class);
    }

    public final void initView() {
        StatusBarHelper.applyStatusBarPadding(mBinding.titleLayout);
        mBinding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                NavigateBackHandler handler = mBinding.getCharmInfo();
                if(handler != null) {
                    handler.navigateBack();
                }
            }
        });

        // The current value fills the binding at once; the observer below repeats this for later
        // updates, and only while the view lifecycle is active.
        UserInfo userInfo = appViewModel.getUserInfoLiveData().getValue();
        if (userInfo != null) {
            mBinding.setContent(userInfo.getHdAvatar());
            mBinding.setTitle(StringUtils.formatCount(userInfo.getCharm()));
        }
        appViewModel.getUserInfoLiveData().observe(getViewLifecycleOwner(), userInfo1 -> {
            if (userInfo1 != null) {
                mBinding.setContent(userInfo1.getHdAvatar());
                mBinding.setTitle(StringUtils.formatCount(userInfo1.getCharm()));
            }
        });

        // This event is sent once for each creation of the view.
        StatManager.INSTANCE.trackEvent("charm_show", null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(CharmFragment.this).navigateUp();
            }
        };
        // Passing the fragment as owner keeps the callback active only while the fragment is
        // started and drops it for good when the fragment is destroyed, so other screens' back
        // presses are unaffected.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate( R.layout.fragment_charm_layout, container, false);
        initViewModel();
        mBinding = CharmTitleBinding.bind(view);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.setCharmInfo(new NavigateBackHandler());
        initView();
        return view;
    }

    public final class NavigateBackHandler {
        public final void navigateBack() {
            NavHostFragment.findNavController(CharmFragment.this).navigateUp();
        }
    }

}
