/*
 * Hosts a web page in a vertical LinearLayout and links it to app navigation, wallet screens and
 * account data. onCreateView builds the layout. onViewCreated then reads the arguments, registers
 * for JS bridge events, starts the view models, sizes the container from URL query parameters,
 * wraps it in a loading/retry manager, loads the URL and, for the custom service page, adds a
 * keyboard listener. Load errors switch to the retry view; an SSL error asks the user whether to
 * proceed. onDestroyView removes the listener and the EventBus registration, clears the web cache
 * and tells the page listener.
 */
package app.feature.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.common.data.AppViewModel;
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager;
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener;
import com.dallenia.chatroomweb.R;
import com.dallenia.chatroomweb.core.H5CoreWebView;
import com.dallenia.chatroomweb.model.WebViewCheckRemoteData;
import com.dallenia.chatroomweb.model.WebViewModel;
import com.dallenia.star.baselib.event.JsBridgeEvent;

import app.feature.WebViewAlertDialog;
import app.base.BaseApplication;
import app.context.AppContext;
import app.context.Logger;
import app.context.ScreenUtils;
import app.router.AppRouter;
import app.user.info.UserManager;
import app.webview.base.PageStateListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseWebViewFragment {
    protected AppViewModel appViewModel;
    public WebViewModel webViewModel;
    /**
     * Created in onCreateView and loaded in onViewCreated; the error and SSL paths act on it
     * through loadingManager.
     */
    protected CustomWebView webContainer;
    /**
     * Assigned near the end of onViewCreated; the error callbacks, SSL cancel and back-key
     * handling all call showRetry on it.
     */
    private LoadingAndRetryManager loadingManager;
    /**
     * Optional; told when a load succeeds or fails and when the view is destroyed.
     */
    protected PageStateListener pageListener;
    //是否为透明背景
    protected boolean transparent = true;
    protected String url;
    /**
     * Taken from the ld_rid query parameter in applySizeFromUrl; passed to the wallet route and
     * returned in myInfo.
     */
    protected String roomId;
    /**
     * Read from params_is_custom_service with a default of false; only when true does
     * adjustForKeyboard install its listener.
     */
    protected boolean customService;

    /**
     * The view returned from onCreateView; adjustForKeyboard moves its bottom margin.
     */
    public LinearLayout contentLayout;
    /**
     * Set inside the runnable that adjustForKeyboard posts, and removed and cleared in
     * onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Passes no custom service flag, so instances made here get no keyboard handling.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("params_url", url);
        bundle.putBoolean("params_trans", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used as contentLayout's gravity, so a container that applySizeFromUrl gives a fixed, smaller
     * height sits at the bottom.
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Pops the navigation back stack, then routes the schema through the activity captured before
     * the pop. If the pop throws IllegalStateException, it routes through the current activity and
     * presses back instead. Any other exception is swallowed.
     */
    private void navigateBack(String schema, View v) {
        try {
            android.app.Activity activity = getActivity();
            NavHostFragment.findNavController(WebViewFragment.this).popBackStack();
            if (activity != null && !TextUtils.isEmpty(schema)) {
                AppRouter.handleLink(activity, schema);
            }
        } catch (Exception e) {
            if (e instanceof IllegalStateException) {
                if (getActivity() != null) {
                    if (!TextUtils.isEmpty(schema)) {
                        AppRouter.handleLink(getActivity(), schema);
                    }
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * Called from applySizeFromUrl only when a size was applied and both alps and roomId are
     * non-empty; it does nothing here.
     */
    public void handleAlps(String alps) {
    }

    //event bus event come
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsBridgeEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            // Params are JSON with an optional string "from" and an optional int "alert",
            // defaulting to "" and 0. For example, {"from":"x","alert":1} opens the wallet with
            // "x", 1 and roomId. Bad JSON or wrong types are only logged.
            case 20:
                try {
                    String params = event.getParams();
                    Logger.d("js", "recharge_new " + params);
                    JSONObject json = new JSONObject(params);
                    String from = "";
                    int alert = 0;
                    if (json.has("from")) {
                        from = json.getString("from");
                    }
                    if (json.has("alert")) {
                        alert = json.getInt("alert");
                    }
                    AppRouter.openWallet(from, alert, roomId);
                } catch (Exception e) {
                    Logger.d("js", "recharge_new error " + e.getMessage());
                }
                break;
            // Here the params string itself is the source; it is not parsed.
            case 2:
                String from = event.getParams();
                AppRouter.openWallet(from, 0, "");
                break;
            // optString gives "" for a missing productId or refId; the route uses a fixed source
            // and mode.
            case 16: {
                String params = event.getParams();
                try {
                    JSONObject json = new JSONObject(params);
                    String productId = json.optString("productId");
                    String refId = json.optString("refId");
                    json.optString("from");
                    AppRouter.openWalletV2("h5_firstpay", 2, "", productId, refId);
                } catch (JSONException e) {
                    Logger.d("web", e.getMessage());
                }
                break;
            }
            // Replies to the page through callJsFunction("myInfo", ...). A null roomId is sent as
            // a single space, and failures are silently dropped.
            case 18:
                try {
                    Logger.d("js", "getMyInfo");
                    JSONObject js = new JSONObject();
                    js.put("uid", AppViewModel.accessor.getUserId());
                    js.put("token", UserManager.getInstance().getUserToken());
                    js.put("lang", AppViewModel.accessor.getYunXinAccount());
                    js.put("room_id", roomId == null ? " " : roomId);
                    Logger.d("js", "getMyInfo return");
                    callJsFunction("myInfo", js.toString());
                } catch (Exception e) {
                }
                break;
            // Goes back only while the activity exists and isn't finishing.
            case 17: {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
                break;
            }
        }
    }

    public LinearLayout.LayoutParams createContentLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // With weight 1, the container takes the layout's height until applySizeFromUrl sets a
        // fixed one.
        layoutParams.weight = 1f;
        return layoutParams;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //webview -> wrapper -> contentLayout
        contentLayout = new LinearLayout(mActivity);
        // Vertical orientation lets the weighted container fill the height; gravity positions it
        // once it is shorter.
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(getGravity());
        webContainer = new CustomWebView(mActivity, WebViewFragment.this);
        contentLayout.addView(webContainer, createContentLayoutParams());
        return contentLayout;
    }

    @Override
    public void onDestroyView() {
        // Removed first, while contentLayout still has its view tree observer.
        if (keyboardLayoutListener != null && contentLayout != null) {
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        // Guarded because registration happens only after onViewCreated passes the empty-URL
        // check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        if (webContainer != null && webContainer.getWebView() != null) {
            webContainer.getWebView().clearCache(true);
        }
        if (pageListener != null) {
            pageListener.onBack();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resumes the web content each time the fragment is shown again.
        if (!hidden && webContainer != null) {
            webContainer.onHostResume();
        }
    }

    @Override
    public void onPageFinish(H5CoreWebView webView, String url) {
        super.onPageFinish(webView, url);
        if (pageListener != null) {
            pageListener.onLoadedSuccess();
        }
    }

    @Override
    public void onReceivedError(H5CoreWebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // showRetry swaps views, so it is scheduled on the Android main thread whatever thread
        // reports the error; the listener is told at once.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                loadingManager.showRetry();
            }
        });
        if (pageListener != null) {
            pageListener.onLoadedFailed(errorCode, description);
        }
    }

    @Override
    public void onReceivedSslError(H5CoreWebView view, SslError error, SslErrorHandler handler) {
        super.onReceivedSslError(view, error, handler);
        // The dialog is shown on the main thread. Listeners get -1 and "ssl error" before the user
        // chooses.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                showSslErrorDialog(view, handler);
            }
        });
        if (pageListener != null) {
            pageListener.onLoadedFailed(-1, "ssl error");
        }
    }

    private void handleRemoteData(WebViewCheckRemoteData data) {
        // A result that arrives while the fragment is detached or hidden is dropped, not queued.
        if (getActivity() == null || !isAdded() || isHidden()) {
            return;
        }
        showRemoteDialog(data);
    }

    public final void showRemoteDialog(WebViewCheckRemoteData data) {
        String schema = data.getSchema();
        String message = data.getMessage();
        // An empty message shows nothing. Otherwise the dialog can't be cancelled, so its single
        // button is the only exit, and it leads to navigateBack.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        WebViewAlertDialog dialog = new WebViewAlertDialog.Builder()
                .setPositiveBtn("", v -> {
                    navigateBack(schema, v);
                })
                .create(mActivity);
        dialog.setContent(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onCoinUpdated(Long aLong) {
        // Sends the balance to the page as a decimal string.
        callJsFunction("updateCoin", aLong.toString());
    }

    /**
     * Must run after url is set. For example, width=750, height=1000 and a 1080-pixel screen give
     * a height of 1080*1000/750 = 1440, using integer division. Values that aren't numbers are
     * logged and count as 0, which moves on to the ld_srn check. When ld_srn is "1", the height
     * equals the screen width.
     */
    public void applySizeFromUrl() {
        Uri uri = Uri.parse(url);
        roomId = uri.getQueryParameter("ld_rid");
        int adjustSize = 0;
        int width = 0;
        String width_str = uri.getQueryParameter("width");
        if (!TextUtils.isEmpty(width_str)) {
            try {
                width = Integer.parseInt(width_str);
            } catch (NumberFormatException e) {
                Logger.d("CommonWebViewFragment", "invalid width " + width_str);
            }
        }

        int height = 0;
        String height_str = uri.getQueryParameter("height");
        if (!TextUtils.isEmpty(height_str)) {
            try {
                height = Integer.parseInt(height_str);
            } catch (NumberFormatException e) {
                Logger.d("CommonWebViewFragment", "invalid height " + height_str);
            }
        }

        if (width > 0 && height > 0) {
            Logger.d("CommonWebViewFragment", "width=" + width + " height=" + height);
            // The cast holds because the container was added with createContentLayoutParams.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) webContainer.getLayoutParams();
            int finalHeight = ScreenUtils.getScreenWidth() * height / width;
            lp.height = finalHeight;
            webContainer.setLayoutParams(lp);
            adjustSize = 1;
        } else {
            String square = uri.getQueryParameter("ld_srn");
            if (TextUtils.equals(square, "1")) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) webContainer.getLayoutParams();
                if (lp != null) {
                    lp.height = ScreenUtils.getScreenWidth();
                }
                webContainer.setLayoutParams(lp);
                adjustSize = 1;
            }
        }

        if (adjustSize == 1) {
            String alps = uri.getQueryParameter("alps");
            if (!TextUtils.isEmpty(alps) && !TextUtils.isEmpty(roomId)) {
                handleAlps(alps);
            }
        }

    }

    public void initViewModels() {
        // The WebViewModel is scoped to this fragment, while the AppViewModel is scoped to the
        // application, so the balance LiveData is shared across screens. Observers are tied to the
        // view lifecycle, and LiveData hands them its latest value once active, so a privilege
        // result posted right after checkPrivilege is still seen.
        webViewModel = new ViewModelProvider(this).get(WebViewModel.class);
        webViewModel.checkPrivilege(url);
        webViewModel.getPrivilegeResult().observe(getViewLifecycleOwner(), WebViewCheckRemoteData -> handleRemoteData(WebViewCheckRemoteData));
        appViewModel = new ViewModelProvider((BaseApplication) getActivity().getApplication()).get(AppViewModel.class);
        appViewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), aLong -> onCoinUpdated(aLong));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, so every later step that uses url must come after this block.
        if (getArguments() != null) {
            this.url = getArguments().getString("params_url");
            this.transparent = getArguments().getBoolean("params_trans");
            this.customService = getArguments().getBoolean("params_is_custom_service", false);
            if (transparent) {
                // A zero color plus zero background alpha lets whatever is behind the fragment
                // show through.
                webContainer.getWebView().setBackgroundColor(0);
                webContainer.getWebView().getBackground().setAlpha(0);
            }
        }

        // Exits before EventBus registration and view model setup, so an activity without a URL
        // leaves no subscriptions.
        if (TextUtils.isEmpty(url)) {
            mActivity.finish();
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViewModels();

        applySizeFromUrl();

        // The retry view's refresh button reloads the same url and switches back to the content
        // view.
        loadingManager = LoadingAndRetryManager.generate(webContainer, new OnLoadingAndRetryListener() {

            @Override
            public int generateLoadingLayoutId() {
                return R.layout.layout_webview_loading;
            }

            @Override
            public int generateRetryLayoutId() {
                return R.layout.layout_webview_error;
            }

            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webContainer.loadUrl(url);
                        loadingManager.showContent();
                    }
                });
            }
        });
        webContainer.loadUrl(url);
        loadingManager.showContent();

        // Called last, after the layout and sizing above.
        adjustForKeyboard();
    }

    public void setPageListener(PageStateListener pageListener) {
        this.pageListener = pageListener;
    }

    // For the custom service page: raises the content by the change in visible height when the keyboard shows or hides
    public final void adjustForKeyboard() {
        if (!customService) return;
        // Posted so the listener is built after contentLayout has been laid out, when its child
        // and layout params exist and the starting visible height can be measured.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    private View rootView = contentLayout.getChildAt(0);
                    private int lastVisibleHeight = getVisibleHeight();
                    private ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();

                    private int getVisibleHeight() {
                        Rect visibleFrame = new Rect();
                        rootView.getWindowVisibleDisplayFrame(visibleFrame);
                        return visibleFrame.bottom - visibleFrame.top;
                    }

                    @Override
                    public void onGlobalLayout() {
                        // Read again on each layout, so a replaced params object is still the one
                        // adjusted.
                        contentParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                        int currentVisibleHeight = getVisibleHeight();
                        if (currentVisibleHeight != lastVisibleHeight) {
                            // For example, the visible height drops from 2000 to 1200 when the
                            // keyboard opens, adding 800 to the margin; closing it adds -800 back.
                            contentParams.bottomMargin += lastVisibleHeight - currentVisibleHeight;
                            contentLayout.requestLayout();
                            lastVisibleHeight = currentVisibleHeight;
                        }
                    }
                };
                contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
            }
        });
    }

    public final void showSslErrorDialog(View view, SslErrorHandler handler) {
        // OK lets the load proceed; Cancel and the back key cancel it and show the retry view.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(view.getContext().getString(R.string.ssl_error));
        builder.setPositiveButton(view.getContext().getString(android.R.string.ok), (DialogInterface dialog, int which) -> {
            if (handler != null) {
                handler.proceed();
            }
        });
        builder.setNegativeButton(view.getContext().getString(android.R.string.cancel), (DialogInterface dialog, int which) -> {
            onSslCancel(handler, dialog, which);
        });
        builder.setOnKeyListener((dialog, keyCode, event) -> onSslKey(handler, dialog, keyCode, event));
        final AlertDialog dialog = builder.create();
        // The dialog is shown only for a live activity. Buttons are styled after show because
        // AlertDialog creates them only then.
        if (!AppContext.isActivityInvalid(getActivity())) {
            dialog.show();
            Button btnAgree = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnAgree.setTextColor(Color.parseColor("#FF3EB7FF"));
            btnAgree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            Button btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btnCancel.setTextColor(Color.parseColor("#4c000000"));
        }
    }

    private void onSslCancel(SslErrorHandler handler, DialogInterface dialog, int which) {
        if (handler != null) {
            handler.cancel();
        }
        // After the load is refused, the retry view gives the user a way to reload.
        loadingManager.showRetry();
    }

    private boolean onSslKey(SslErrorHandler handler, DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the release of back and only with a handler, consuming the key; otherwise
        // it returns false and the dialog's default key handling applies.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (handler != null) {
                    handler.cancel();
                    dialog.dismiss();
                    loadingManager.showRetry();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public CustomWebView getWebViewWrapper() {
        return webContainer;
    }
}
