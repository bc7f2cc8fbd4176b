/*
 * Shows the candidate gift receivers as avatars and tracks the chosen uids, allowing several at
 * once. applyUsers, reached through setSingleUser, setUsers and clearUsers, swaps the list,
 * empties the selection and seat cache, and preselects one user. Row clicks toggle one uid and
 * selectAll sets or clears them all; each of these redraws every row. Binding reads each user's
 * seat from the JSON extra through getPositionId, which caches it by row index, and colors the
 * ring and badge by selection.
 */
package app.chatroom.gift.ui;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.User;
import com.google.protobuf.ByteString;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.BadgeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受对象与 对象选择器 的Adapter
 */
public class GiftUserAdapter extends RecyclerView.Adapter<GiftUserAdapter.GiftUserViewHolder> {

    //选中对象 列表
    public Set<Long> selectedUids = new HashSet<>();

    //接受对象集合
    public List<User.UserInfo> users;

    //是否要隐藏 麦位标识
    public boolean hideBadges = false;

    //接受对象 选中与反选的监听器
    public UserSelectionListener<User.UserInfo> selectionListener;

    //位置标识 缓存容器
    public SparseIntArray positionCache = new SparseIntArray();

    /**
     * 接受对象选中监听器
     */
    public interface UserSelectionListener<T> {

        /**
         * 对象的 选中与反选 时调用
         *
         * @param info 对象
         * @param checked 是否选中
         */
        void onSelectionChanged(T info, boolean checked);
    }

