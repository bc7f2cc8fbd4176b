/*
 * Configures the shared room-list fragment for game rooms. initAdapter hands the base class the
 * binding's RecyclerView and SwipeRefreshLayout, then sets list type 3 and the stat source "game".
 * Instances come from the static Factory, which attaches an empty argument bundle and the room
 * click listener.
 */
package app.room2;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.BaseRoomListFragment;

import app.databinding.SwipeRefreshBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameRoomListFragment extends BaseRoomListFragment<SwipeRefreshBinding> {
    /**
     * Shared factory instance; the marker constructor only delegates to the no-argument one.
     */
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final GameRoomListFragment create(BaseRoomListFragment.RoomClickListener roomClickListener) {
            Bundle bundle = new Bundle();
            GameRoomListFragment gameRoomListFragment = new GameRoomListFragment();
            gameRoomListFragment.setArguments(bundle);
            // The click listener is set directly on the instance rather than stored in the bundle,
            // which stays empty.
            gameRoomListFragment.setRoomClickListener(roomClickListener);
            return gameRoomListFragment;
        }
    }

    @Override
    public void initAdapter() {
        RecyclerView recyclerView = ((SwipeRefreshBinding) this.mBinding).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.rvRoomList");
        setRecyclerView(recyclerView);
        SwipeRefreshLayout swipeRefreshLayout = ((SwipeRefreshBinding) this.mBinding).swipeRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "mBinding.srlRoom");
        setSwipeRefreshLayout(swipeRefreshLayout);
        // The list type and stat source are all that set this fragment apart from the hot and chat
        // lists, which use types 1 and 2.
        setListType(3);
        setStatSource("game");
    }

    @Override
    public int getContentView(Bundle bundle) {
        return R.layout.fragment_room_base_list;
    }
}
