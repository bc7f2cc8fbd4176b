/*
 * Shows the about page: fills in the app version, the stored game version and a contact line,
 * wires the title back button to navigate up, and pads the title bar below the status bar.
 * onCreateView binds the layout, puts a NavigateBackHandler into the binding and then calls
 * initView, whose back listener reads that handler back out of the binding.
 */
package com.dallenia.star.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.common.data.AppViewModel;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

import app.context.SpUtils;
import app.context.StatusBarHelper;
import app.ui.binding.AboutBinding;
import app.ui.fragment.BaseFragment;

/**
 * @description 关于我们
 */
public final class AboutFragment extends BaseFragment {

    public AboutBinding mBinding;

    public final int pageType = 5;

    public final void initView() {
        mBinding.versionText.setText("3.1.7");
        // The game version comes from default preferences under game_ver; when it is empty or
        // missing, the built-in default shown next to it is used.
        String gameVer = SpUtils.getDefault().getString("game_ver");
        mBinding.contactText.setText(TextUtils.isEmpty(gameVer) ? "0.4.0.16" : gameVer);
        mBinding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                NavigateBackHandler handler = mBinding.getHandler();
                if(handler != null) {
                    handler.navigateBack();
                }
            }            
        });
        // The share link from AppViewModel fills the contact_service format string; when it is
        // empty, a built-in address is used instead.
        String email = TextUtils.isEmpty(AppViewModel.Companion.getShareLink()) ?
                "service@mail.example" : AppViewModel.Companion.getShareLink();
        mBinding.policyText.setText(String.format(getString(R.string.contact_service), email));
        StatusBarHelper.applyStatusBarPadding(mBinding.titleLayout);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        mBinding = AboutBinding.bind(view);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The handler must be set before initView runs, because the back listener fetches it from
        // the binding; with a null handler a back tap does nothing.
        mBinding.setHandler(new NavigateBackHandler());
        initView();
        return view;
    }

    public final class NavigateBackHandler {
        public final void navigateBack() {
            NavHostFragment.findNavController(AboutFragment.this).navigateUp();
        }
    }

}
