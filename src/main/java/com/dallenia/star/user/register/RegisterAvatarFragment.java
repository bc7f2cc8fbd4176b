/*
 * Shows a grid of stock avatars, which the fragment's RegisterViewModel loads once the view
 * exists, and lets the user pick one. A tap clears every other selection, marks the tapped item
 * and pushes its url into whichever host view model onCreateView obtained: the sign-up
 * SplashActivityViewModel, through its getAdTitle field, or MainViewModel, through its
 * selected-avatar LiveData. The title's back arrow and the confirm action share onConfirm to leave
 * the page. A pick sets a flag so that confirming in the sign-up logs one avatar-change event.
 */
package com.dallenia.star.user.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.activity.OnBackPressedCallback;

import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.splash.SplashActivity;
import com.dallenia.star.splash.SplashActivityViewModel;
import com.dallenia.star.state.MainViewModel;
import com.dallenia.star.user.state.RegisterViewModel;
import com.dallenia.stat.StatEntity;

import app.ui.fragment.BaseFragment;
import app.context.DensityUtils;
import app.context.ScreenUtils;
import app.context.StatusBarHelper;
import app.ui.binding.RegisterAvatarBinding;
import app.game.EditProfileViewModel;
import app.game.ImageItem;
import app.ui.store.StoreItemAdapter;
import app.auth.common.ItemSpacingDecoration;
import app.avatar.AvatarItem;
import app.stat2.StatManager;

import java.util.List;

/**
 * Avatar picker used from two hosts. onCreateView sets exactly one of mMainViewModel (beside the
 * profile editor, in MainActivity or UserInfoActivity) or mActivityViewModel (the sign-up in
 * SplashActivity), and every handler branches on which one is non-null.
 */
public final class RegisterAvatarFragment extends BaseFragment {
    /**
     * Sign-up host view model; whether it is non-null is how onConfirm and the click handler tell
     * that they run in SplashActivity.
     */
    public SplashActivityViewModel mActivityViewModel;
    /**
     * Fragment-scoped model that owns the avatar list whose items the click handler marks.
     */
    public RegisterViewModel mFragmentViewModel;
    public MainViewModel mMainViewModel;
    public RegisterAvatarBinding mBinding;
    /**
     * Set by every avatar tap and never cleared here; onConfirm logs the change event only when it
     * is true.
     */
    public boolean avatarChanged;

    // Marks the tapped avatar as the only selected one and publishes its url.
    public static final void onAvatarItemClick(RegisterAvatarFragment fragment, StoreItemAdapter storeItemAdapter, AvatarItem item, int position) {
        // Reads the list that requestAllAvatars loads; the loop casts and iterates it without a
        // null check, so the list is expected to be set before any tap.
        Object value = fragment.mFragmentViewModel.getAvatarList().getValue();
        for (AvatarItem avatarItem : (List<AvatarItem>) value) {
            avatarItem.setSelected(false);
        }
        item.setSelected(true);
        item.getUrl();
        // A full refresh is used because the previously selected item may sit at any position.
        storeItemAdapter.notifyDataSetChanged();
        SplashActivityViewModel activityViewModel = fragment.mActivityViewModel;
        if (activityViewModel != null) {
            // In the sign-up host the chosen url goes into the getAdTitle field, which
            // RegisterNameFragment also reads as its default avatar.
            ObservableField<String> avatarUrl = activityViewModel.getAdTitle();
            if (avatarUrl != null) {
                avatarUrl.set(item.getUrl());
            }
        }
        // The same SplashActivityViewModel reference is read again as an EditProfileViewModel; if
        // it holds an avatar image, that image's position is set to -1 once a stock avatar is
        // picked.
        EditProfileViewModel editProfileViewModel = fragment.mActivityViewModel;
        ImageItem imageItem;
        LiveData imageData;
        if (editProfileViewModel != null && (imageData = editProfileViewModel.getAvatarImage()) != null) {
            imageItem = (ImageItem) imageData.getValue();
        } else {
            imageItem = null;
        }
        if (imageItem != null) {
            imageItem.setPosition(-1);
        }
        MutableLiveData<String> selectedAvatar = null;
        // Only the profile-editor host has a MainViewModel, so only there is the url published
        // through getSelectedAvatar.
        MainViewModel mainViewModel = fragment.mMainViewModel;
        if (mainViewModel != null) {
            selectedAvatar = mainViewModel.getSelectedAvatar();
        }
        if (selectedAvatar != null) {
            selectedAvatar.setValue(item.getUrl());
        }
        fragment.avatarChanged = true;
    }

