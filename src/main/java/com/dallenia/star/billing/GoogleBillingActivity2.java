/*
 * Hosts the billing payment screen at route /pay/wallet2. onCreate sets up the activity-scoped
 * PaymentViewModel from intent extras, chooses the start fragment of the payment navigation graph
 * from the "alert" extra alone, and starts a stay timer. initViewModels has to run before setGraph
 * so the shared view model is configured when the start fragment is created. A non-null purchased
 * SKU sets purchaseResult. finish returns that flag as "purchase_result" and tracks billing_stay
 * with the elapsed milliseconds.
 */
package com.dallenia.star.billing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;

import app.coins.ui.PaymentViewModelFactory;
import app.ui.binding.ViewBindingBase;
import app.stat2.StatManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.data.AppViewModel;
import com.dallenia.star.billing.state.BillingViewModel;
import com.dallenia.star.state.PaymentViewModel;
import com.dallenia.star.ui.page.BaseLanguageActivity;
import com.dallenia.stat.StatEntity;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/pay/wallet2")
public final class GoogleBillingActivity2 extends BaseLanguageActivity {
    public ViewBindingBase binding;
    public PaymentViewModel paymentViewModel;
    public AppViewModel appViewModel;

    /**
     * Time in ms at the end of onCreate; finish replaces it with the elapsed stay.
     */
    public long startTime;

    /**
     * Only ever set to true, never back to false, so any purchase during the visit is reported on
     * exit.
     */
    public boolean purchaseResult;

    /**
     * Called for each purchased-SKU emission; null emissions leave the flag unchanged.
     */
    public static final void onPaymentResult(GoogleBillingActivity2 fragment, String str) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (str != null) {
            fragment.purchaseResult = true;
        }
    }

    /**
     * Creates PaymentViewModel through PaymentViewModelFactory with the app-scope user info.
     * Fragments that fetch PaymentViewModel from this activity without a factory receive this
     * instance because it is created here first.
     */
    public final void initViewModels() {
        AppViewModel appViewModel = getApplicationScopeViewModel(AppViewModel.class);
        this.appViewModel = appViewModel;
        PaymentViewModelFactory factory = new PaymentViewModelFactory(this, appViewModel.getUserInfoLiveData());
        PaymentViewModel payViewModel = getActivityScopeViewModel(factory, PaymentViewModel.class);
        this.paymentViewModel = payViewModel;
        // The Kotlin runtime call throws, so execution never reaches throw null; each later check
        // of this shape works the same way.
        if (payViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        Intent intent = getIntent();
        // With no intent or no "from" extra, the current SKU value is set to null.
        payViewModel.setCurrentSkuValue(intent == null ? null : intent.getStringExtra("from"));
        PaymentViewModel paymentViewModel = this.paymentViewModel;
        if (paymentViewModel != null) {
            // The observer lives in this activity's lifecycle scope and is removed when the
            // activity is destroyed.
            paymentViewModel.getPurchasedSkuLiveData().observe(this, str -> GoogleBillingActivity2.onPaymentResult(GoogleBillingActivity2.this, str));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
    }

    @Override
    public void finish() {
        // Elapsed time replaces startTime, e.g. 2000 at the end of onCreate and 9000 at finish
        // reports "7000".
        startTime = System.currentTimeMillis() - startTime;
        String valueOf = String.valueOf(startTime);
        StatManager.instance.trackEvent("billing_stay", new StatEntity(valueOf, null, null, null, null, null, null, null, null, 510, null));
        Intent intent = new Intent();
        intent.putExtra("purchase_result", purchaseResult);
        // -1 equals Activity.RESULT_OK and is sent on every exit; purchase_result is what tells
        // whether a purchase happened.
        setResult(-1, intent);
        super.finish();
        // Follows super.finish directly so the closing transition runs without animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModels();
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_google_billing);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_google_billing)");
        ViewBindingBase viewBindingBase = (ViewBindingBase) viewDataBinding;
        binding = viewBindingBase;
        if (viewBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        viewBindingBase.setLifecycleOwner(this);
        Intent intent = getIntent();
        // getIntExtra defaults to 0, so only a missing intent makes valueOf null. Both cases end
        // up on the "full" channel and goldFragment.
        Integer valueOf = intent == null ? null : Integer.valueOf(intent.getIntExtra("alert", 0));
        Intent intent2 = getIntent();
        String stringExtra = intent2 == null ? null : intent2.getStringExtra("room_info");
        PaymentViewModel paymentViewModel = this.paymentViewModel;
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        Intent intent3 = getIntent();
        String stringExtra2 = intent3 == null ? null : intent3.getStringExtra("id");
        // An absent "id" is stored as an empty source.
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        paymentViewModel.setSource(stringExtra2);
        PaymentViewModel paymentViewModel2 = this.paymentViewModel;
        if (paymentViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        Intent intent4 = getIntent();
        // The "ref" extra becomes the source type, empty when absent.
        String ref = intent4 == null ? null : intent4.getStringExtra("ref");
        paymentViewModel2.setSourceType(ref == null ? "" : ref);
        BillingViewModel billingViewModel = this.paymentViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        String statChannel = "full";
        // Alert 1 gives "half". Alert 2 first gives "full", which the block below replaces with
        // "auto_click". Alert 0 keeps "full".
        if (valueOf == null || valueOf.intValue() != 1) {
            statChannel = "full";
        } else {
            statChannel = "half";
        }
        billingViewModel.setStatChannel(statChannel);
        if (valueOf != null && valueOf.intValue() == 2) {
            BillingViewModel billingViewModel2 = this.paymentViewModel;
            if (billingViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
                throw null;
            }
            statChannel = "auto_click";
            billingViewModel2.setStatChannel(statChannel);
        }
        // With room_info "r7" and alert 2, the final channel is "auto_click|r7"; an empty or
        // missing room_info adds nothing.
        if (!TextUtils.isEmpty(stringExtra)) {
            BillingViewModel billingViewModel3 = this.paymentViewModel;
            if (billingViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
                throw null;
            }
            StringBuilder sb = new StringBuilder();
            BillingViewModel paymentViewModel3 = this.paymentViewModel;
            if (paymentViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
                throw null;
            }
            sb.append((Object) paymentViewModel3.getStatChannel());
            sb.append('|');
            sb.append((Object) stringExtra);
            billingViewModel3.setStatChannel(sb.toString());
        }
        // The start destination depends on the alert mode
        int i = 0;
        if (valueOf != null && valueOf.intValue() == 1) {
            i = R.id.goldBottomFragment;
        } else {
            if (valueOf != null && valueOf.intValue() == 2) {
                i = R.id.goldItemFragment;
            } else {
                // Every alert value other than 1 and 2, including the default 0, falls back to
                // goldFragment.
                i = R.id.goldFragment;
            }
        }
        NavController navController = Navigation.findNavController(this, R.id.nav_payment_fragment);
        Intrinsics.checkNotNullExpressionValue(navController, "findNavController(this, R.id.nav_payment_fragment)");
        NavInflater first = navController.getNavInflater();
        int i2 = 2131689472;
        NavGraph graph = first.inflate(i2);
        // Set before setGraph, which creates the start destination immediately; a later change
        // would not replace the fragment already shown.
        graph.setStartDestination(i);
        navController.setGraph(graph);
        // Recorded last, so setup time in onCreate is not counted as stay time.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        // Stat events are flushed on every pause, including the pause that follows finish and its
        // billing_stay event.
        StatManager.instance.flush();
        super.onPause();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
