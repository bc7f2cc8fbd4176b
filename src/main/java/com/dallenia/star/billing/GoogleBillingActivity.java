/*
 * Hosts the wallet payment screen at route /pay/wallet. onCreate first sets up the activity-scoped
 * PaymentViewModel from intent extras, then picks a start fragment for the payment navigation
 * graph, then starts a stay timer. initViewModels runs before setGraph, so the shared view model
 * is configured by the time the start fragment is created. Any non-null purchased-SKU emission
 * sets purchaseResult. finish returns that flag to the caller as the "purchase_result" extra and
 * tracks how long the screen stayed open.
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

import app.abtest.AbTestManager;
import app.coins.ui.PaymentViewModelFactory;
import app.ui.binding.ViewBindingBase;
import app.stat2.StatManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.data.AppViewModel;
import com.common.data.game.data.AbTestData;
import com.dallenia.star.billing.state.BillingViewModel;
import com.dallenia.star.state.PaymentViewModel;
import com.dallenia.star.ui.page.BaseLanguageActivity;
import com.dallenia.stat.StatEntity;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/pay/wallet")
public final class GoogleBillingActivity extends BaseLanguageActivity {
    /**
     * Data binding for activity_google_billing; here it is only given this activity as lifecycle
     * owner.
     */
    public ViewBindingBase binding;
    public PaymentViewModel paymentViewModel;
    public AppViewModel appViewModel;
    /**
     * Holds the wall-clock time in ms at the end of onCreate; finish overwrites it with the
     * elapsed stay, e.g. set at 1000 and finishing at 4500 gives 3500.
     */
    public long startTime;
    /**
     * Starts false and is only ever set to true, by onPaymentResult; finish reports it to the
     * caller.
     */
    public boolean purchaseResult;

    /**
     * Observer body for the purchased-SKU LiveData: any non-null emission counts as a purchase, a
     * null one leaves the flag as it was, so once true it stays true for this activity.
     */
    public static final void onPaymentResult(GoogleBillingActivity fragment, String str) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (str != null) {
            fragment.purchaseResult = true;
        }
    }

    /**
     * Builds PaymentViewModel through PaymentViewModelFactory with the app-scope user info. A
     * fragment that later asks this activity's provider for PaymentViewModel without a factory, as
     * PaymentMFragment does, gets this same instance because it already exists.
     */
    public final void initViewModels() {
        AppViewModel appViewModel = getApplicationScopeViewModel(AppViewModel.class);
        this.appViewModel = appViewModel;
        PaymentViewModelFactory factory = new PaymentViewModelFactory(this, appViewModel.getUserInfoLiveData());
        PaymentViewModel payViewModel = getActivityScopeViewModel(factory, PaymentViewModel.class);
        this.paymentViewModel = payViewModel;
        // Intrinsics.throwUninitializedPropertyAccessException throws, so a null view model stops
        // here and the throw null after it is not reached; every check of this shape below behaves
        // the same.
        if (payViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        Intent intent = getIntent();
        // A missing intent or a missing "from" extra passes null as the current SKU value.
        payViewModel.setCurrentSkuValue(intent == null ? null : intent.getStringExtra("from"));
        BillingViewModel paymentViewModel = this.paymentViewModel;
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        Intent intent2 = getIntent();
        // The "path" extra, or null when absent, is stored as the pending order.
        paymentViewModel.setPendingOrder(intent2 == null ? null : intent2.getStringExtra("path"));
        PaymentViewModel paymentViewModel2 = this.paymentViewModel;
        if (paymentViewModel2 != null) {
            // With this activity as owner, the observer is tied to its lifecycle and removed when
            // the activity is destroyed.
            paymentViewModel2.getPurchasedSkuLiveData().observe(this, str -> onPaymentResult(GoogleBillingActivity.this, str));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
    }

    @Override
    public void finish() {
        // The elapsed time is written into startTime itself, so it is measured from the moment
        // onCreate ended.
        startTime = System.currentTimeMillis() - startTime;
        String valueOf = String.valueOf(startTime);
        // The stay in milliseconds goes out as a string in the first StatEntity argument under the
        // event name wallet_stay.
        StatManager.instance.trackEvent("wallet_stay", new StatEntity(valueOf, null, null, null, null, null, null, null, null, 510, null));
        Intent intent = new Intent();
        intent.putExtra("purchase_result", purchaseResult);
        // -1 is Activity.RESULT_OK, so the result is OK whether or not a purchase happened; the
        // caller must read purchase_result to tell the two apart.
        setResult(-1, intent);
        super.finish();
        // Placed right after super.finish, where it replaces the closing animation with none.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i;
        super.onCreate(bundle);
        // View models first, so PaymentViewModel is configured before setGraph at the end of
        // onCreate creates the start fragment.
        initViewModels();
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_google_billing);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_google_billing)");
        ViewBindingBase viewBindingBase = (ViewBindingBase) viewDataBinding;
        binding = viewBindingBase;
        String str = null;
        if (viewBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        viewBindingBase.setLifecycleOwner(this);
        Intent intent = getIntent();
        // getIntExtra defaults to 0, so valueOf is null only when there is no intent; only the
        // values 1 and 2 are treated specially below.
        Integer valueOf = intent == null ? null : Integer.valueOf(intent.getIntExtra("alert", 0));
        Intent intent2 = getIntent();
        String stringExtra = intent2 == null ? null : intent2.getStringExtra("room_info");
        PaymentViewModel paymentViewModel = this.paymentViewModel;
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        Intent intent3 = getIntent();
        // A missing "id" becomes an empty source rather than null.
        String stringExtra2 = intent3 == null ? null : intent3.getStringExtra("id");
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
        String title = intent4 == null ? null : intent4.getStringExtra("title");
        // The "title" extra feeds the source type, with an empty string when absent.
        paymentViewModel2.setSourceType(title == null ? "" : title);
        BillingViewModel billingViewModel = this.paymentViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        String statChannel = "full";
        // Alert 1 gives "half". Any other value, including 0 or no intent, gives "full". Alert 2
        // then has that overwritten with "auto_click" below.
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
        // A non-empty room_info is appended after a pipe to the channel already set, e.g. alert 1
        // with room_info "r7" yields "half|r7"; null or "" leaves the channel unchanged.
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
            String by  = sb.toString();
            billingViewModel3.setStatChannel(by);
        }
        // The start destination depends on the alert mode and, for the full page, on the billing page test
        if (valueOf != null && valueOf.intValue() == 1) {
            i = R.id.goldBottomFragment;
        } else {
            if (valueOf != null && valueOf.intValue() == 2) {
                i = R.id.goldItemFragment;
            } else {
                // Reached only for alert values other than 1 and 2. A test value of "3" picks
                // goldFragmentNew. Any other value picks goldFragment, and so does missing test
                // data, which is compared as null.
                AbTestData data = AbTestManager.Companion.getInstance().findBillingPageTest();

                if (Intrinsics.areEqual((data != null ? data.getValue() : str), "3")) {
                    i = R.id.goldFragmentNew;
                } else {
                    i = R.id.goldFragment;

                }
            }
        }
        NavController navController = Navigation.findNavController(this, R.id.nav_payment_fragment);
        Intrinsics.checkNotNullExpressionValue(navController, "findNavController(this, R.id.nav_payment_fragment)");
        NavInflater inflater = navController.getNavInflater();
        NavInflater first = inflater;
        int i2 = 2131689472;
        // The start destination is replaced before setGraph, because setGraph shows the start
        // destination at once; changing it afterwards would not replace the fragment already
        // created.
        NavGraph graph = first.inflate(i2);
        graph.setStartDestination(i);
        navController.setGraph(graph);
        // Taken last, so the reported stay excludes onCreate's own setup time.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        // Pending stat events are flushed on every pause, including the pause that follows finish
        // and its wallet_stay event.
        StatManager.instance.flush();
        super.onPause();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
