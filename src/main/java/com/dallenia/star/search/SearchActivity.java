/*
 * Drives a keyword search screen where the toolbar buttons, the keyboard search action and every
 * resume all lead into search(), which checks the input and connectivity before requestSearch()
 * sends a protobuf request over the link layer. The response is parsed in the send callback, and
 * the result list is posted back to the UI thread for the adapter; failures end in a toast.
 * Tapping a result fetches the room through the view model and routes into it from the permission
 * listener's granted callback for audio recording. The isFirstLoad flag and the lazily inflated
 * error view are state shared across search() calls.
 */
package com.dallenia.star.search;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.PageData;
import com.zalrivo.model.pb.Room;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.chatroomsignal.widgets.PublicLoadLayout;
import com.dallenia.star.R;
import com.dallenia.stat.StatEntity;

import app.chatroom.seat.RoomRepository;
import app.link.LinkFactory;
import app.link.SendCallback;
import app.user.info.UserManager;
import app.livedata.PermissionListener;
import app.livedata.Permissions;
import app.util.ToastUtils;
import app.util.ConnectivityUtils;
import app.router.AppRouter;
import app.context.StatusBarHelper;
import app.search.adapter.SearchAdapter;
import app.stat2.StatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description: Search page that sends the keyword to the server and lists the results
 */
