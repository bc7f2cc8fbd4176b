/*
 * Shows an update prompt in a full-width, centred window, filled from the UcData held in the
 * app-wide AppViewModel. onCreate must set the binding first, because initData writes the getUc()
 * text into mBinding's views. While getFu() is true, the prompt cannot be dismissed: back presses
 * and outside touches are ignored and no tap closes it. Otherwise iv_close finishes the activity.
 * A tap on tv_ok opens the store listing in either case. Every click logs a
 * "popup_home_update_click" event, tagged "force" or "show" by getFu() and "yes" only when the
 * store was opened.
 */
package com.dallenia.star.ui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.common.data.AppViewModel;
import com.common.data.game.data.UcData;
import com.dallenia.stat.StatEntity;

import app.stat2.StatManager;
import app.ui.binding.ActivityUpgradeBinding;
import app.context.AppContext;
import app.context.StatusBarHelper;

import androidx.databinding.DataBindingUtil;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeActivity extends BaseLanguageActivity implements View.OnClickListener {

    public AppViewModel mAppViewModel;
    public ActivityUpgradeBinding mBinding;

    public UcData ucData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade);
        // Gives the layout's binding expressions access to this activity.
        mBinding.setActivity(this);

        setupWindow();
        initData();

    }

    public void _$_clearFindViewByIdCache() {

    }

    public final void setupWindow() {

        Window window = getWindow();
        // Clearing the decor padding, together with MATCH_PARENT width, lets the window span the
        // full screen width instead of keeping the dialog inset.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        StatusBarHelper.setLightStatusBar(window, false);
        // A touch outside the window does not finish the activity, so the prompt closes only
        // through onClick or, when allowed, the back key.
        setFinishOnTouchOutside(false);
    }

    public final void initData() {

        mAppViewModel = getApplicationScopeViewModel(AppViewModel.class);
        // If the live data holds no value, setUcData's null check throws, so the UcData must be
        // posted before this activity starts.
        setUcData((UcData) mAppViewModel.getUcLiveData().getValue());

        mBinding.titleView.setText(getUcData().getUc());
        // a forced update cannot be dismissed
        if (getUcData().getFu()) {
            mBinding.imageView.setVisibility(View.INVISIBLE);
        }
    }

    public final AppViewModel getViewModel() {
        AppViewModel appViewModel = this.mAppViewModel;
        // Throws a property-access exception when read before initData has assigned the field;
        // getBinding and getUcData behave the same way.
        if (appViewModel != null) {
            return appViewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
            throw null;
        }
    }

    public final void setViewModel(AppViewModel appViewModel) {
        Intrinsics.checkNotNullParameter(appViewModel, "<set-?>");
        this.mAppViewModel = appViewModel;
    }

    public final ActivityUpgradeBinding getBinding() {
        ActivityUpgradeBinding upgradeBinding = this.mBinding;
        if (upgradeBinding != null) {
            return upgradeBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    public final void setBinding(ActivityUpgradeBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.mBinding = binding;
    }

    public final UcData getUcData() {
        UcData data = this.ucData;
        if (data != null) {
            return data;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ucData");
            throw null;
        }
    }

    public final void setUcData(UcData data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.ucData = data;
    }

    @Override
    public void onClick(View view) {
        // Stays "no" on every path that does not call openMarket. For example, with getFu() false,
        // tapping iv_close finishes the activity and logs "show"/"no".
        String result = "no";
        if (getUcData().getFu()) {
            if (view == null) {
                result = "no";
            } else if (view.getId() != R.id.tv_ok && view.getId() != R.id.layout_content) {
                result = "no";
            } else {
                openMarket();
                result = "yes";
            }

            StatManager.instance.trackEvent("popup_home_update_click", new StatEntity(null, null, null, "force", result, null, null, null, null, 487, null));
        } else {
            if (view == null) {
                result = "no";
            } else if (view.getId() == R.id.iv_close) {
                this.finish();
                result = "no";
            } else if (view.getId() != R.id.tv_ok) {
                result = "no";
            } else {
                openMarket();
                result = "yes";
            }

            StatManager.instance.trackEvent("popup_home_update_click", new StatEntity(null, null, null, "show", result, null, null, null, null, 487, null));
        }

    }

    @Override
    public void onBackPressed() {
        // Returning without calling super keeps the prompt open.
        if (getUcData().getFu()) {
            return;
        }

        super.onBackPressed();
    }

    public final void openMarket() {
        // Skips the launch if this activity is already finishing.
        if (AppContext.isFinishing(this)) {
            return;
        } else {
            try {
                String marketUrl = "market://details?id=" + "com.dallenia.star";
                Uri uri = Uri.parse(marketUrl);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(\"market://details?id=$myName\")");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Pinning the intent to the Play Store package means that, if that app is missing,
                // startActivity throws and the catch shows the update_no_gp toast.
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                showShortToast(R.string.update_no_gp);
            }

        }
    }

}
