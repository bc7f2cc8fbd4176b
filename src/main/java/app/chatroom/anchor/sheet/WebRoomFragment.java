/*
 * A web-view fragment that hosts an H5 room page; the companion's newInstance puts the URL, a
 * false "params_trans" flag and the hall-room flag into its arguments. initViewModels binds a
 * WebRoomViewModel taken from mActivity's ViewModelProvider, so it is shared with others using
 * that owner. Title updates from it go to the page's jsNotify function, and content updates run as
 * raw script through runJavascript. handleAlps reads the hall-room flag back, asks the inherited
 * webViewModel for the game's chat id, then stores and loads the returned room id. setRoomConfig
 * records play type and disco data, and release runs once the view is destroyed.
 */
package app.chatroom.anchor.sheet;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;

import app.context.Logger;
import app.feature.webview.WebViewFragment;
import app.room.viewmodel.WebRoomViewModel;

@SuppressWarnings("ALL")
public final class WebRoomFragment extends WebViewFragment {
    public static final Companion Companion = new Companion();

    /** What Kotlin callers name the companion's newInstance. */
    public static WebRoomFragment getInstance(String url, boolean isHallRoom) {
        return Companion.newInstance(url, isHallRoom);
    }
    public String gameId = "";
    public boolean isHallRoom;
    public Room.Disco disco;
    public String roomId = "";
    public Constant.RoomPlayType playType = Constant.RoomPlayType.ROOM_TYPE_8MIC;
    public WebRoomViewModel webRoomViewModel;

    @Override
    public LinearLayout.LayoutParams createContentLayoutParams() {
        // MATCH_PARENT in both directions with weight 1 lets the content take whatever space the
        // LinearLayout parent has left.
        LinearLayout.LayoutParams contentLayoutParams =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayoutParams.weight = 1f;
        return contentLayoutParams;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The "is_hall_room" key must match the one handleAlps reads back, or the flag silently
         * comes back false.
         */
        public final WebRoomFragment newInstance(String url, boolean isHallRoom) {
            WebRoomFragment fragment = new WebRoomFragment();
            Bundle arguments = new Bundle();
            arguments.putString("params_url", url);
            arguments.putBoolean("params_trans", false);
            arguments.putBoolean("is_hall_room", isHallRoom);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public void initViewModels() {
        WebRoomViewModel viewModel =
          new ViewModelProvider(mActivity).get(WebRoomViewModel.class);
        webRoomViewModel = viewModel;
        // Both observers use the view lifecycle owner, so this must run after the view exists, and
        // they stop delivering after onDestroyView.
        viewModel.getTitleLiveData()
            .observe(getViewLifecycleOwner(),
                content -> {
                    Logger.d("dlmu", "jsNotifyLiveData observe " + content);
                    callJsFunction("jsNotify", content);
                });
        webRoomViewModel.getContentLiveData()
            .observe(getViewLifecycleOwner(), it -> {
                runJavascript(it);
            });
    }

    @Override
    public void handleAlps(String gameId) {
        Bundle arguments = getArguments();
        // If there are no arguments, the fragment is treated as not being a hall room.
        isHallRoom = arguments == null ? false : arguments.getBoolean("is_hall_room");
        this.gameId = gameId;
        webViewModel.requestGameChatId(gameId);
        // Each chat id the view model delivers overwrites roomId and triggers loadRoom with it.
        webViewModel.getChatIdResult()
        .observe(getViewLifecycleOwner(), roomId -> {
            this.roomId = roomId;
            loadRoom(roomId);
        });
    }

    public final void loadRoom(String roomId) {
    }

    public final void release() {
    }

    public final void runJavascript(String h5Function) {
        Logger.d("dlmu", "h5Function " + h5Function);
        // TextUtils.isEmpty covers null as well, so a null or "" script is dropped before any web
        // view access.
        if (TextUtils.isEmpty(h5Function)) {
            return;
        }
        WebView webView = getWebViewWrapper().getWebView();
        if (webView == null) {
            return;
        }
        String script = "javascript:" + h5Function;
        // evaluateJavascript exists from API 19; older devices fall back to loading a javascript:
        // URL. The null callback means any value the script returns is ignored.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + h5Function);
        }
    }

    public final void setRoomConfig(Constant.RoomPlayType playType,
            Room.Disco disco) {
        this.playType = playType;
        this.disco = disco;
    }

    @Override
    public int getGravity() {
        return 48;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release runs after the superclass has torn down its view.
        release();
    }
}
