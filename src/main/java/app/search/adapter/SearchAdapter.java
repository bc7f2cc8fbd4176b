/*
 * Turns a mixed list of protobuf search results into a RecyclerView list of user, room and family
 * rows, each group led by a title row, and handles the row buttons. updateList decodes each item's
 * payload, wraps it in a SearchBean and rebuilds displayItems. Both getItemViewType and
 * onBindViewHolder read the type code of the same SearchBean, so the holder created for a position
 * always matches the bind method that casts it. Follow, unfollow and join requests go through
 * FollowRepository and two activity-scoped ViewModels, and row views change only when a result
 * comes back. One confirmation popup is shared by every unfollow action.
 */
package app.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.PageData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.bean.FamilyBean;
import com.dallenia.chatroom.presenter.RoomInfoViewModel;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.utils.AppActivityManager;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.search.SearchBean.SearchBean;
import com.dallenia.star.ui.layout.FamilyTagLayout;
import com.dallenia.stat.StatEntity;

import app.relation.callback.FollowCallback;
import app.relation.repo.FollowRepository;
import app.family.util.FamilyUtils;
import app.family.request.FamilyMembersRepository;
import app.router.AppRouter;
import app.stat2.StatManager;
import app.user.info.UserManager;
import app.util.DateUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermes.R;