@Route(path = "/app/search")
public class SearchActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Room lookups for tapped results go through this view model; joinRoom observes its LiveData
     * with this activity as lifecycle owner.
     */
    public RoomRepository viewModel;

    public ImageView backButton;
    public ImageView searchButton;
    public ImageView clearButton;
    public EditText searchInput;

    public TextView tipText;
    public SearchAdapter searchAdapter;
    public RecyclerView recyclerView;

    // The first search from onResume with an empty input shows no hint
    public boolean isFirstLoad = true;

    public PublicLoadLayout loadLayout;

    public FrameLayout errorContainer;

    /**
     * Inflated the first time search() finds no network and reused afterwards, so the retry
     * listener is attached once; only errorContainer's visibility changes after that.
     */
    public View errorView;
    public TextView retryButton;

    /**
     * Read once in initViews and sent as the uid on every search request.
     */
    public long userId;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(RoomRepository.class);
        // The activity layout is wrapped in a PublicLoadLayout that becomes the content view; the
        // empty-result and error states shown later go through it.
        loadLayout = PublicLoadLayout.createPage(this, R.layout.activity_search, true);
        setContentView(loadLayout);
        errorContainer = loadLayout.findViewById(R.id.error_container);
        //Set the initial state of the status bar
        StatusBarHelper.makeTransparent(this);
        StatusBarHelper.setLightStatusBar(this, true);
        // Must follow setContentView, since initViews looks up every view by id.
        initViews();

        StatManager.INSTANCE.trackEvent("home_search_show", new
            StatEntity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Searches on every resume so returning to the page refreshes results for the current
        // keyword; on the first resume an empty box is absorbed by isFirstLoad instead of
        // toasting.
        search();
    }

    public final void initViews() {
        userId = UserManager.getInstance().getUserId();

        backButton = findViewById(R.id.toolbar_left_iv);
        searchButton = findViewById(R.id.search_button);
        clearButton = findViewById(R.id.search_clear);
        searchInput = findViewById(R.id.search_input);
        recyclerView = findViewById(R.id.recycler_view);
        tipText = findViewById(R.id.tip_text);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Each tapped result reports its room id back to joinRoom.
        searchAdapter = new SearchAdapter(this, (roomId) -> joinRoom(roomId));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(searchAdapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the clear icon (INVISIBLE keeps its space), while any text
                // shows it and hides the tip; both branches show the search button again, undoing
                // the GONE set by search().
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    searchButton.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }
        });
        searchInput.requestFocus();

        searchInput.setOnEditorActionListener(
            (view, actionId, event) -> handleEditorAction(view, actionId, event));

    }


    /**
     * Consumes only the IME search action; returning false for other actions leaves them to the
     * EditText's default handling.
     */
    private boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            handled = true;
        }
        return handled;
    }


    private void joinRoom(long roomId) {

        viewModel.getRoom(roomId).observe(this, new Observer<DataResult<Room.GetRoomRsp>>() {
            @Override
            public void onChanged(DataResult<Room.GetRoomRsp> result) {
                // A room that loads without an error message but has no room payload counts as
                // closed and stops here; a null result or one carrying an error still falls
                // through to the permission request.
                if (result != null && TextUtils.isEmpty(result.getErrorMessage())) {
                    if (!result.getData().hasRoom()) {
                        ToastUtils.showLongToast(R.string.text_room_closed);
                        return;
                    }
                }
                // Entering the room needs microphone access; a denial does nothing, so the user
                // stays on the search page.
                Permissions.helper
                    .requestWithDialog(SearchActivity.this, getString(R.string.permission_go_audio_room),
                        getString(R.string.permission_audio_content),
                        getString(R.string.permission_go_open),

                        new PermissionListener() {
                            @Override
                            public void onGranted(List<String> grantedPermissions) {
                                AppRouter
                                    .enterRoomBySource(String.valueOf(roomId),
                                        EnterRoomSource.SEARCH);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                            }
                        }, Manifest.permission.RECORD_AUDIO);

            }
        });

    }




    public final void showResults(List<PageData.SearchItem> results) {
        tipText.setVisibility(View.GONE);
        // An empty list shows the no-data placeholder and still clears the adapter, so results
        // from an earlier keyword don't stay visible.
        if (results.isEmpty()) {
            loadLayout.dataError(true, getString(R.string.text_search_nodata), R.drawable.no_search);
            searchAdapter.updateList(results);

        } else {
            searchAdapter.updateList(results);
        }

    }

    public final void search() {
        // Clears any placeholder left by a previous empty result before deciding what to do.
        loadLayout.dataErrorGone();
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            // An empty box on the first call returns silently and clears the flag; every later
            // empty search toasts and shows the empty state through showResults.
            if (isFirstLoad) {
                isFirstLoad = false;
                return;
            }
            ToastUtils.showLongToast(R.string.enter_keyword);
            showResults(new ArrayList<>());
            return;
        }

        StatManager.INSTANCE.trackEvent("search_input",
            new StatEntity(searchInput.getText().toString()));

        // Hidden while a query runs; the TextWatcher shows it again on the next edit.
        searchButton.setVisibility(View.GONE);

        if (!ConnectivityUtils.isNetworkConnected()) {
            // Built once and kept, so repeated offline searches only toggle the container instead
            // of adding duplicate views.
            if (errorView == null) {
                errorView = getLayoutInflater()
                    .inflate(R.layout.search_error_layout, loadLayout, false);
                errorContainer.addView(errorView);
                retryButton = errorView.findViewById(R.id.retry_Text);
                retryButton.setOnClickListener(view -> onRetryClick(view));
            }
            errorContainer.setVisibility(View.VISIBLE);
            return;
        }
        errorContainer.setVisibility(View.GONE);
        requestSearch();
    }

    private void onRetryClick(View view) {
        ToastUtils.showText(getString(R.string.app_retrying));
        errorContainer.setVisibility(View.GONE);
        // Re-enters search(), so connectivity is checked again and the error container can
        // reappear.
        search();
    }

    public final void requestSearch() {
        showLoading();
        // The keyword is trimmed before it goes into the request.
        PageData.SearchReq searchReq = PageData.SearchReq.newBuilder()
            .setUid(userId)
            .setKeyword(searchInput.getText().toString().trim())
            .build();
        // Results and error toasts are posted through runOnUiThread before they touch any view.
        LinkFactory.getInstance().send("zalrivo.pagedata.search", new SendCallback() {
            private void onSearchRsp(PageData.SearchRsp searchRsp) {
                showResults(searchRsp.getItemsList());
            }

            @Override
            public void onDataSendFailed(int code, String message) {
                hideLoading();
                showErrorToastOnUi();
            }

            @Override
            public void onDataSendSuccess(int code, PacketData data) {
                hideLoading();
                // A null packet ends with the loading indicator hidden and no toast.
                if (data != null) {
                    try {
                        PageData.SearchRsp searchRsp = PageData.SearchRsp.parseFrom(data.getData());
                        // Only a retCode of 0 counts as success; any other code, like a parse
                        // failure, ends in the generic fetch-error toast.
                        if (searchRsp != null && searchRsp.getRetCode() == 0) {
                            runOnUiThread(() -> onSearchRsp(searchRsp));
                        } else {
                            showErrorToastOnUi();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        showErrorToastOnUi();
                    }
                }
            }
        }, searchReq);

    }

    public final void showErrorToastOnUi() {
        runOnUiThread(() -> ToastUtils.showLongToast(R.string.text_errcode_getdata_fail));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.search_button:
                search();
                StatManager.INSTANCE
                    .trackEvent("search_button_click", new StatEntity());
                break;
            case R.id.search_clear:
                // Setting empty text fires the TextWatcher, which restores the button icons; the
                // load layout's empty-result and network-error states are reset as well.
                searchInput.setText("");
                loadLayout.dataErrorGone();
                loadLayout.networkError(false, null);
                break;
            default:
                break;
        }
    }


}
