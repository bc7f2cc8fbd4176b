/*
 * Shows the user's growth level: the current and next level, and the score against the next
 * level's score as text and as a progress bar, plus three fixed tabs of level categories.
 * onCreateView inflates level_layout, fetches AppViewModel, creates the binding and click handler,
 * then runs initView. initView binds any user info already loaded and observes the user-info
 * LiveData for later changes. The binding and appViewModel fields are shared by all methods and
 * must be set in that order, since initView reads both. The title back button and the system back
 * key both navigate up in the nav graph.
 */
package com.dallenia.star.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.common.data.user.data.UserLevel;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

import app.context.StatusBarHelper;
import app.user.UserPrefs;
import app.stat2.StatManager;
import app.ui.binding.LevelBinding;
import app.ui.fragment.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LevelFragment extends BaseFragment {
    /**
     * View model holding the user-info LiveData; assigned in initViewModel and read by initView,
     * which throws UninitializedPropertyAccessException if it is still null.
     */
    public AppViewModel appViewModel;
    /**
     * Binding for level_layout, assigned in onCreateView; every method that reads it throws
     * UninitializedPropertyAccessException naming mBinding while it is null, so none of them may
     * run before onCreateView.
     */
    public LevelBinding binding;

    /**
     * Fills the three included divider views, each holding ivImage, tvName and tvDesc children:
     * divider gets the right image with the charm texts, divider2 the left image with the
     * consumption texts, divider3 the right_same image with the super-most texts. The field is
     * reread before every step, and each read throws if it is null.
     */
    public final void bindTabs() {
        LevelBinding levelBinding = this.binding;
        if (levelBinding != null) {
            ((ImageView) levelBinding.divider.findViewById(R.id.ivImage)).setImageResource(R.drawable.bg_divider_right);
            LevelBinding levelBinding2 = this.binding;
            if (levelBinding2 != null) {
                ((ImageView) levelBinding2.divider2.findViewById(R.id.ivImage)).setImageResource(R.drawable.bg_divider_left);
                LevelBinding levelBinding3 = this.binding;
                if (levelBinding3 != null) {
                    ((ImageView) levelBinding3.divider3.findViewById(R.id.ivImage)).setImageResource(R.drawable.bg_divider_right_same);
                    LevelBinding levelBinding4 = this.binding;
                    if (levelBinding4 != null) {
                        ((TextView) levelBinding4.divider.findViewById(R.id.tvName)).setText(R.string.level_tab_charm);
                        LevelBinding levelBinding5 = this.binding;
                        if (levelBinding5 != null) {
                            ((TextView) levelBinding5.divider2.findViewById(R.id.tvName)).setText(R.string.level_tab_consumption);
                            LevelBinding levelBinding6 = this.binding;
                            if (levelBinding6 != null) {
                                ((TextView) levelBinding6.divider3.findViewById(R.id.tvName)).setText(R.string.level_tab_super_most);
                                LevelBinding levelBinding7 = this.binding;
                                if (levelBinding7 != null) {
                                    ((TextView) levelBinding7.divider.findViewById(R.id.tvDesc)).setText(R.string.level_charm_desc);
                                    LevelBinding levelBinding8 = this.binding;
                                    if (levelBinding8 != null) {
                                        ((TextView) levelBinding8.divider2.findViewById(R.id.tvDesc)).setText(R.string.level_consumption_desc);
                                        LevelBinding levelBinding9 = this.binding;
                                        if (levelBinding9 != null) {
                                            ((TextView) levelBinding9.divider3.findViewById(R.id.tvDesc)).setText(R.string.level_super_most_desc);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Copies the user's growth data into the header views. A null growth object makes every value
     * 0, so the header then shows Lv.0, Lv.0 and 0/0 with an empty bar. For example, level 3, next
     * level 4, score 250 and next-level score 1000 give footer text Lv.3, name text Lv.4, level
     * text 250/1000 and a bar at 250 of 1000.
     */
    public final void bindUserInfo(UserInfo userInfo) {
        LevelBinding levelBinding = this.binding;
        if (levelBinding != null) {
            levelBinding.setUid(userInfo.getHdAvatar());
            UserLevel growth = userInfo.getGrowth();
            // i is the score needed for the next level; it stays 0 when growth is null.
            long i = 0L;
            // getGrowth is called again for each value, and each result is null-checked on its
            // own, so each field falls back to 0 independently.
            int level = growth == null ? 0 : growth.getLevel();
            UserLevel growth2 = userInfo.getGrowth();
            int nextLevel = growth2 == null ? 0 : growth2.getNextLevel();
            UserLevel growth3 = userInfo.getGrowth();
            long score = growth3 == null ? 0L : growth3.getScore();
            UserLevel growth4 = userInfo.getGrowth();
            if (growth4 != null) {
                i = growth4.getNextLevelScore();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(score);
            sb.append('/');
            sb.append(i);
            String sb2 = sb.toString();
            LevelBinding levelBinding2 = this.binding;
            if (levelBinding2 != null) {
                // The rank background is picked from the current level, not the next one.
                levelBinding2.footerText.setBackgroundResource(UserPrefs.getRankBackground(level));
                LevelBinding levelBinding3 = this.binding;
                if (levelBinding3 != null) {
                    levelBinding3.footerText.setText("Lv." + level);
                    LevelBinding levelBinding4 = this.binding;
                    if (levelBinding4 != null) {
                        levelBinding4.nameText.setText("Lv." + nextLevel);
                        LevelBinding levelBinding5 = this.binding;
                        if (levelBinding5 != null) {
                            levelBinding5.levelText.setText(sb2);
                            LevelBinding levelBinding6 = this.binding;
                            if (levelBinding6 != null) {
                                // Max is set before progress because ProgressBar clamps a new
                                // progress to the current max; in the reverse order, a score above
                                // the old max would be cut down. Both long values are narrowed to
                                // int for the bar.
                                levelBinding6.progressBar.setMax((int) i);
                                LevelBinding levelBinding7 = this.binding;
                                if (levelBinding7 != null) {
                                    levelBinding7.progressBar.setProgress((int) score);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Observer target for the user-info LiveData; it is static, so it takes the fragment
     * explicitly. A null value is ignored, which leaves the last bound values on screen.
     */
    public static final void onUserInfoChanged(LevelFragment levelFragment, UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(levelFragment, "this$0");
        if (userInfo != null) {
            levelFragment.bindUserInfo(userInfo);
        }
    }

    /**
     * Sets up the title bar, binds user info and tabs, and logs the screen view. It needs both
     * binding and appViewModel to be set, so it runs at the end of onCreateView.
     */
    public final void initView() {
        LevelBinding levelBinding = this.binding;
        if (levelBinding != null) {
            StatusBarHelper.applyStatusBarPadding(levelBinding.titleLayout);
            LevelBinding levelBinding2 = this.binding;
            if (levelBinding2 != null) {
                // The title back button does not navigate by itself; it calls the
                // LevelClickHandler that onCreateView stored in the binding, and does nothing if
                // none is set.
                levelBinding2.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
                    @Override
                    public void onBackClick() {
                        LevelBinding titleBinding = LevelFragment.this.binding;
                        if (titleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        LevelClickHandler handler = titleBinding.getListener();
                        if (handler != null) {
                            handler.navigateBack();
                        }
                    }
                });
                AppViewModel appViewModel2 = this.appViewModel;
                if (appViewModel2 != null) {
                    // The current value is bound at once, so the header is filled before the
                    // observer runs. LiveData also delivers its latest value to a newly active
                    // observer, so the same data may be bound twice; bindUserInfo only sets views,
                    // so repeating it gives the same result.
                    UserInfo userInfo = (UserInfo) appViewModel2.getUserInfoLiveData().getValue();
                    if (userInfo != null) {
                        bindUserInfo(userInfo);
                    }
                    AppViewModel appViewModel3 = this.appViewModel;
                    if (appViewModel3 != null) {
                        // Observing with the view lifecycle owner stops updates when the view is
                        // destroyed and avoids stacking observers when the view is recreated.
                        appViewModel3.getUserInfoLiveData().observe(getViewLifecycleOwner(), info -> onUserInfoChanged(this, info));
                        bindTabs();
                        // Logs the level_show event once per view creation, with no extra
                        // parameters.
                        StatManager.INSTANCE.trackEvent("level_show", null);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Fetches AppViewModel through getApplicationViewModel; it must run before initView, which
     * reads this field.
     */
    public final void initViewModel() {
        this.appViewModel = getApplicationViewModel(AppViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The callback is enabled from the start and bound to this fragment's lifecycle, so it is
        // removed when the fragment is destroyed. While it is active, the system back key
        // navigates up in the nav graph in place of the activity's default back handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(LevelFragment.this).navigateUp();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the parent; the returned view is added by the fragment
        // manager.
        View inflate = layoutInflater.inflate(R.layout.level_layout, viewGroup, false);
        // The view model is fetched before binding, so initView, called below, finds appViewModel
        // set.
        initViewModel();
        LevelBinding bind = LevelBinding.bind(inflate);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        this.binding = bind;
        if (bind != null) {
            // Using the view lifecycle owner stops the layout's LiveData bindings when the view is
            // destroyed.
            bind.setLifecycleOwner(getViewLifecycleOwner());
            LevelBinding levelBinding = this.binding;
            if (levelBinding != null) {
                // The listener must be set before initView, because the title back button reads it
                // from the binding.
                levelBinding.setListener(new LevelClickHandler());
                initView();
                return inflate;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Click target exposed to the layout as the binding's listener variable; it reaches the
     * enclosing fragment to get its nav controller.
     */
    public final class LevelClickHandler {
        public LevelClickHandler() {
            Intrinsics.checkNotNullParameter(LevelFragment.this, "this$0");
        }

        public final void navigateBack() {
            // Pops back one destination in the nav graph, the same action as the system back
            // callback.
            NavHostFragment.findNavController(LevelFragment.this).navigateUp();
        }
    }
}