    public final void initView() {
        // The back arrow runs the same onConfirm as the confirm action, so leaving by the title
        // also logs a pending change.
        mBinding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                AvatarPageActions listener = mBinding.getListener();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        RegisterAvatarBinding registerAvatarBinding = mBinding;
        Context requireContext = requireContext();
        StoreItemAdapter storeItemAdapter = new StoreItemAdapter(requireContext);
        RegisterAvatarFragment fragment = this;
        // The lambda captures the adapter so the handler can refresh it after changing the
        // selection.
        storeItemAdapter.setOnItemClickListener((item, position) -> onAvatarItemClick(fragment, storeItemAdapter, item, position));
        registerAvatarBinding.setAdapter(storeItemAdapter);
        // Leftover width after three 85dp cells and two 20dp edges, split into six gaps; for
        // example, at 1080px wide and 3px per dp the gap is (1080 - 765 - 120) / 6 = 32 after
        // integer division.
        int horizontalSpacing = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(85.0f) * 3 - DensityUtils.dpToPx(20.0f) * 2) / 6;
        int verticalSpacing = DensityUtils.dpToPx(22.0f);
        mBinding.recyclerView.addItemDecoration(new ItemSpacingDecoration(horizontalSpacing, verticalSpacing));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a sign-up model, system back pops the navigation stack; the callback is bound to
        // this fragment's lifecycle, so it is removed when the fragment is destroyed.
        if (mActivityViewModel == null) {
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    androidx.navigation.fragment.NavHostFragment.findNavController(RegisterAvatarFragment.this).navigateUp();
                }
            };
            requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The host decides where a picked avatar is published: MainViewModel beside the profile
        // editor, SplashActivityViewModel in the sign-up.
        boolean fromProfileEditor = !(getActivity() instanceof SplashActivity);
        if (fromProfileEditor) {
            mMainViewModel = getActivityViewModel(MainViewModel.class);
        } else {
            mActivityViewModel = getActivityViewModel(SplashActivityViewModel.class);
        }
        mFragmentViewModel = getFragmentViewModel(RegisterViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.register_avatar, viewGroup, false);
        RegisterAvatarBinding binding = RegisterAvatarBinding.bind(inflate);
        mBinding = binding;
        // Lets the LiveData-bound views in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.setViewModel(mFragmentViewModel);
        mBinding.setListener(new AvatarPageActions());
        StatusBarHelper.fitStatusBar(mBinding.titleLayout);
        // initView uses mBinding, so it runs only after the binding has been stored.
        initView();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Starts loading the avatar list that the click handler later walks.
        mFragmentViewModel.requestAllAvatars();
    }

    public final class AvatarPageActions {
        public final void onConfirm() {
            if (mActivityViewModel != null) {
                // In the sign-up host, confirming triggers the activity's back handling and then
                // logs one event if an avatar was picked.
                requireActivity().onBackPressed();
                if (avatarChanged) {
                    StatManager statManager = StatManager.instance;
                    Integer gender = null;
                    if (mActivityViewModel != null) {
                        // The gender page stores the gender in this countdown field as 1 or 2; if
                        // the field is null, gender stays null and the event carries the text
                        // "null".
                        ObservableInt genderField = mActivityViewModel.getCountdown();
                        if (genderField != null) {
                            gender = genderField.get();
                        }
                    }
                    StatEntity statEntity = new StatEntity(null, String.valueOf(gender), null, null, null, null, null, null, null, 509, null);
                    statManager.trackEvent("new_profile_avatar_change", statEntity);
                }
            } else {
                androidx.navigation.fragment.NavHostFragment.findNavController(RegisterAvatarFragment.this).navigateUp();
            }
        }
    }
}