/**
 * Single adapter for every row kind; the four view holders share the SearchViewHolder base so they
 * fit the one generic type parameter.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    /**
     * Top margin, in pixels as LayoutParams margins are, put above every title row except the
     * first.
     */
    private static final int UI_TEXT_MARGIN = 80;

    public List<PageData.SearchItem> searchItems = new ArrayList<>();
    /**
     * Rows as shown, in order: titles and items of each group back to back. getItemCount,
     * getItemViewType and onBindViewHolder all index into this list, and updateList replaces its
     * contents.
     */
    public List<SearchBean> displayItems = new ArrayList<>();
    public Context context;
    public FollowRepository followManager;
    public RoomInfoViewModel roomViewModel;
    /**
     * One popup serves both user and room unfollow confirmations; its positive action is set again
     * before each show, so it always acts on the row that opened it.
     */
    public AppPopupWindow confirmPopup;
    public RoomClickListener listener;
    public FamilyMembersRepository familyViewModel;

    /**
     * Room taps are handed to this listener instead of being routed here; onRoomHeadClick does
     * nothing when it is null.
     */
    public interface RoomClickListener {
        void onRoomClick(long roomId);
    }

    /**
     * The context is cast to AppCompatActivity for both ViewModelProvider lookups, so it must be
     * an AppCompatActivity or construction throws ClassCastException. The ViewModels are scoped to
     * that activity and shared with anything else asking it for the same classes.
     */
    public SearchAdapter(Context context, RoomClickListener listener) {
        this.context = context;
        this.listener = listener;
        followManager = new FollowRepository();
        familyViewModel = new ViewModelProvider((AppCompatActivity)context).get(FamilyMembersRepository.class);
        roomViewModel = new ViewModelProvider((AppCompatActivity)context).get(RoomInfoViewModel.class);

        confirmPopup = new AppPopupWindow(context);
        confirmPopup.setTitle(context.getString(R.string.user_unfollowpop_confirm));
        confirmPopup.setPositiveText(context.getString(R.string.view_component_button_sure));
        confirmPopup.setNegativeText(context.getString(R.string.view_component_button_cancel));
        // The negative button only closes the popup; the positive action is not set here but per
        // click in onUserFollowClick and bindRoom.
        confirmPopup.setOnNegativeClick(v -> cancelPopup(v));
    }

    private void cancelPopup(View v){
        confirmPopup.dismiss();
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the SearchBean type code, which onCreateViewHolder maps back to a
        // layout.
        return displayItems.get(position).getType().getCode();
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // The holder cast depends on the row's type matching the holder built for its view type;
        // both come from this same SearchBean, so they agree.
        SearchBean item = displayItems.get(position);
        switch (item.getType()) {
            case ROOM:
                bindRoom((RoomViewHolder) holder, item.getRoomItem());
                break;
            case FAMILY:
                bindFamily((FamilyViewHolder) holder, item.getFamilyItem());
                break;
            case USER:
                bindUser((UserViewHolder) holder, item.getUserItem());
                break;
            case TITLE:
                bindTitle((TitleViewHolder) holder, item, position);
                break;
        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TITLE, USER and ROOM codes get their own layouts; every other code, FAMILY included,
        // falls through to the family layout and holder.
        if (viewType == SearchBean.SearchType.TITLE.getCode()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_search_title, parent, false);
            return new TitleViewHolder(view);
        }

        if (viewType == SearchBean.SearchType.USER.getCode()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_search_userlist, parent, false);
            return new UserViewHolder(view);
        } else if(viewType == SearchBean.SearchType.ROOM.getCode()){
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_search_roomlist, parent, false);
            return new RoomViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_search_familylist, parent, false);
            return new FamilyViewHolder(view);
        }
    }

    /**
     * Output order is fixed as users, then rooms, then families, whatever the input order.
     * Example: input [room A, user B, room C] gives [user title, B, room title, A, C]. An empty
     * input, or one where no payload parses, leaves displayItems empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<PageData.SearchItem> datas) {

        // Results are grouped by type; each non-empty group starts with a title row.
        List<SearchBean> userList = new ArrayList<>();
        List<SearchBean> roomList = new ArrayList<>();
        List<SearchBean> familyList = new ArrayList<>();
        // Items with a type other than the three handled ones match no case and are skipped.
        for (PageData.SearchItem i: datas) {
            switch (i.getType()) {
                case SEARCH_ITEM_TYPE_USER:
                    try {
                        PageData.UserSearchItem item = PageData.UserSearchItem.parseFrom(i.getData());
                        // continue here moves on to the next search item, not just out of the
                        // switch, so a null result adds neither a row nor a title.
                        if (null == item) continue;
                        SearchBean bean = new SearchBean();
                        bean.setType(SearchBean.SearchType.USER);
                        bean.setUserItem(item);
                        if (userList.isEmpty()) {
                            SearchBean b = new SearchBean();
                            b.setType(SearchBean.SearchType.TITLE);
                            b.setKeyword(context.getString(R.string.search_user_title));
                            userList.add(b);
                        }
                        userList.add(bean);
                    } catch (InvalidProtocolBufferException e) {
                        // A payload that fails to parse is logged and dropped; the loop goes on
                        // with the next item.
                        e.printStackTrace();
                    }
                    break;
                case SEARCH_ITEM_TYPE_FAMILY:
                    try {
                        PageData.FamilySearchItem item = PageData.FamilySearchItem.parseFrom(i.getData());
                        if (null == item) continue;
                        SearchBean bean = new SearchBean();
                        bean.setType(SearchBean.SearchType.FAMILY);
                        bean.setFamilyItem(item);
                        if (familyList.isEmpty()) {
                            SearchBean b = new SearchBean();
                            b.setType(SearchBean.SearchType.TITLE);
                            b.setKeyword(context.getString(R.string.search_family_title));
                            familyList.add(b);
                        }
                        familyList.add(bean);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                case SEARCH_ITEM_TYPE_ROOM:
                    try {
                        PageData.RoomSearchItem item = PageData.RoomSearchItem.parseFrom(i.getData());
                        if (null == item) continue;
                        SearchBean bean = new SearchBean();
                        bean.setType(SearchBean.SearchType.ROOM);
                        bean.setRoomItem(item);
                        if (roomList.isEmpty()) {
                            SearchBean b = new SearchBean();
                            b.setType(SearchBean.SearchType.TITLE);
                            b.setKeyword(context.getString(R.string.search_room_title));
                            roomList.add(b);
                        }
                        roomList.add(bean);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // The old rows are cleared only after all parsing is done, so displayItems is rebuilt in
        // one step before the adapter is told of the change.
        if (!displayItems.isEmpty()) {
            displayItems.clear();
        }
        if (userList.size() > 0) {
            displayItems.addAll(userList);
        }
        if (roomList.size() > 0) {
            displayItems.addAll(roomList);
        }
        if (familyList.size() > 0) {
            displayItems.addAll(familyList);
        }
        // Rows can move between positions and types, so the whole list is rebound instead of
        // notifying single changes.
        notifyDataSetChanged();
    }

    /**
     * A title with a null keyword is not bound at all, so it keeps whatever text and margin its
     * recycled view had.
     */
    public final void bindTitle(TitleViewHolder holder, SearchBean item, int position) {

        if (holder != null
                && item.getKeyword() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.getTitleText().getLayoutParams();
            // Only the row at position 0 loses its top margin; later titles, such as the room
            // title after the user group, get UI_TEXT_MARGIN to set the groups apart.
            if (position == 0) {
                params.topMargin = 0;
            } else {
                params.topMargin = UI_TEXT_MARGIN;
            }
            // The margin was changed on the existing LayoutParams object in place, so a relayout
            // is requested for recycled views to pick it up.
            holder.getTitleText().requestLayout();
            holder.getTitleText().setText(item.getKeyword());
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindUser(UserViewHolder holder, PageData.UserSearchItem item) {
        if (holder != null && item != null) {
            holder.avatarView.setImageURI(item.getAvatar());
            holder.nicknameText.setText(item.getNickname());
            // Age appears only when a non-empty birthday is present; it is parsed by DateUtils and
            // turned into an age, and otherwise the age view is hidden.
            if (item.hasBirthday() && !TextUtils.isEmpty(item.getBirthday())) {
                String ageText = String.valueOf(DateUtils.getAge(DateUtils.parseDate(item.getBirthday())));
                holder.ageText.setText(ageText);
                holder.ageText.setVisibility(View.VISIBLE);
            } else {
                holder.ageText.setVisibility(View.GONE);
            }
            // The uid is formatted with %s, so its digits show as they are, with no grouping.
            holder.uidText.setText(String.format("%s", item.getUid()));
            holder.levelView.setRank(item.getLevel());

            // The label comes from the server's followed flag at bind time; later taps change it
            // through the callback below.
            if (item.getFollowed()) {
                holder.followButton.setText(context.getString(R.string.user_following));
            } else {
                holder.followButton.setText(context.getString(R.string.follow));
            }
            // The holder keeps its own followed flag because taps change it without touching the
            // protobuf item; onUserFollowClick reads this flag, not the item.
            holder.setFollowed(item.getFollowed());

            // When a pretty uid exists it replaces the plain uid label and value; otherwise the
            // pretty layout is hidden and both plain uid views come back.
            if (item.hasPrettyUid()) {
                holder.getPrettyUidLayout().setVisibility(View.VISIBLE);
                holder.prettyUidText.setText("" + item.getPrettyUid());
                holder.uidLabel.setVisibility(View.GONE);
                holder.uidText.setVisibility(View.GONE);
            } else {
                holder.getPrettyUidLayout().setVisibility(View.GONE);
                holder.uidLabel.setVisibility(View.VISIBLE);
                holder.uidText.setVisibility(View.VISIBLE);
            }

            // The follow button is hidden on the current user's own row.
            if (item.getUid() == UserManager.getInstance().getUserId()) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
            }

            // FamilyUtils.parseTag turns the item's family resource into the tag and background
            // URLs the tag layout needs, next to the tag text.
            if (item.hasFamilyTag()) {
                FamilyBean.Tag tag = FamilyUtils.parseTag(item.getFamilyRes());
                holder.getTagLayout().setFamilyTag(item.getFamilyTag(), tag.tagUrl, tag.bgUrl);
                holder.getTagLayout().setVisibility(View.VISIBLE);
            } else {
                holder.getTagLayout().setVisibility(View.GONE);
            }
            // Built per bind so it holds this holder; the follow flag flips only on success, and
            // on failure the label goes back to the state before the tap.
            FollowCallback followCallback = new FollowCallback() {
                @Override
                public void onFollowResult(long targetUid, boolean succ) {
                    // Follow results are applied inside a Runnable posted to the button, so the
                    // view updates run on the thread that owns the view.
                    holder.followButton.post(new Runnable() {
                        @Override
                        public void run() {
                            if (succ) {
                                holder.setFollowed(!holder.isFollowed());
                                ToastUtils.showText(context.getString(R.string.user_followtoast));
                                holder.followButton.setText(context.getString(R.string.user_following));
                            } else {
                                ToastUtils.showText(context.getString(R.string.user_unfollowtoast));
                                holder.followButton.setText(context.getString(R.string.follow));
                            }
                        }
                    });
                }

                @Override
                public void onUnfollowResult(long targetUid, boolean succ) {
                    // On success the flag flips and the label shows the follow state; on failure
                    // the following label stays.
                    if (succ) {
                        holder.setFollowed(!holder.isFollowed());
                        ToastUtils.showText(context.getString(R.string.user_unfollowtoast));
                        holder.followButton.setText(context.getString(R.string.follow));
                    } else {
                        ToastUtils.showText(context.getString(R.string.user_followtoast));
                        holder.followButton.setText(context.getString(R.string.user_following));
                    }
                }
            };

            // The callback is registered on the shared repository right before each request, so
            // the result reaches the row that was tapped.
            holder.followButton.setOnClickListener(v -> {
                followManager.setCallback(followCallback);
                onUserFollowClick(holder, item, v);
            });

            // The certificate image shows only when a certificate with a picture is present;
            // otherwise it is hidden so a recycled row shows no stale badge.
            if(item.hasMarkCertificate() && item.getMarkCertificate().hasPic()){
                holder.certificateView.setImageURI(item.getMarkCertificate().getPic());
                holder.certificateView.setVisibility(View.VISIBLE);
            } else {
                holder.certificateView.setVisibility(View.GONE);
            }

            // The nobility medal needs both nobility data and its info block; otherwise the view
            // is hidden.
            if (item.hasUserNobility() && item.getUserNobility().hasNobilityInfo()) {
                holder.nobilityView.setImageURI(item.getUserNobility().getNobilityInfo().getNobilityMedal());
                holder.nobilityView.setVisibility(View.VISIBLE);
            } else {
                holder.nobilityView.setVisibility(View.GONE);
            }

            // Tapping anywhere else on the row opens the profile.
            holder.itemView.setOnClickListener(v -> onUserHeadClick(item, v));
        }
    }

    /**
     * Opens the user page with source "search" and logs the tap with the target uid.
     */
    private void onUserHeadClick(PageData.UserSearchItem item, View v) {
        AppRouter.openUserPageFrom("/app/userProfile", item.getUid(), context,"search");
        StatManager.instance.trackEvent("search_head_click",
                new StatEntity("" + item.getUid()));
    }

    /**
     * Chooses the action from the holder's followed flag: not followed sends a follow request
     * right away, followed asks for confirmation first.
     */
    private void onUserFollowClick(UserViewHolder holder, PageData.UserSearchItem item, View v) {
        if (!holder.isFollowed()) {
            followManager.follow(item.getUid(), UserManager.getInstance().getUserId(), 1, "search");
            StatManager.instance.trackEvent("search_button_follow_click",
                    new StatEntity("" + item.getUid(),"follow"));
        } else {
            // The positive action is replaced on every call, so the shared popup unfollows this
            // item's uid; the request and its stat event run only after confirming.
            confirmPopup.setOnPositiveClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmPopup.dismiss();
                    followManager.unfollow(item.getUid(), UserManager.getInstance().getUserId(), "search");
                    StatManager.instance.trackEvent("search_button_unfollow_click",
                            new StatEntity("" + item.getUid(),"unfollow"));
                }
            });
            // The popup is shown at the bottom of the activity, which needs the context to be an
            // AppCompatActivity.
            confirmPopup.showAtLocation((AppCompatActivity)context, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Binds a family row's id, name, avatar, level, tag and join button, and sets the tap actions
     * for the row and the button.
     */
    @SuppressLint("SetTextI18n")
    public final void bindFamily(FamilyViewHolder holder, PageData.FamilySearchItem item) {

        if (holder != null && item != null) {
            // The id is shown as "ID: " plus the family id, e.g. id 1024 gives "ID: 1024".
            SpannableString ssb = new SpannableString(String.format("ID: %s", item.getFamilyId()));
            holder.getIdText().setText(ssb);
            holder.getNameText().setText(item.getFamilyName());
            holder.getAvatarView().setImageURI(item.getAvatar());

            holder.getIdText().setText(ssb);

            // Level is shown as "Lv." plus the number, e.g. level 5 gives "Lv.5".
            holder.getLevelText().setText("Lv." + item.getLevel());

            // The tag is set only when the item has one; the tag layout's visibility is not
            // changed here.
            if (item.hasTag()) {
                FamilyBean.Tag tag = FamilyUtils.parseTag(item.getFamilyRes());
                holder.getTagLayout().setFamilyTag(item.getTag(), tag.tagUrl, tag.bgUrl);
            }

            // The join button is shown, enabled and labelled join only when
            // UserManager.getFollowerCount() returns 0; any other value hides and disables it with
            // the joined label.
            long mfid = UserManager.getInstance().getFollowerCount();
            if (mfid == 0) {
                holder.getJoinButton().setEnabled(true);
                holder.getJoinButton().setVisibility(View.VISIBLE);
                holder.getJoinButton().setText(context.getString(R.string.family_join));
            } else {
                holder.getJoinButton().setEnabled(false);
                holder.getJoinButton().setVisibility(View.GONE);
                holder.getJoinButton().setText(context.getString(R.string.family_joined));
            }

            // Join taps go to onFamilyJoinClick with this holder, so the result updates the button
            // of the tapped row.
            holder.getJoinButton().setOnClickListener(v -> onFamilyJoinClick(item, holder, v));
            holder.itemView.setOnClickListener(v -> {
                AppRouter.openFamilyDetail(item.getFamilyId(),
                        UserManager.getInstance().getUserId());

                StatManager.instance.trackEvent("search_head_click",
                        new StatEntity("" + item.getFamilyId()));
                // Which detail-show event is logged depends on whether
                // UserManager.getFollowerCount() equals this family id; the second event also
                // carries the family id as a string.
                if (UserManager.getInstance().getFollowerCount() == item.getFamilyId()) {
                    StatManager.instance.trackEvent("family_detail_show",
                            new StatEntity("" + item.getFamilyId(),"search", "", item.getFamilyName()));
                } else {
                    StatManager.instance.trackEvent("otherfamily_detail_show",
                            new StatEntity("" + item.getFamilyId(), "search", item.getFamilyId()+"", item.getFamilyName()));
                }
            });
        }
    }

    /**
     * The stat event is logged only when a listener exists, so a tap with no listener has no
     * effect at all.
     */
    private void onRoomHeadClick(PageData.RoomSearchItem item, View v) {
        if (listener != null) {
            listener.onRoomClick(item.getRoomId());
            StatManager.instance.trackEvent("search_head_click",
                    new StatEntity("" + item.getRoomId()));
        }
    }

    /**
     * Binds a room row's name, poster, id, flag, medal, tag, counts and follow button; follow
     * state lives in the holder and changes only when a room request succeeds.
     */
    @SuppressLint("SetTextI18n")
    public final void bindRoom(RoomViewHolder holder, PageData.RoomSearchItem item) {
        if (holder != null && item != null) {
            holder.getNameText().setText(String.format("%s", item.getName()));
            holder.getPosterView().setImageURI(item.getPoster());

            SpannableString ssb = new SpannableString(String.format("ID: %s", item.getRoomId()));
            holder.getIdText().setText(ssb);

            // The empty_text view is cleared on every room bind; in family rows the same id shows
            // the level.
            holder.getEmptyText().setText("");

            holder.getFlagView().setImageURI(item.getFlagUrl());

            // Reads the medal URL from the room level message directly, with no presence check.
            holder.getMedalView().setImageURI(item.getRoomLevel().getMedalUrl());

            if (item.hasFamilyTag()) {
                FamilyBean.Tag tag = FamilyUtils.parseTag(item.getFamilyRes());
                holder.getTagLayout().setFamilyTag(item.getFamilyTag(), tag.tagUrl, tag.bgUrl);
            }

            // Online count and hot points are turned into plain strings by concatenation, e.g. 37
            // gives "37".
            holder.getOnlineCountText().setText("" + item.getOnlineUserNo());

            holder.getHotText().setText("" + item.getHotPoint());

            if (!item.getFollowed()) {
                holder.getFollowButton().setText(context.getString(R.string.follow));
            } else {
                holder.getFollowButton().setText(context.getString(R.string.user_following));
            }

            // Copies the server flag into the holder; the click handler below reads only the
            // holder flag.
            holder.setFollowed(item.getFollowed());

            // Followed rooms ask for confirmation before unfollowing; unfollowed rooms send the
            // follow request at once. Both observe the returned LiveData.
            holder.getFollowButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.isFollowed()) {
                        confirmPopup.setOnPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmPopup.dismiss();
                                // The LiveData is observed with the current activity from
                                // AppActivityManager as lifecycle owner, so the result is
                                // delivered only while that activity is started.
                                LiveData<? extends DataResult> result = roomViewModel.unfollowRoom(UserManager.getInstance().getUserId(), item.getRoomId());
                                result.observe(((AppCompatActivity)AppActivityManager.getInstance().getCurrentActivity()), new Observer<DataResult>() {
                                    @Override
                                    public void onChanged(DataResult dataResult) {
                                        // On success the flag flips and the label reads follow; on
                                        // failure the server error message is shown as a toast and
                                        // the label stays following.
                                        if (dataResult.isSucceed()) {
                                            holder.setFollowed(!holder.isFollowed());
                                            holder.getFollowButton().setText(context.getString(R.string.follow));
                                            ToastUtils.showText(context.getString(R.string.user_unfollowtoast));
                                        } else {
                                            holder.getFollowButton().setText(context.getString(R.string.user_following));
                                            ToastUtils.showText(dataResult.getErrorMessage());
                                        }
                                    }
                                });
                                StatManager.instance.trackEvent("search_button_unfollow_click",
                                        new StatEntity("" + item.getRoomId(),"unfollow"));
                            }
                        });
                        confirmPopup.showAtLocation((AppCompatActivity)context, Gravity.BOTTOM, 0, 0);
                    } else {
                        // Follow path: same observe pattern, and the stat event is logged right
                        // after sending, before the result comes in.
                        LiveData<? extends DataResult> result = roomViewModel.followRoom(UserManager.getInstance().getUserId(), item.getRoomId());
                        result.observe(((AppCompatActivity)AppActivityManager.getInstance().getCurrentActivity()), new Observer<DataResult>() {
                            @Override
                            public void onChanged(DataResult dataResult) {
                                if (dataResult.isSucceed()) {
                                    holder.setFollowed(!holder.isFollowed());
                                    ToastUtils.showText(context.getString(R.string.user_followtoast));
                                    holder.getFollowButton().setText(context.getString(R.string.user_following));
                                } else {
                                    ToastUtils.showText(dataResult.getErrorMessage());
                                    holder.getFollowButton().setText(context.getString(R.string.follow));
                                }
                            }
                        });

                        StatManager.instance.trackEvent("search_button_follow_click",
                                new StatEntity("" + item.getRoomId(),"follow"));
                    }
                }
            });

            // The follow button is hidden when the room's owner is the current user.
            if (item.getOwnerId() == UserManager.getInstance().getUserId()) {
                holder.getFollowButton().setVisibility(View.GONE);
            } else {
                holder.getFollowButton().setVisibility(View.VISIBLE);
            }

            // Row taps go to onRoomHeadClick and so to the outside listener.
            holder.itemView.setOnClickListener(v -> onRoomHeadClick(item, v));
        }
    }

    /**
     * Sends the join request, observes the result on the current activity, and logs the join tap
     * at once, whatever the outcome.
     */
    private void onFamilyJoinClick(PageData.FamilySearchItem item,
            FamilyViewHolder holder, View v) {
        LiveData<? extends DataResult> result = familyViewModel.applyFamily(
                UserManager.getInstance().getUserId(),
                item.getFamilyId());
        result.observe(((AppCompatActivity)AppActivityManager
                        .getInstance().getCurrentActivity()),
                data -> onFamilyJoinResult(holder, data));

        StatManager.instance.trackEvent("search_button_join_click",
                new StatEntity("" + item.getFamilyId()));
    }

    /**
     * Success disables the button and labels it joined; failure re-enables it, restores the join
     * label and toasts the server error.
     */
    private void onFamilyJoinResult(FamilyViewHolder holder, DataResult dataResult) {
        if (dataResult.isSucceed()) {
            holder.getJoinButton().setEnabled(false);
            holder.getJoinButton().setText(context.getString(R.string.family_joined));
            ToastUtils.showText(context.getString(R.string.family_join_success));
        } else {
            holder.getJoinButton().setEnabled(true);
            holder.getJoinButton().setText(context.getString(R.string.family_join));
            ToastUtils.showText(dataResult.getErrorMessage());
        }
    }

    /**
     * Common base with no fields of its own, so onCreateViewHolder can return any of the four
     * holders.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public SearchViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the single text view for a group heading.
     */
    public static class TitleViewHolder extends SearchViewHolder {
        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView)itemView.findViewById(R.id.title);
        }

        public TextView getTitleText() {
            return titleText;
        }
    }

    /**
     * Holds every view of a user row plus the row's current follow flag.
     */
    public static class UserViewHolder extends SearchViewHolder {
        public RelativeLayout contentLayout;
        public AvatarView avatarView;
        public TextView followButton;
        public TextView nicknameText;
        public LevelTextView levelView;
        public TextView ageText;
        public ImageView iconView;
        public SimpleDraweeView bannerView;
        public SimpleDraweeView nobilityView;
        public TextView uidLabel;
        public TextView uidText;
        /**
         * Current follow state for this row; set on bind, flipped on successful follow or
         * unfollow, read by onUserFollowClick.
         */
        public boolean followed;
        public FamilyTagLayout tagLayout;
        public RelativeLayout prettyUidLayout;
        public TextView prettyUidText;
        public SimpleDraweeView certificateView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_avatar);
            followButton = itemView.findViewById(R.id.follow_button);
            nicknameText = itemView.findViewById(R.id.nickname);
            levelView = itemView.findViewById(R.id.level_id);
            ageText = itemView.findViewById(R.id.age_id);
            iconView = itemView.findViewById(R.id.icon);
            nobilityView = itemView.findViewById(R.id.nobility_avatar);
            bannerView = itemView.findViewById(R.id.nobility_banner);
            uidLabel = itemView.findViewById(R.id.uid_label);
            uidText = itemView.findViewById(R.id.uid_id);
            contentLayout = itemView.findViewById(R.id.content_layout);
            tagLayout = itemView.findViewById(R.id.item_search_userlist_family_content);
            prettyUidLayout = itemView.findViewById(R.id.pretty_uid_layout);
            prettyUidText = itemView.findViewById(R.id.pretty_uid);
            certificateView = itemView.findViewById(R.id.user_mark);
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public RelativeLayout getPrettyUidLayout() {
            return prettyUidLayout;
        }

        public FamilyTagLayout getTagLayout() {
            return tagLayout;
        }
    }

    /**
     * Holds a room row's views and its follow state, which works like the flag in UserViewHolder.
     */
    public static class RoomViewHolder extends SearchViewHolder {
        public TextView followButton;
        /**
         * Set from the item on bind and flipped only after a successful follow or unfollow result.
         */
        public boolean followed;
        public TextView nameText;
        public TextView idText;
        public TextView emptyText;
        public SimpleDraweeView posterView;
        public SimpleDraweeView flagView;
        public TextView onlineCountText;
        public TextView hotText;
        public SimpleDraweeView medalView;
        public FamilyTagLayout tagLayout;

        public RoomViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.avatar);
            flagView = itemView.findViewById(R.id.far_flag);
            nameText = itemView.findViewById(R.id.name_text);
            idText = itemView.findViewById(R.id.id_text);
            emptyText = itemView.findViewById(R.id.empty_text);
            hotText = itemView.findViewById(R.id.hot_text);
            followButton = itemView.findViewById(R.id.follow_text);
            tagLayout = (FamilyTagLayout) itemView.findViewById(R.id.item_search_userlist_family_content);
            onlineCountText = itemView.findViewById(R.id.online_count_text);
            medalView = itemView.findViewById(R.id.medal);
        }

        public SimpleDraweeView getMedalView() {
            return medalView;
        }

        public FamilyTagLayout getTagLayout() {
            return tagLayout;
        }

        public TextView getOnlineCountText() {
            return onlineCountText;
        }

        public TextView getHotText() {
            return hotText;
        }

        public TextView getFollowButton() {
            return followButton;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public TextView getNameText() {
            return nameText;
        }

        public SimpleDraweeView getPosterView() {
            return posterView;
        }

        public TextView getIdText() {
            return idText;
        }

        public TextView getEmptyText() {
            return emptyText;
        }

        public SimpleDraweeView getFlagView() {
            return flagView;
        }
    }

    /**
     * Holds a family row's views; it uses the room layout's ids for different roles.
     */
    public static class FamilyViewHolder extends SearchViewHolder {
        public SimpleDraweeView avatarView;
        public TextView nameText;
        public TextView idText;
        public TextView descText;
        public TextView joinButton;
        public FamilyTagLayout tagLayout;
        public TextView levelText;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name_text);
            idText = itemView.findViewById(R.id.id_text);
            // descText is looked up by hot_text, joinButton by follow_text and levelText by
            // empty_text, so the family layout must define those ids.
            descText = itemView.findViewById(R.id.hot_text);
            joinButton = itemView.findViewById(R.id.follow_text);
            tagLayout = itemView.findViewById(R.id.item_search_userlist_family_content);
            levelText = itemView.findViewById(R.id.empty_text);
        }

        public TextView getIdText() {
            return idText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public SimpleDraweeView getAvatarView() {
            return avatarView;
        }

        public TextView getLevelText() {
            return levelText;
        }

        public FamilyTagLayout getTagLayout() {
            return tagLayout;
        }

        public TextView getDescText() {
            return descText;
        }

        public TextView getJoinButton() {
            return joinButton;
        }
    }
}
