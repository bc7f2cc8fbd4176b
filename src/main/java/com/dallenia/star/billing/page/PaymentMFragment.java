/*
 * Shows a bottom sheet of payment methods and starts the purchase for the one the user picks.
 * onCreate takes PaymentViewModel from the host activity's provider and builds a fragment-scoped
 * PaymentDialogViewModel around it, which holds the selection. onViewCreated fills the list from
 * PaymentViewModel's payment methods and wires the observers. PayClickHandler, set on the binding,
 * sends the selected method down one of three PaymentViewModel order paths chosen by
 * getH5OrNative. A url event opens WebViewActivity for request 111, whose result onActivityResult
 * passes back to PaymentViewModel; a true loading value dismisses the sheet.
 */
package com.dallenia.star.billing.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseBindingAdapter;
import app.context.AppContext;
import app.context.Logger;
import app.util.MainThreadPoster;
import app.payment.ui.PaymentMethodAdapter;
import app.payment.viewmodel.PaymentDialogViewModel;
import app.payment.viewmodel.PaymentViewModelFactory;
import app.ui.binding.PaymentListBinding;

import com.common.data.game.data.PaymentData;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dallenia.star.billing.request.PaymentMethodData;
import com.dallenia.star.billing.state.BillingViewModel;
import com.dallenia.star.state.PaymentViewModel;
import com.dallenia.star.web.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import xiaofei.library.hermes.R;