    @Override
    public GiftUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_user_item, parent, false);
        return new GiftUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftUserViewHolder holder, int position) {

        //避免 没有数据时页面重复绘制而出现的 列表字段为 null 异常
        if (users == null) {
            return;
        }
        User.UserInfo userInfo = users.get(position);
        if (userInfo == null) {
            return;
        }

        //绑定数据
        long uid = userInfo.getUid();
        holder.avatarView.setImageURI(userInfo.getAvatar());

        //当前是最后一位时，显示View
        if (position == getItemCount() - 1) {
            // Only the last row shows the end marker. Because a list change redraws all rows, the
            // previous last row loses it.
            holder.finalMarkView.setVisibility(View.VISIBLE);
        } else {
            holder.finalMarkView.setVisibility(View.GONE);
        }

        //不用隐藏时，就显示用户头像上的小图标，并且显示上麦位置
        if (hideBadges) {
            holder.badgeView.setVisibility(View.GONE);
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
            // Seat 0 shows the host string and any other seat shows its number. A result of -1,
            // meaning no seat or an unreadable extra, hides the badge.
            int posId = getPositionId(userInfo.getExtra(), position);
            if (posId != -1) {
                holder.badgeView.setText(posId == 0 ? holder.badgeView.getContext().getString(R.string.room_host) : String.valueOf(posId));
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
        }

        // Selected users get a purple ring and badge; others get a transparent ring and a black
        // badge. Both are set on every bind so recycled rows are corrected.
        if (selectedUids.contains(uid)) {
            holder.avatarView.setAvatarStrokeColor(ContextCompat.getColor(holder.avatarView.getContext(), R.color.color_purple));
            holder.badgeView.setBadgeBackgroundColorRes(R.color.color_purple);
        } else {
            holder.avatarView.setAvatarStrokeColor(ContextCompat.getColor(holder.avatarView.getContext(), R.color.transparent));
            holder.badgeView.setBadgeBackgroundColorRes(R.color.color_black);
        }

        //选中/反选中
        holder.itemView.setOnClickListener(view -> toggleSelection(uid, userInfo, view));
    }

    /**
     * Flips the uid between selected and unselected, redraws every row so the colors follow, then
     * reports the new state. A first click on an unselected user reports true, and a second click
     * reports false.
     */
    private void toggleSelection(long uid, User.UserInfo userInfo, View view) {
        boolean checked = false;
        if (selectedUids.contains(uid)) {
            checked = false;
            selectedUids.remove(uid);
        } else {
            checked = true;
            selectedUids.add(uid);
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(userInfo, checked);
        }
    }

    /**
     * 获取选中的用户列表
     *
     * @return 选中的用户列表
     */
    public List<Long> getSelectedUids() {
        // Returns a new list, so changing it does not touch the selection. Its order follows the
        // HashSet, not the user list.
        return new ArrayList<>(selectedUids);
    }

    /**
     * 判断是否全选
     *
     * @return 是否全选
     */
    public boolean isAllSelected() {
        // Compares counts only: three users with three selected uids gives true, and a null or
        // empty list gives false.
        return users != null && users.size() != 0 && selectedUids.size() == users.size();
    }

    /**
     * 获取用户 上麦位置标识
     *
     * @param extra user.getExtra
     * @param pos 缓存容器 下标
     * @return 用户 所在的麦位
     */
    public final int getPositionId(ByteString extra, int pos) {
        // Returns the seat stored under positionId in the extra JSON, or -1 when extra is null,
        // the key is missing or parsing fails.
        if (extra == null) {
            return -1;
        }
        String extraJson = extra.toStringUtf8();
        if (extraJson == null) {
            return -1;
        }

        //如果缓存中有标识 就直接返回
        int value = positionCache.get(pos, -1);
        if (value != -1) {
            return value;
        }
        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            if (jsonObject.has("positionId")) {
                int position = jsonObject.getInt("positionId");
                positionCache.put(pos, position);
                return position;
            }
        } catch (JSONException e) {
            // A parse error is only logged, and the row then shows no seat badge.
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * 重置选上麦对象列表
     */
    public void reset() {
        // Selection, list and seat cache are cleared together so that index-keyed seats from the
        // old list cannot apply to a new one.
        selectedUids.clear();
        users = null;
        positionCache.clear();
    }

    /**
     * 用于 接受单人时
     *
     * @param userInfo 单个用户
     */
    public void setSingleUser(User.UserInfo userInfo) {
        // A null user gives an empty list, so nothing is selected. Otherwise that one user is
        // preselected and seat badges are hidden.
        List<User.UserInfo> users = new ArrayList<>(1);
        if (userInfo != null) {
            users.add(userInfo);
        }
        applyUsers(users, true, -1);
    }

    /**
     * 用于 接受多人
     *
     * @param userInfos 用户列表
     * @param pos 选中位置对应下标
     */
    public void setUsers(List<User.UserInfo> userInfos, int pos) {
        // Seat badges stay visible here. A pos outside the list, such as -1, falls back to the
        // first user.
        applyUsers(userInfos, false, pos);
    }

    /**
     * 更新 受麦人员列表
     *
     * @param userInfos 用户列表
     * @param hideBadges 是否隐藏麦位标识
     * @param pos 选中位置对应下标
     */
    public final void applyUsers(List<User.UserInfo> userInfos, boolean hideBadges, int pos) {
        this.hideBadges = hideBadges;
        this.users = userInfos;
        // The cache must be cleared because its keys are row indexes of the old list.
        positionCache.clear();
        selectedUids.clear();
        // Exactly one user is selected and reported with checked=true before the redraw. An empty
        // or null list, or a null entry at the chosen index, leaves nothing selected and fires no
        // callback.
        if (users != null && !users.isEmpty()) {
            User.UserInfo first = null;
            // For example, pos 5 with three users selects users.get(0), while pos 1 selects the
            // second user.
            if (pos < 0 || pos >= users.size()) {
                first = users.get(0);
            } else {
                first = users.get(pos);
            }
            if (first != null) {
                selectedUids.add(first.getUid());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(first, true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清除 受麦人员列表
     */
    public void clearUsers() {
        // Empties the list through applyUsers, so the selection goes as well and the listener is
        // not called.
        applyUsers(new ArrayList<>(1), true, -1);
    }

    /**
     * 设置 对象选中或反选 监听
     *
     * @param listener 监听对象
     */
    public void setSelectionListener(UserSelectionListener<User.UserInfo> listener) {
        this.selectionListener = listener;
    }

    /**
     * 是否选择 全选
     *
     * @param checked true，全选 ； false,全不选
     */
    public void selectAll(boolean checked) {
        // Unlike a row click, this never calls selectionListener, and null entries are skipped
        // when selecting.
        selectedUids.clear();
        if (checked) {
            if (users != null && users.size() > 0) {
                for (User.UserInfo user : users) {
                    if (user != null) {
                        selectedUids.add(user.getUid());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public static class GiftUserViewHolder extends RecyclerView.ViewHolder {

        public AvatarView avatarView;
        public BadgeView badgeView;
        public View finalMarkView;

        public GiftUserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.gift_user_sdv);
            badgeView = itemView.findViewById(R.id.gift_user_badge);
            finalMarkView = itemView.findViewById(R.id.v_final);
        }
    }

}
