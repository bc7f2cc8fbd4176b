/*
 * Shows a list of GameUserInfo avatars through a RecyclerView and passes taps to a
 * GameRoomView.Listener. The shown data lives in mDataList. Outside audience mode its head is an
 * empty GameUserInfo placeholder, which resetList, setAudience and setData each keep at index 0;
 * in audience mode it is left out. Each list change ends in refreshList, which rebinds mDataList
 * to the adapter stored in the binding, so initViews must run before any of them.
 */
package app.chat.panel;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.game.data.GameUserInfo;

import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter2.RecyclerViewHelper;
import app.context.DensityUtils;
import app.context.ScreenUtils;
import app.ui.binding.LayoutAudienceBaseBinding;
import app.room.comment.UserAvatarAdapter;
import app.auth.common.ItemSpacingDecoration;

import java.util.ArrayList;

import xiaofei.library.hermes.R;

public final class AudienceLayout extends RelativeLayout {
    public LayoutAudienceBaseBinding mBinding;
    /**
     * Decides whether the placeholder entry is kept; it stays false when the constructor receives
     * null.
     */
    public boolean mIsAudience;
    public GameRoomView.Listener mListener;
    public ArrayList<GameUserInfo> mDataList = new ArrayList<>();
    public String mRoomId = "";

    /**
     * Flags are stored before initViews because resetList reads mIsAudience and the adapter takes
     * mRoomId when it is created; null arguments keep the defaults false and the empty string.
     */
    public AudienceLayout(Context context, Boolean isAudience, String roomId) {
        super(context, null);
        if (isAudience != null) {
            this.mIsAudience = isAudience.booleanValue();
        }
        if (roomId != null) {
            this.mRoomId = roomId;
        }
        initViews();
    }

    public final void initViews() {
        View inflate = View.inflate(getContext(), R.layout.layout_audience, this);
        // DataBindingUtil.bind picks the binding from the root view's tag, so the tag is set
        // before binding.
        inflate.setTag("layout/layout_audience_0");
        ViewDataBinding bind = DataBindingUtil.bind(inflate);
        LayoutAudienceBaseBinding binding = (LayoutAudienceBaseBinding) bind;
        this.mBinding = binding;
        Context context = getContext();

        BaseBindingAdapter adapter = new UserAvatarAdapter(context, this.mRoomId);
        adapter.setOnItemClickListener((BaseBindingAdapter.OnItemClickListener<GameUserInfo>) (gameUserInfo, i) -> onSeatItemClick((AudienceLayout) AudienceLayout.this, (GameUserInfo) gameUserInfo, (int) i));
        binding.setPageAdapter(adapter);

        // spacing for five 44dp items between two 20dp edges
        int halfGap = (((ScreenUtils.getScreenWidth() - (DensityUtils.dp(44.0f) * 5)) - (DensityUtils.dp(20.0f) * 2)) / 10);
        // Example: if dp(44) gives 132 and dp(20) gives 60 on a 1080-wide screen, halfGap is (1080
        // - 660 - 120) / 10 = 30, while the edge gap is 60.
        int edgeGap = DensityUtils.dp(20.0f);
        this.mBinding.recyclerView.addItemDecoration(new ItemSpacingDecoration(halfGap, edgeGap));
        resetList();
    }

    public static final void onSeatItemClick(AudienceLayout audienceLayout, GameUserInfo gameUserInfo, int i) {
        // A tap on the placeholder asks for a refresh, and a tap on a real user passes that user
        // on for following. mListener is read without a null check, so setListener must be called
        // before the first tap.
        if (gameUserInfo.isEmpty()) {
            GameRoomView.Listener listener = audienceLayout.mListener;
            listener.onRefreshRequested();
        } else {
            GameRoomView.Listener listener2 = audienceLayout.mListener;
            listener2.onFollowSelected(gameUserInfo);
        }
    }

    public final void resetList() {
        this.mDataList.clear();
        // outside audience mode an empty entry is kept at the head of the list
        if (!this.mIsAudience) {
            this.mDataList.add(new GameUserInfo());
        }
        refreshList();
    }

    public final void refreshList() {
        LayoutAudienceBaseBinding binding = this.mBinding;
        RecyclerView recyclerView = binding.recyclerView;
        RecyclerViewHelper.bindList(recyclerView, binding.getPageAdapter(), this.mDataList, false, false);
    }

    public final void setAudience(Boolean isAudience) {
        if (isAudience != null) {
            this.mIsAudience = isAudience.booleanValue();
            if (!this.mIsAudience) {
                // A placeholder already sits at the head, so nothing is inserted and no rebind is
                // needed.
                if (!(this.mDataList.isEmpty()) && this.mDataList.get(0).isEmpty()) {
                    return;
                }
                this.mDataList.add(0, new GameUserInfo());
                refreshList();
                return;
            }
            // Entering audience mode removes the placeholder only when it sits at index 0.
            if ((!this.mDataList.isEmpty()) && this.mDataList.get(0).isEmpty()) {
                this.mDataList.remove(0);
                refreshList();
            }
        }
    }

    public final void setData(ArrayList<GameUserInfo> arrayList) {
        if (!this.mIsAudience) {
            // The caller's own list gets the placeholder at index 0 and then becomes mDataList
            // without a copy. An existing placeholder object is reused, not replaced.
            arrayList.add(0, (this.mDataList.isEmpty() ^ true) && this.mDataList.get(0).isEmpty() ? this.mDataList.get(0) : new GameUserInfo());
        }
        this.mDataList = arrayList;
        refreshList();
    }

    public final void setListener(GameRoomView.Listener listener) {
        this.mListener = listener;
    }
}