public final class PaymentMFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; onViewCreated reads its paymentList RecyclerView.
     */
    public PaymentListBinding binding;
    /**
     * Shared with the host activity; obtained in onCreate.
     */
    public PaymentViewModel paymentViewModel;
    /**
     * Scoped to this fragment; holds the selected method and answers isSubscription for the order
     * page.
     */
    public PaymentDialogViewModel paymentMethodViewModel;
    /**
     * Built in onViewCreated from the payment list; item clicks rebind all of its rows.
     */
    public PaymentMethodAdapter paymentMethodAdapter;

    /**
     * Observer for getSubsLoading: true dismisses the sheet, false does nothing, and a null value
     * makes checkNotNullExpressionValue throw.
     */
    public static final void onDismissRequest(PaymentMFragment fragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            fragment.dismiss();
        }
    }

    /**
     * Same rule for getInappLoading: only true closes the sheet.
     */
    public static final void onCloseRequest(PaymentMFragment fragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            fragment.dismiss();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int i, int i2, Intent intent) {
        PaymentViewModel paymentViewModel = this.paymentViewModel;
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
            throw null;
        }
        PaymentDialogViewModel paymentDialogViewModel = this.paymentMethodViewModel;
        if (paymentDialogViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
            throw null;
        }
        PaymentMethodData selectedMethod = paymentDialogViewModel.getSelectedMethod();
        String description = "";
        if (selectedMethod != null) {
            String description2 = selectedMethod.getDescription();
            if (description2 != null) {
                description = description2;
            }
        }
        if (!paymentViewModel.onActivityResult(i, i2, intent, description)) {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
        // Using the activity as provider owner returns the PaymentViewModel already held by the
        // host activity, so this sheet and the activity work on the same instance.
        ViewModel model = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(requireActivity()).get(PaymentViewModel::class.java)");
        PaymentViewModel paymentViewModel = (PaymentViewModel) model;
        this.paymentViewModel = paymentViewModel;
        if (paymentViewModel != null) {
            // The factory receives the shared PaymentViewModel, and this fragment owns the result,
            // so the selection lives only as long as this sheet.
            ViewModel model2 = new ViewModelProvider(this, new PaymentViewModelFactory(paymentViewModel)).get(PaymentDialogViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model2, "ViewModelProvider(this, PaymentMViewModelFactory(paymentViewModel)).get(\n                PaymentMViewModel::class.java\n            )");
            this.paymentMethodViewModel = (PaymentDialogViewModel) model2;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container; the returned root is attached by the
        // dialog.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_payment_m, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, R.layout.fragment_payment_m, container, false)");
        PaymentListBinding paymentListBinding = (PaymentListBinding) inflatedBinding;
        this.binding = paymentListBinding;
        if (paymentListBinding != null) {
            paymentListBinding.setLifecycleOwner(this);
            PaymentListBinding paymentListBinding2 = this.binding;
            if (paymentListBinding2 != null) {
                // PayClickHandler becomes the binding's payment item, through which the layout can
                // call onPayClick.
                paymentListBinding2.setPaymentItem(new PayClickHandler());
                PaymentListBinding paymentListBinding3 = this.binding;
                if (paymentListBinding3 != null) {
                    View root = paymentListBinding3.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        PaymentViewModel paymentViewModel = this.paymentViewModel;
        if (paymentViewModel != null) {
            // With no payment list yet there is nothing to show: the sheet dismisses at once, and
            // no adapter, observer or report is set up.
            if (paymentViewModel.getPaymentMethodsLiveData().getValue() == null) {
                dismiss();
                return;
            }
            PaymentDialogViewModel paymentDialogViewModel = this.paymentMethodViewModel;
            if (paymentDialogViewModel != null) {
                PaymentViewModel paymentViewModel2 = this.paymentViewModel;
                if (paymentViewModel2 != null) {
                    List<PaymentMethodData> value = paymentViewModel2.getPaymentMethodsLiveData().getValue();
                    Intrinsics.checkNotNull(value);
                    Intrinsics.checkNotNullExpressionValue(value, "paymentViewModel.paymentList.value!!");
                    // The default method is chosen from the same list before the adapter is
                    // created, so a selection exists before any row is bound.
                    paymentDialogViewModel.selectDefaultMethod(value);
                    PaymentViewModel paymentViewModel3 = this.paymentViewModel;
                    if (paymentViewModel3 != null) {
                        List<PaymentMethodData> value2 = paymentViewModel3.getPaymentMethodsLiveData().getValue();
                        Intrinsics.checkNotNull(value2);
                        Intrinsics.checkNotNullExpressionValue(value2, "paymentViewModel.paymentList.value!!");
                        this.paymentMethodAdapter = new PaymentMethodAdapter(value2);
                        PaymentListBinding paymentListBinding = this.binding;
                        if (paymentListBinding != null) {
                            RecyclerView recyclerView = paymentListBinding.paymentList;
                            PaymentMethodAdapter paymentMethodAdapter = this.paymentMethodAdapter;
                            if (paymentMethodAdapter != null) {
                                recyclerView.setAdapter(paymentMethodAdapter);
                                PaymentMethodAdapter paymentMethodAdapter2 = this.paymentMethodAdapter;
                                if (paymentMethodAdapter2 != null) {
                                    paymentMethodAdapter2.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<PaymentMethodData>() {
                                        @Override
                                        public void onItemClick(PaymentMethodData paymentMethodData, int i) {
                                            Intrinsics.checkNotNullParameter(paymentMethodData, "t");
                                            PaymentDialogViewModel paymentDialogViewModel = PaymentMFragment.this.paymentMethodViewModel;
                                            if (paymentDialogViewModel != null) {
                                                paymentDialogViewModel.selectMethod(paymentMethodData, i);
                                                PaymentMethodAdapter paymentMethodAdapter = PaymentMFragment.this.paymentMethodAdapter;
                                                if (paymentMethodAdapter != null) {
                                                    paymentMethodAdapter.notifyDataSetChanged();
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("paymentMethodAdapter");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
                                                throw null;
                                            }
                                        }
                                    });
                                    BillingViewModel paymentViewModel4 = this.paymentViewModel;
                                    if (paymentViewModel4 != null) {
                                        // Both loading streams and the url event are observed with
                                        // this fragment as owner through observeInFragment.
                                        paymentViewModel4.getSubsLoading().observeInFragment(this, bool -> PaymentMFragment.onDismissRequest(PaymentMFragment.this, bool));
                                        BillingViewModel paymentViewModel5 = this.paymentViewModel;
                                        if (paymentViewModel5 != null) {
                                            paymentViewModel5.getInappLoading().observeInFragment(this, bool -> PaymentMFragment.onCloseRequest(PaymentMFragment.this, bool));
                                            PaymentViewModel paymentViewModel6 = this.paymentViewModel;
                                            if (paymentViewModel6 != null) {
                                                // Each url emission goes to onNativeOrderResult,
                                                // which either opens the order page or shows an
                                                // error toast.
                                                paymentViewModel6.getUrlEvent().observeInFragment(this, str -> PaymentMFragment.onNativeOrderResult(PaymentMFragment.this, str));
                                                PaymentDialogViewModel paymentDialogViewModel2 = this.paymentMethodViewModel;
                                                if (paymentDialogViewModel2 != null) {
                                                    // Reported once per view setup, after all observers
                                                    // are in place.
                                                    paymentDialogViewModel2.reportPayClick();
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("paymentMethodAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("paymentMethodAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
            throw null;
        }
    }

    /**
     * Runs for each url event. A null or empty url means order creation failed, so a
     * create_order_fail toast shows and nothing is launched. Otherwise the payment data for the
     * current kind (subscription or not) receives the selected method's description and travels
     * with the url to WebViewActivity.
     */
    public static final void onNativeOrderResult(PaymentMFragment fragment, String str) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Logger.d("billing", "nativeOrderResult url= " + str);
        if (TextUtils.isEmpty(str)) {
            fragment.showToast(R.string.create_order_fail);
            return;
        }
        PaymentViewModel paymentViewModel = fragment.paymentViewModel;
        if (paymentViewModel != null) {
            PaymentDialogViewModel paymentDialogViewModel = fragment.paymentMethodViewModel;
            if (paymentDialogViewModel != null) {
                PaymentData paymentDataFor = paymentViewModel.getPaymentDataFor(paymentDialogViewModel.isSubscription());
                // getPaymentDataFor may return null; the intent then carries a null key_bundle and
                // no description is set.
                if (paymentDataFor != null) {
                    PaymentDialogViewModel paymentDialogViewModel2 = fragment.paymentMethodViewModel;
                    if (paymentDialogViewModel2 != null) {
                        PaymentMethodData selectedMethod = paymentDialogViewModel2.getSelectedMethod();
                        // A null selection stores a null description.
                        paymentDataFor.setDesc(selectedMethod == null ? null : selectedMethod.getDescription());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
                        throw null;
                    }
                }
                Intent intent = new Intent(fragment.requireContext(), WebViewActivity.class);
                intent.putExtra("url", str);
                intent.putExtra("key_bundle", paymentDataFor);
                // Request code 111 brings the web page's result back to onActivityResult in this
                // fragment, which forwards it to PaymentViewModel.
                fragment.startActivityForResult(intent, 111);
                PaymentDialogViewModel paymentDialogViewModel3 = fragment.paymentMethodViewModel;
                if (paymentDialogViewModel3 != null) {
                    // Reported only after the page has been launched, never for an empty url.
                    paymentDialogViewModel3.reportPayShow();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
            throw null;
        }
    }

    /**
     * Lets the inner PayClickHandler show a toast through showToast.
     */
    public static final void showToastFor(final PaymentMFragment fragment, final int i) {
        fragment.showToast(i);
    }

    /**
     * Posted body for calls made off the main thread: shows a short toast for string resource i.
     */
    public static final void showToastOnUi(PaymentMFragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Toast.makeText(fragment.getActivity(), i, Toast.LENGTH_SHORT).show();
    }

    // Shows the toast on the main thread unless the activity is already gone
    public final void showToast(int i) {
        // A host activity reported as destroyed skips the toast entirely.
        if (AppContext.isActivityDestroyed(getActivity())) {
            return;
        }
        // Compares Looper identity: they are equal only on the main thread, where the toast is
        // shown directly.
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            Toast.makeText(getActivity(), i, Toast.LENGTH_SHORT).show();
        } else {
            // The lambda captures this fragment and the resource id; showToastOnUi reads the
            // activity again when it runs.
            MainThreadPoster.post(() -> showToastOnUi(this, i));
        }
    }

    /**
     * Bound into the layout as its payment item; onPayClick starts the purchase for whatever
     * method is selected at click time.
     */
    public final class PayClickHandler {

        public PayClickHandler() {
            // Only checks the enclosing fragment reference.
            Intrinsics.checkNotNullParameter(PaymentMFragment.this, "this$0");
        }

        /**
         * Dispatches on getH5OrNative. Mode 3 always uses createOrderByNative2, and mode 2 uses
         * createOrderByNative only when the method has a non-empty url. Anything else calls
         * purchaseSelected, including mode 2 with an empty url. Example: a method with mode 2 and
         * url "" goes to purchaseSelected, and the sheet navigates up.
         */
        public final void onPayClick() {
            PaymentDialogViewModel paymentDialogViewModel = PaymentMFragment.this.paymentMethodViewModel;
            if (paymentDialogViewModel != null) {
                // Without a selection the user gets the pay_method toast and no order is created.
                if (paymentDialogViewModel.getSelectedMethod() == null) {
                    PaymentMFragment paymentMFragment = PaymentMFragment.this;
                    PaymentMFragment.showToastFor(paymentMFragment, R.string.pay_method);
                    return;
                }
                PaymentDialogViewModel paymentDialogViewModel2 = PaymentMFragment.this.paymentMethodViewModel;
                if (paymentDialogViewModel2 != null) {
                    PaymentMethodData selectedMethod = paymentDialogViewModel2.getSelectedMethod();
                    // The selection is read again; if it is null by now, the click does nothing.
                    if (selectedMethod != null) {
                        PaymentMFragment paymentMFragment2 = PaymentMFragment.this;
                        if (selectedMethod.getH5OrNative() == 3) {
                            PaymentViewModel paymentViewModel = paymentMFragment2.paymentViewModel;
                            if (paymentViewModel != null) {
                                paymentViewModel.createOrderByNative2(selectedMethod);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                                throw null;
                            }
                        } else if (!TextUtils.isEmpty(selectedMethod.getUrl()) && selectedMethod.getH5OrNative() == 2) {
                            PaymentViewModel paymentViewModel2 = paymentMFragment2.paymentViewModel;
                            if (paymentViewModel2 != null) {
                                paymentViewModel2.createOrderByNative(selectedMethod);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                                throw null;
                            }
                        } else {
                            PaymentViewModel paymentViewModel3 = paymentMFragment2.paymentViewModel;
                            if (paymentViewModel3 != null) {
                                PaymentViewModel paymentViewModel4 = paymentMFragment2.paymentViewModel;
                                if (paymentViewModel4 != null) {
                                    // The ab id is passed only in popup mode; otherwise
                                    // purchaseSelected gets null.
                                    paymentViewModel3.purchaseSelected(paymentViewModel4.getPopupMode() ? paymentViewModel4.getAbId() : null);
                                    // Only the in-app purchase leaves the sheet: a web order's page opens from it and
                                    // its result (request 111) comes back to it.
                                    androidx.navigation.fragment.NavHostFragment.findNavController(PaymentMFragment.this).navigateUp();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                                throw null;
                            }
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("paymentMethodViewModel");
            throw null;
        }
    }
}
