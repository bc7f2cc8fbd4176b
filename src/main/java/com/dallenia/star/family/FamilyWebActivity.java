/*
 * Shows one of four family rule pages in a web view under a matching title, chosen by the integer
 * type extra (1 to 4, default 1). checkArguments reads the type and initView sets the title.
 * loadWebPage then builds the URL with the app language and user id and puts a WebViewFragment
 * into the frame.
 */
package com.dallenia.star.family;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.data.AppViewModel;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.star.R;

import app.feature.webview.WebViewFragment;
import app.user.info.UserManager;
import app.web.links.WebUrls;
import app.ui.binding.CommonTitleFrameBinding;
import app.context.StatusBarHelper;

@Route(path = "/app/familyweb")
public class FamilyWebActivity extends BaseViewDataActivity<CommonTitleFrameBinding> {
    public int webType;

    private void closeSelf() {
        finish();
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        // Types other than 1 to 4 leave the title unset and give an empty base URL.
        this.webType = getIntent().getIntExtra("type", 1);
        return true;
    }

    @Override
    public void initView() {
        StatusBarHelper.setImmersive(this);
        StatusBarHelper.setLightStatusBar(this, true);
        int webType = this.webType;
        if (webType == 1) {
            binding.titleLayout.setTitle(R.string.family_level_reward_rule);
        } else if (webType == 2) {
            binding.titleLayout.setTitle(R.string.family_rank_rule);
        } else if (webType == 3) {
            binding.titleLayout.setTitle(R.string.family_auth_member_rule);
        } else if (webType == 4) {
            binding.titleLayout.setTitle(R.string.family_sharereward_rule);
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        loadWebPage();
    }

    @Override
    public void initData() {
        binding.titleLayout.setListener(() -> closeSelf());
    }

    public final void loadWebPage() {
        int webType = this.webType;
        // For type 2 this gives familyRankRuleUrl followed by ?lang=, the current language,
        // &userId= and the signed-in id.
        String url = (webType == 1 ? WebUrls.familyLevelRewardRuleUrl : webType == 2 ? WebUrls.familyRankRuleUrl
                : webType == 3 ? WebUrls.familyMemberRuleUrl : webType == 4 ? WebUrls.familyHeadDividedUrl : "")
                + "?lang=" + AppViewModel.getLanguage() + "&userId=" + UserManager.getInstance().getUserId();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url);
        // Adds the fragment the first time and replaces any existing one later. commitNow applies
        // the change before the method returns.
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_fragment, webViewFragment).commitNow();
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.fl_fragment, webViewFragment).commitNow();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_family_uplevel;
    }
}
