/*
 * Feeds a chat room's message list into a RecyclerView, turning each RoomMessage into one of many
 * row layouts chosen by its integer message type. getItemViewType returns that type,
 * onCreateViewHolder inflates the matching layout into a single ViewHolder class, and
 * onBindViewHolder fills only the child views that layout uses. Binding also wires click and
 * long-click listeners to the MsgClick callback and fires analytics events. The rows live in one
 * synchronized list that is also handed out through getList; updateList, updateLists and
 * removeHeadData change it and then call notifyDataSetChanged, while clearList changes it without
 * notifying. Room info and room-owner info are set from outside and are read while binding and at
 * tap time, to show owner badges and to tag analytics events.
 */
package com.dallenia.chatroom.room.view;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.utils.SmoothScrollLayoutManager;
import com.dallenia.chatroom.room.view.seate.SeatAnimationUtils;
import com.dallenia.chatroom.widget.RoomMessageBubbleMessageChildLinearLayout;
import com.dallenia.chatroom.widget.RoomMessageBubbleMessageFrameLayout;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.EmojiType;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextHelper;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.chatroomsignal.widgets.rank.longspan.CustomedLinkMovementMethod;
import com.dallenia.stat.StatEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.chatroom.emoji.TextHighlighter;
import app.context.AppContext;
import app.context.Logger;
import app.gift.GiftIdFormatter;
import app.locale.LocaleManager;
import app.stat2.StatManager;
import app.user.info.UserManager;
import app.util.CollectionUtils;
import chat.util.MagicBoxMessageBuilder;
import chat.util.TextUtil;
import com.opensource.svgaplayer.SVGACallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Upper bound used by getMaxList and removeHeadData, which both keep at most the newest 100
     * messages when they trim. updateList and updateLists do not check it, so the list keeps
     * growing until removeHeadData is called.
     */
    public static final int MAX_MESSAGE_LIST_SIZE = 100;
    /**
     * Number of oldest messages removeHeadData drops when the list is not far enough over
     * MAX_MESSAGE_LIST_SIZE to be cut straight down to it.
     */
    public static final int HEAD_REMOVE_LIST_SIZE = 20;
    /**
     * Cap on how many messages getReportList returns. Its backward scan stops as soon as this many
     * matches are collected.
     */
    public static final int MAX_REPORT_LIST_SIZE = 50;
    /**
     * Set through setRoomInfo. The gift rows (types 4 and 9) need it to be non-null before they
     * send their gift-return analytics events; while it is null those events are skipped.
     */
    private Room.RoomInfo mRoomInfo;
    /**
     * Receiver for user interaction on rows. Most listeners read it when the tap happens, not when
     * the row is bound, so it can be set after rows already exist.
     */
    private MsgClick mMsgClick;
    /**
     * Backing store, oldest message first and newest at the end. The synchronizedList wrapper
     * makes each single call synchronized. getList returns this same object, so callers see and
     * change the adapter's rows directly.
     */
    private List<RoomMessage> list = Collections.synchronizedList(new ArrayList<>());
    /**
     * Its uid is compared with the message sender's uid to decide whether ownerTv, the owner
     * badge, is shown on chat, emoji, lucky-number and game-win rows.
     */
    private User.UserInfo roomOwnerInfo;

    /**
     * Maps one decimal digit to its image. Any value outside 0..9, such as 12 from a three-digit
     * result or a negative quotient, falls back to the zero image.
     */
    private int getResIdForLucky(final int index) {
        switch (index) {
            case 0:
                return R.drawable.slice50_0;
            case 1:
                return R.drawable.slice50_1;
            case 2:
                return R.drawable.slice50_2;
            case 3:
                return R.drawable.slice50_3;
            case 4:
                return R.drawable.slice50_4;
            case 5:
                return R.drawable.slice50_5;
            case 6:
                return R.drawable.slice50_6;
            case 7:
                return R.drawable.slice50_7;
            case 8:
                return R.drawable.slice50_8;
            case 9:
                return R.drawable.slice50_9;
            default:
                return R.drawable.slice50_0;
        }
    }

    /**
     * Forwards a tap on a user to onMsgClickCallback when a callback is registered. Only userInfo
     * reaches the callback.
     */
    private void giftCallback(final long uid, final User.UserInfo userInfo) {
        if (mMsgClick != null) {
            mMsgClick.onMsgClickCallback(userInfo);
        }
    }

    /**
     * Same as giftCallback, but it also passes a source tag to the receiver alongside the user.
     * Callers here pass "giftreturn1" from the gift rows and "newer_giftguide" from the new-user
     * gift row.
     */
    private void giftCallbackWithFrom(final long uid, final User.UserInfo userInfo, final String from) {
        if (mMsgClick != null) {
            mMsgClick.onMsgClickCallbackWithFrom(userInfo, from);
        }
    }

    /**
     * Parses a colour string and returns grey #999999 if Color.parseColor throws. For example,
     * "#12345" has neither 6 nor 8 hex digits, so it falls back to grey. Name colours use this
     * version, so a bad string still gives a visible colour.
     */
    private int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor("#999999");
        }
    }

    /**
     * Variant with a fallback the caller chooses. Callers that pass 0 later treat 0 as "no
     * colour", so a string that parses to fully transparent black (#00000000) behaves exactly like
     * a missing colour.
     */
    private int parseColor(String color, int defaultValue) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Runs as a second step after the per-type binding, which has already set mUserItemContent,
     * and applies the sender's bubble picture to the outer mUserLayout as well. It acts only when
     * user_item_layout in the inflated layout is a RoomMessageBubbleMessageChildLinearLayout and
     * the sender has bubble info. In every other case it returns without changing the row.
     */
    private void setBubbleBg(ViewHolder holder, RoomMessage roomMessage) {
        if (holder == null
                || roomMessage == null
                || roomMessage.getUserInfo() == null
                || !roomMessage.getUserInfo().hasUserChatBubbleInfo()
                || !(holder.mUserLayout instanceof RoomMessageBubbleMessageChildLinearLayout)) {
            return;
        }
        // game result messages keep their own background
        if (roomMessage.getMsgType() != 19) {
            ((RoomMessageBubbleMessageChildLinearLayout) holder.mUserLayout).setVipBg(
                    roomMessage.getUserInfo().getUserChatBubbleInfo().getPic());
        }
    }

    /**
     * Shows a two-digit result as two digit images inside layout_content2, or hides that container
     * when the result is empty or not numeric. Example: "47" gives a=4 and b=7, so in
     * left-to-right locales iv_luck1 shows 4 and iv_luck2 shows 7.
     */
    private void setLuckyNumber(String result, View view) {
        if (TextUtils.isEmpty(result)) {
            Logger.debug("dlmu", "setLuckyNumber hide " + result);
            view.findViewById(R.id.layout_content2).setVisibility(View.GONE);
        } else {
            try {
                // A non-numeric string such as "4a" throws NumberFormatException here. The catch
                // then hides the container instead of leaving earlier digit images on screen.
                int r = Integer.parseInt(result);
                // Tens digit and units digit. A result above 99, such as 123, gives a=12, which
                // getResIdForLucky shows as 0. A single digit such as "7" gives a=0 and b=7, so it
                // shows as 07.
                int a = r / 10;
                int b = r % 10;
                // digit order is swapped for right-to-left layouts
                if (LocaleManager.isArabic(view.getContext())) {
                    ((ImageView) view.findViewById(R.id.iv_luck2)).setImageResource(getResIdForLucky(a));
                    ((ImageView) view.findViewById(R.id.iv_luck1)).setImageResource(getResIdForLucky(b));
                } else {
                    ((ImageView) view.findViewById(R.id.iv_luck1)).setImageResource(getResIdForLucky(a));
                    ((ImageView) view.findViewById(R.id.iv_luck2)).setImageResource(getResIdForLucky(b));
                }
                // The container is made visible only after both images are set. If a lookup throws
                // first, the catch leaves it hidden.
                view.findViewById(R.id.layout_content2).setVisibility(View.VISIBLE);
                Logger.debug("dlmu", "setLuckyNumber end " + result);
            } catch (Exception e) {
                Logger.debug("dlmu", e.getMessage());
                view.findViewById(R.id.layout_content2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empties the shared list but does not notify the adapter. The caller has to notify the
     * adapter itself for the rows to disappear from the screen.
     */
    public void clearList() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * The message type doubles as the view type, so the switch in onCreateViewHolder and the
     * switch in onBindViewHolder must list the same values. A recycled holder is reused only for a
     * message of the same type, so each bind can rely on that type's layout.
     */
    @Override
    public int getItemViewType(int position) {
        RoomMessage message = list.get(position);
        return message.getMsgType();
    }

    /**
     * One holder class serves every layout. The constructor looks up every id any of the layouts
     * might contain, and an id missing from the inflated layout leaves its field null. The binding
     * code therefore touches only the fields that belong to the type it is handling.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mUserLayout;
        public RoomMessageBubbleMessageFrameLayout mUserItemContent;
        public TextView mUserTv;
        public DraweeTextView mLottery;
        public SimpleDraweeView mEmoji;
        public View emojiLayout;
        public TextView mSytemNotice;
        public DraweeTextView tvGiftMsg;
        public TextView mPushTv;
        public TextView mMessageFromTv;
        public TextView mNoticeUpdateTv;
        public TextView mTvNotice;
        public DraweeTextView mMagicBoxTv;
        public TextView mBagGiftSendTv;
        public View mRootView;
        /**
         * Per-holder handler that delays the switch from an animated GIF to its result image. It
         * is cleared on each emoji bind so that a delayed switch left over from a previous message
         * cannot land on a recycled view.
         */
        public Handler mHandler;
        public LevelTextView levelTv;
        public TextView ownerTv;
        public LinearLayout ll_content_root;
        public LinearLayout ll_user_top;

        public TextView mNewUser;
        public AvatarView mNewUserAvatar;
        public LinearLayout mGiftCallback;
        public AvatarView avatarView;

        public TextView tvMatchMsg;
        public TextView tvMatch;

        public SimpleDraweeView ivGameIcon;

        /**
         * For an EMOJI bean it shows the static resource and resets mPlayFinish. For any other
         * bean it enlarges the view to view_dimen_180 and plays gifUrl, or resultGifUrl when there
         * is no gifUrl. With a gifUrl, after 2000 ms it marks the bean finished and shows
         * resultGifUrl. Because mPlayFinish is stored on the bean, a later rebind of the same
         * message skips the animation and shows the result at once.
         */
        private void playEmoji(SimpleDraweeView view, EmojiBean mEmoji) {
            if (mEmoji == null || view == null) {
                return;
            }
            view.setVisibility(View.VISIBLE);
            // Pending posts are dropped before anything new is posted, so the 2-second switch
            // below belongs only to the current bean.
            mHandler.removeCallbacksAndMessages(null);
            if (mEmoji.type == EmojiType.EMOJI) {
                mEmoji.mPlayFinish = false;
                view.clearAnimation();
                view.setImageResource(mEmoji.id);
            } else {

                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                int size = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_180);
                // Layout params are edited in place. The size check avoids rewriting them when the
                // holder is already sized for an animated emoji.
                if (clp.width != size) {
                    clp.width = size;
                    clp.height = size;
                }

                if (!mEmoji.mPlayFinish) {
                    SeatAnimationUtils.playGif(view, !TextUtils.isEmpty(mEmoji.gifUrl) ? mEmoji.gifUrl : mEmoji.resultGifUrl);
                    // Only a gifUrl gets the timed switch. When only resultGifUrl exists it is
                    // already the image being played, mPlayFinish stays false, and each rebind
                    // plays it again.
                    if (!TextUtils.isEmpty(mEmoji.gifUrl)) {
                        mHandler.postDelayed(() -> {
                            mEmoji.mPlayFinish = true;
                            view.setImageURI(mEmoji.resultGifUrl);
                        }, 2000);
                    }
                } else {
                    view.setImageURI(mEmoji.resultGifUrl);
                }
            }
        }

        /**
         * Runs once per inflated view. A Handler built with no arguments is bound to the looper of
         * the thread that creates it, which here is the thread running onCreateViewHolder.
         */
        public ViewHolder(View view) {
            super(view);
            mRootView = view;
            mUserItemContent = view.findViewById(R.id.user_item_content);
            ll_content_root = view.findViewById(R.id.ll_content_root);
            ll_user_top = view.findViewById(R.id.ll_user_top);
            mUserTv = view.findViewById(R.id.user_msg_tv);
            mPushTv = view.findViewById(R.id.room_push_tv);
            mNoticeUpdateTv = view.findViewById(R.id.room_notice_update_tv);
            mMessageFromTv = view.findViewById(R.id.message_from_tv);
            mSytemNotice = view.findViewById(R.id.room_msg_tv);
            mUserLayout = view.findViewById(R.id.user_item_layout);
            mTvNotice = view.findViewById(R.id.tvNotice);
            mEmoji = view.findViewById(R.id.message_emoji);
            emojiLayout = view.findViewById(R.id.emoji_item_layout);
            mLottery = view.findViewById(R.id.tv_lottery_msg);
            tvGiftMsg = view.findViewById(R.id.tv_gift_msg);
            mMagicBoxTv = view.findViewById(R.id.room_magic_box_tv);
            avatarView = view.findViewById(R.id.av_info);
            levelTv = view.findViewById(R.id.level_tv);
            ownerTv = view.findViewById(R.id.is_me);
            mBagGiftSendTv = view.findViewById(R.id.bagGiftSendTv);
            mGiftCallback = view.findViewById(R.id.ll_callback_gift);
            mNewUser = view.findViewById(R.id.tv_new_name);
            mNewUserAvatar = view.findViewById(R.id.av_new_send_avatar);
            tvMatchMsg = view.findViewById(R.id.tv_match_msg);
            tvMatch = view.findViewById(R.id.tv_match);
            ivGameIcon = view.findViewById(R.id.iv_game);
            mHandler = new Handler();
        }
    }

    /**
     * Callback surface for the host screen. onMsgClickCallback receives a user to open,
     * onMsgLongClick receives a uid and nickname, and onReportLongClick receives the row's content
     * view and its message. The remaining methods are plain triggers, except onGameWinClick, which
     * receives a game URL.
     */
    public interface MsgClick {
        void onMsgClickCallback(User.UserInfo userInfo);

        void onMsgClickCallbackWithFrom(User.UserInfo userInfo, String from);

        void onMsgLongClick(long uid, String userName);

        void onMatchClick();

        void onMsgLuckyClick();

        void onSendGiftClick();

        void onReportLongClick(View view, RoomMessage roomMessage);

        void onGameWinClick(String url);
    }

    public void setCallback(MsgClick msgClick) {
        mMsgClick = msgClick;
    }

    /**
     * Returns the live synchronized list, not a copy. Adding or removing through it changes what
     * the adapter shows, and the caller must then notify the adapter itself.
     */
    public List<RoomMessage> getList() {
        return list;
    }

    /**
     * Fills the holder according to the message type, then runs setBubbleBg. Every listener is
     * reassigned on each bind because holders are recycled: the lambdas capture this roomMessage,
     * and an old listener would act on whatever message the view showed before. A type with no
     * case here binds nothing. Analytics "show" events fire during binding, so they repeat each
     * time the row is rebound, and notifyDataSetChanged in updateList rebinds every visible row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoomMessage roomMessage = list.get(position);
        switch (roomMessage.getMsgType()) {
            // 系统通知消息
            case 0:
                // Types 0 and 5 bind the same way: only the plain content string is shown in
                // room_msg_tv.
                holder.mSytemNotice.setText(roomMessage.getContent());
                break;
            // 系统Notice消息
            case 5:
                holder.mSytemNotice.setText(roomMessage.getContent());
                break;
            // 用户普通聊天信息
            case 1:
                // Stays null unless the message mentions a user. Only the first entry of
                // atUserInfo is used, both for the highlighted mention text and for the mention
                // click below.
                String content = null;
                if (roomMessage.getMessage().atUserInfo != null && roomMessage.getMessage().atUserInfo.size() > 0) {
                    content = AppContext.getContext().getString(R.string.crs_at_user, TextUtil.replaceNewlines(roomMessage.getMessage().atUserInfo.get(0).getNickname()));

                }
                // highlightKeyword marks the mention text inside the message body and sends a tap
                // on it to the click callback, which opens the first mentioned user.
                holder.mUserTv.setText(TextHighlighter.highlightKeyword(roomMessage.getMessage().content, content, holder.mUserTv, new TextHighlighter.ClickCallback() {
                    @Override
                    public void click() {
                        if (mMsgClick != null) {
                            mMsgClick.onMsgClickCallback(roomMessage.getMessage().atUserInfo.get(0));
                        }
                    }
                }));

                if (roomMessage.getUserInfo() != null) {
                    holder.avatarView.setImageURI(roomMessage.getUserInfo().getAvatar());
                    if (roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasContentColor()) {
                        // A bubble content colour that fails to parse falls back to white, the
                        // same as having no content colour at all.
                        holder.mUserTv.setTextColor(parseColor(roomMessage.getUserInfo().getUserChatBubbleInfo().getContentColor(), Color.WHITE));
                    } else {
                        //text color with full alpha
                        holder.mUserTv.setTextColor(Color.WHITE);
                    }
                    holder.levelTv.setVisibility(View.VISIBLE);
                    holder.levelTv.setRank(roomMessage.getFromLevel());
                    holder.levelTv.setVipRank(roomMessage.getUserInfo().getVipLevel());

                    // ownerTv's visibility must be settled before the name string is built below,
                    // because that visibility is passed as the last argument of getLevelString.
                    if (roomOwnerInfo != null && roomOwnerInfo.hasUid() && roomOwnerInfo.getUid() == roomMessage.getUserInfo().getUid()) {
                        holder.ownerTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.ownerTv.setVisibility(View.GONE);
                    }
                    String nobilityPic = "";
                    if (roomMessage.getUserInfo().hasUserNobility() && roomMessage.getUserInfo().getUserNobility().hasNobilityInfo()) {
                        nobilityPic = roomMessage.getUserInfo().getUserNobility().getNobilityInfo().getNobilityMedal();
                    }
                    String bubbleId = null;
                    if (roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasPic()) {
                        bubbleId = roomMessage.getUserInfo().getUserChatBubbleInfo().getPic();
                    }
                    holder.mUserItemContent.setVipBg(bubbleId);

                    // 0 means no custom name colour. A bad colour string gives grey from the
                    // one-argument parseColor, not 0.
                    int userNameColor = roomMessage.getUserInfo().hasUserChatBubbleInfo()
                            && roomMessage.getUserInfo().getUserChatBubbleInfo().hasNameColor() ? parseColor(roomMessage.getUserInfo().getUserChatBubbleInfo().getNameColor()) : 0;
                    String marketCerticate = roomMessage.getUserInfo().hasMarkCertificate() ? roomMessage.getUserInfo().getMarkCertificate().getPic() : "";
                    holder.mMessageFromTv.setText(LevelTextHelper.INSTANCE.getLevelString(roomMessage.getMessage().fromName, Color.WHITE, roomMessage.getUserInfo().hasLiangNumber(), marketCerticate, userNameColor, nobilityPic, false, roomMessage.getUserInfo().getFresh2(), roomMessage.getUserInfo().getHasCoinClick(), roomMessage.getUserInfo().getHasBeenOnMic(), roomMessage.getUserInfo().getTaillightsList(), holder.ownerTv.getVisibility() == View.VISIBLE));
                } else {
                    // Without sender info, the row resets every styled part a recycled holder
                    // might still carry: text colour, name text, bubble, owner badge and level.
                    holder.mUserTv.setTextColor(Color.WHITE);
                    holder.mMessageFromTv.setText(LevelTextHelper.INSTANCE.getLevelString(roomMessage.getMessage().fromName, Color.WHITE));
                    holder.mUserItemContent.setVipBg(null);
                    holder.ownerTv.setVisibility(View.GONE);
                    holder.levelTv.setVisibility(View.GONE);
                }
                // The long press reports the message by passing ll_content_root with it. Returning
                // true consumes the long press, so no tap follows it.
                holder.mUserTv.setOnLongClickListener((View.OnLongClickListener) view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onReportLongClick(holder.ll_content_root, roomMessage);
                    }
                    return true;
                });
                // Taps on the name area and the avatar open the user in getMessage().userInfo. The
                // long press on the name area passes that same user's uid and nickname.
                holder.ll_user_top.setOnClickListener(view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgClickCallback(roomMessage.getMessage().userInfo);
                    }
                });
                holder.avatarView.setOnClickListener(view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgClickCallback(roomMessage.getMessage().userInfo);
                    }
                });
                holder.ll_user_top.setOnLongClickListener((View.OnLongClickListener) view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgLongClick(roomMessage.getMessage().userInfo.getUid(), roomMessage.getMessage().userInfo.getNickname());
                    }
                    return true;
                });
                break;
            // 频道推广信息
            case 2:
            // Types 2 and 13 inflate different layouts, but both contain room_push_tv and share
            // this binding.
            case 13:
                holder.mPushTv.setText(roomMessage.getContent());
                break;
            // 频道公告变更通知
            case 3:
                holder.mNoticeUpdateTv.setText(roomMessage.getContent());
                break;
            // 频道消息-送礼信息
            case 4:
                // A single-recipient gift is wrapped into one-element lists so that it can use the
                // same getGiftMessage builder as the multi-recipient type 9.
                RoomMessage.GiftMsg giftMessage = roomMessage.getGiftMessage();
                final List<Long> toUids = new ArrayList<>();
                toUids.add(giftMessage.toUid);
                final List<String> toNames = new ArrayList<>();
                toNames.add(giftMessage.toName);
                final List<User.UserInfo> toUserInfos = new ArrayList<>();
                toUserInfos.add(giftMessage.targetUserInfo);

                String giftMsgBubbleId = null;
                if (null != giftMessage.fromUserInfo && giftMessage.fromUserInfo.hasUserChatBubbleInfo() && giftMessage.fromUserInfo.getUserChatBubbleInfo().hasPic()) {
                    giftMsgBubbleId = giftMessage.fromUserInfo.getUserChatBubbleInfo().getPic();
                }
                holder.mUserItemContent.setVipBg(giftMsgBubbleId);

                // 0 stands for "no content colour". In that case the builder gets color_white_p60
                // as the first colour and white as the second; otherwise it gets the parsed colour
                // for both.
                int giftTextColor = 0;
                if (null != giftMessage.fromUserInfo && giftMessage.fromUserInfo.hasUserChatBubbleInfo() && giftMessage.fromUserInfo.getUserChatBubbleInfo().hasContentColor()) {
                    giftTextColor = parseColor(giftMessage.fromUserInfo.getUserChatBubbleInfo().getContentColor(), 0);
                }
                // The span listener given to the builder has empty bodies. Opening the sender and
                // tracking the click both happen in the listener set on tvGiftMsg itself.
                holder.tvGiftMsg.setText(LevelTextHelper.INSTANCE.getGiftMessage(giftMessage.giftIcon, giftMessage.giftNum, giftMessage.fromUid, giftMessage.fromName, giftMessage.fromUserInfo, toUids, toNames, toUserInfos, new LevelTextHelper.ClickListener() {
                    @Override
                    public void click(long uid, User.UserInfo userInfo) {
                    }

                    @Override
                    public void onLongClick(long uid, User.UserInfo userInfo) {

                    }
                }, giftTextColor == 0 ? AppContext.getContext().getResources().getColor(R.color.color_white_p60) : giftTextColor, giftTextColor == 0 ? Color.WHITE : giftTextColor));
                // A TextView needs a link-style movement method for its clickable spans to react
                // to touches, so one is set on every bind.
                holder.tvGiftMsg.setMovementMethod(CustomedLinkMovementMethod.getInstance());
                if (null != giftMessage.fromUserInfo && giftMessage.fromUserInfo.hasUserChatBubbleInfo() && giftMessage.fromUserInfo.getUserChatBubbleInfo().hasNameColor()) {
                    holder.tvGiftMsg.setTextColor(parseColor(giftMessage.fromUserInfo.getUserChatBubbleInfo().getNameColor()));
                } else {
                    holder.tvGiftMsg.setTextColor(holder.tvGiftMsg.getContext().getResources().getColor(R.color.color_white_p60));
                }
                // The gift-return panel is always hidden for this type.
                holder.mGiftCallback.setVisibility(View.GONE);
                // A tap opens the sender with the source tag "giftreturn1". The click event is
                // tracked only when the current user is one of the recipients and both the room
                // and the sender are known. The loop breaks at the first match, so the event fires
                // once per tap.
                holder.tvGiftMsg.setOnClickListener(view -> {
                    if (mMsgClick != null && giftMessage.fromUserInfo != null) {
                        giftCallbackWithFrom(giftMessage.fromUserInfo.getUid(), giftMessage.fromUserInfo, "giftreturn1");
                    }

                    for (Long toUid : toUids) {
                        if (toUid == UserManager.getInstance().getUserId() && mRoomInfo != null && giftMessage.fromUserInfo != null) {
                            StatManager.INSTANCE.trackEvent("voiceroom_giftreturn_click", new StatEntity(mRoomInfo.getRoomId() + "", giftMessage.fromUserInfo.getUid() + "", GiftIdFormatter.INSTANCE.formatLongId(giftMessage.giftId) + ""));
                            break;
                        }
                    }
                });
                // Returns false, so the long press is not consumed and the tap listener can still
                // run when the finger lifts.
                holder.tvGiftMsg.setOnLongClickListener(view -> {
                    if (mMsgClick != null && giftMessage.fromUserInfo != null) {
                        mMsgClick.onMsgLongClick(giftMessage.fromUserInfo.getUid(), giftMessage.fromUserInfo.getNickname());
                    }
                    return false;
                });

                // Sends the show event under the same recipient check, and it fires on every bind
                // of this row.
                for (Long toUid : toUids) {
                    if (toUid == UserManager.getInstance().getUserId() && mRoomInfo != null && giftMessage.fromUserInfo != null) {
                        StatManager.INSTANCE.trackEvent("voiceroom_giftreturn_show", new StatEntity(mRoomInfo.getRoomId() + "", giftMessage.fromUserInfo.getUid() + "", GiftIdFormatter.INSTANCE.formatLongId(giftMessage.giftId) + ""));
                        break;
                    }
                }
                break;
            // 用户本人加入频道通知
            case 6:
                // Join notice. Name colour, certificate icon, medal and bubble come from the
                // joining user. The text colour comes from the bubble's content colour, falling
                // back to color_white_p60 when it is unset or parses to 0.
                if (roomMessage.getUserInfo() != null) {
                    String userNobilityRes = "";
                    if (roomMessage.getUserInfo().hasUserNobility() && roomMessage.getUserInfo().getUserNobility().hasNobilityInfo()) {
                        userNobilityRes = roomMessage.getUserInfo().getUserNobility().getNobilityInfo().getNobilityMedal();
                    }
                    String userJoinBubbleId = null;
                    if (roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasPic()) {
                        userJoinBubbleId = roomMessage.getUserInfo().getUserChatBubbleInfo().getPic();
                    }
                    holder.mUserItemContent.setVipBg(userJoinBubbleId);
                    int userJoinNameColor = roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasNameColor() ? parseColor(roomMessage.getUserInfo().getUserChatBubbleInfo().getNameColor()) : 0;
                    String userJoinLiangIcon = roomMessage.getUserInfo().hasMarkCertificate() ? roomMessage.getUserInfo().getMarkCertificate().getPic() : "";
                    int userJoinLoomTextColor = 0;
                    if (roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasContentColor()) {
                        userJoinLoomTextColor = parseColor(roomMessage.getUserInfo().getUserChatBubbleInfo().getContentColor(), 0);
                    }
                    holder.mTvNotice.setText(LevelTextHelper.INSTANCE.getJoinRoomString(roomMessage.getContent(), Color.WHITE, roomMessage.getUserInfo().hasLiangNumber(), userJoinLiangIcon, userJoinNameColor, userNobilityRes, userJoinLoomTextColor == 0 ? AppContext.getContext().getResources().getColor(R.color.color_white_p60) : userJoinLoomTextColor, roomMessage.getUserInfo().getFresh2(), roomMessage.getUserInfo().getHasCoinClick(), roomMessage.getUserInfo().getHasBeenOnMic(), roomMessage.getUserInfo().getTaillightsList()));
                } else {
                    holder.mTvNotice.setText(LevelTextHelper.INSTANCE.getJoinRoomString(roomMessage.getContent(), Color.WHITE));
                    holder.mUserItemContent.setVipBg(null);
                }
                // The tap and the long press act only if the message carries a user, and that is
                // checked when the tap happens.
                holder.mTvNotice.setOnClickListener(view -> {
                    if (mMsgClick != null && roomMessage.getUserInfo() != null) {
                        mMsgClick.onMsgClickCallback(roomMessage.getUserInfo());
                    }
                });
                holder.mTvNotice.setOnLongClickListener(view -> {
                    if (mMsgClick != null && roomMessage.getUserInfo() != null) {
                        mMsgClick.onMsgLongClick(roomMessage.getUserInfo().getUid(), roomMessage.getUserInfo().getNickname());
                    }
                    return true;
                });
                break;
            // 用户表情消息
            case 7:
                if (roomMessage.getUserInfo() != null) {
                    holder.avatarView.setImageURI(roomMessage.getUserInfo().getAvatar());
                    String userEmojiNobilityRes = "";
                    if (roomMessage.getUserInfo().hasUserNobility() && roomMessage.getUserInfo().getUserNobility().hasNobilityInfo()) {
                        userEmojiNobilityRes = roomMessage.getUserInfo().getUserNobility().getNobilityInfo().getNobilityMedal();
                    }
                    holder.levelTv.setVisibility(View.VISIBLE);
                    holder.levelTv.setRank(roomMessage.getFromLevel());
                    holder.levelTv.setVipRank(roomMessage.getUserInfo().getVipLevel());

                    if (roomOwnerInfo != null && roomOwnerInfo.hasUid() && roomOwnerInfo.getUid() == roomMessage.getUserInfo().getUid()) {
                        holder.ownerTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.ownerTv.setVisibility(View.GONE);
                    }
                    String pic = null;
                    if (roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasPic()) {
                        pic = roomMessage.getUserInfo().getUserChatBubbleInfo().getPic();
                    }
                    holder.mUserItemContent.setVipBg(pic);
                    int userEmojiNameColor = 0;
                    if (roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasNameColor()) {
                        userEmojiNameColor = parseColor(roomMessage.getUserInfo().getUserChatBubbleInfo().getNameColor());
                    }
                    String userEmojiLiangIcon = roomMessage.getUserInfo().hasMarkCertificate() ? roomMessage.getUserInfo().getMarkCertificate().getPic() : "";
                    // The sender name here comes from the emoji payload (getEmoji().fromName),
                    // while type 1 reads it from getMessage().
                    holder.mMessageFromTv.setText(LevelTextHelper.INSTANCE.getLevelString(roomMessage.getEmoji().fromName, Color.WHITE, roomMessage.getUserInfo().hasLiangNumber(), userEmojiLiangIcon, userEmojiNameColor, userEmojiNobilityRes, false, roomMessage.getUserInfo().getFresh2(), roomMessage.getUserInfo().getHasCoinClick(), roomMessage.getUserInfo().getHasBeenOnMic(), roomMessage.getUserInfo().getTaillightsList(), holder.ownerTv.getVisibility() == View.VISIBLE));
                } else {
                    holder.mMessageFromTv.setText(LevelTextHelper.INSTANCE.getLevelString(roomMessage.getEmoji().fromName, Color.WHITE));
                    holder.mUserItemContent.setVipBg(null);
                    holder.ownerTv.setVisibility(View.GONE);
                    holder.levelTv.setVisibility(View.GONE);
                }

                // GIF beans go through playEmoji. Any other bean shrinks the view back to
                // view_dimen_84, which matters when the holder last showed a 180-size GIF, and
                // clears any pending GIF switch before showing the static resource.
                EmojiBean mEmoji = roomMessage.getEmoji().bean;
                if (mEmoji != null) {
                    if (mEmoji.type == EmojiType.GIF) {
                        holder.playEmoji(holder.mEmoji, mEmoji);
                    } else {

                        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) holder.mEmoji.getLayoutParams();
                        int size = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_84);
                        if (clp.width != size) {
                            clp.width = size;
                            clp.height = size;
                        }
                        holder.mHandler.removeCallbacksAndMessages(null);
                        holder.mEmoji.setImageResource(mEmoji.id);
                    }
                }
                // Taps and the long press use the user stored in the emoji payload, not
                // getUserInfo().
                holder.emojiLayout.setOnClickListener(v -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgClickCallback(roomMessage.getEmoji().userInfo);
                    }
                });
                holder.avatarView.setOnClickListener(view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgClickCallback(roomMessage.getEmoji().userInfo);
                    }
                });
                holder.emojiLayout.setOnLongClickListener(view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgLongClick(roomMessage.getEmoji().userInfo.getUid(), roomMessage.getEmoji().userInfo.getNickname());
                    }
                    return true;
                });
                break;
            // 用户幸运转盘中奖
            case 8:
                // When the prize, its gift or the user is missing, this returns straight out of
                // onBindViewHolder, so setBubbleBg at the end is skipped as well.
                if (roomMessage.getPrizeItem() == null || roomMessage.getPrizeItem().getGift() == null || roomMessage.getUserInfo() == null) {
                    return;
                }
                int lotteryTextLevelColor = roomMessage.getUserInfo() != null && roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasNameColor() ? parseColor(roomMessage.getUserInfo().getUserChatBubbleInfo().getNameColor()) : 0;
                // lotteryImageSize holds the parsed content colour, or 0 if there is none. It
                // picks the two colours passed last to getLotteryMessage in the same way as the
                // gift rows do.
                int lotteryImageSize = 0;
                if (roomMessage.getUserInfo() != null && roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasContentColor()) {
                    lotteryImageSize = parseColor(roomMessage.getUserInfo().getUserChatBubbleInfo().getContentColor(), 0);
                }
                // Unlike type 4, the spans here are live. A tap opens the tapped user through
                // giftCallback, and a long press passes the uid and nickname.
                holder.mLottery.setText(LevelTextHelper.INSTANCE.getLotteryMessage(roomMessage.getPrizeItem().getGift().getSnapUrl(), roomMessage.getPrizeItem().getCount(), roomMessage.getUserInfo().getNickname(), roomMessage.getUserInfo(), lotteryTextLevelColor, new LevelTextHelper.ClickListener() {
                    @Override
                    public void click(long uid, User.UserInfo userInfo) {
                        giftCallback(uid, userInfo);
                    }

                    @Override
                    public void onLongClick(long uid, User.UserInfo userInfo) {
                        if (mMsgClick != null) {
                            mMsgClick.onMsgLongClick(uid, userInfo.getNickname());
                        }
                    }
                }, lotteryImageSize == 0 ? AppContext.getContext().getResources().getColor(R.color.color_white_p60) : lotteryImageSize, lotteryImageSize == 0 ? Color.WHITE : lotteryImageSize));
                holder.mLottery.setMovementMethod(CustomedLinkMovementMethod.getInstance());

                String lotteryBubbleId = null;
                if (roomMessage.getUserInfo() != null && roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasPic()) {
                    lotteryBubbleId = roomMessage.getUserInfo().getUserChatBubbleInfo().getPic();
                }
                holder.mUserItemContent.setVipBg(lotteryBubbleId);
                break;
            // 频道消息-多人送礼信息
            case 9:
                // Multi-recipient gift. The recipient lists come straight from the message. A span
                // tap opens the sender, not the tapped user, with the source tag "giftreturn1"; a
                // span long press uses the tapped user.
                RoomMessage.GiftMsg multiGiftMessage = roomMessage.getGiftMessage();
                int multiGiftTextColor = 0;
                if (null != multiGiftMessage.fromUserInfo && multiGiftMessage.fromUserInfo.hasUserChatBubbleInfo() && multiGiftMessage.fromUserInfo.getUserChatBubbleInfo().hasContentColor()) {
                    multiGiftTextColor = parseColor(multiGiftMessage.fromUserInfo.getUserChatBubbleInfo().getContentColor(), 0);
                }
                holder.tvGiftMsg.setText(LevelTextHelper.INSTANCE.getGiftMessage(multiGiftMessage.giftIcon, multiGiftMessage.giftNum, multiGiftMessage.fromUid, multiGiftMessage.fromName, multiGiftMessage.fromUserInfo, multiGiftMessage.toUids, multiGiftMessage.toNames, multiGiftMessage.targetUserInfos, new LevelTextHelper.ClickListener() {
                    @Override
                    public void click(long uid, User.UserInfo userInfo) {
                        if (multiGiftMessage.fromUserInfo != null) {
                            giftCallbackWithFrom(multiGiftMessage.fromUserInfo.getUid(), multiGiftMessage.fromUserInfo, "giftreturn1");
                        }
                    }

                    @Override
                    public void onLongClick(long uid, User.UserInfo userInfo) {
                        if (mMsgClick != null) {
                            mMsgClick.onMsgLongClick(uid, userInfo.getNickname());
                        }
                    }
                }, multiGiftTextColor == 0 ? AppContext.getContext().getResources().getColor(R.color.color_white_p60) : multiGiftTextColor, multiGiftTextColor == 0 ? Color.WHITE : multiGiftTextColor));
                holder.tvGiftMsg.setMovementMethod(CustomedLinkMovementMethod.getInstance());

                String multiGiftBubbleId = null;
                if (null != multiGiftMessage.fromUserInfo && multiGiftMessage.fromUserInfo.hasUserChatBubbleInfo() && multiGiftMessage.fromUserInfo.getUserChatBubbleInfo().hasPic()) {
                    multiGiftBubbleId = multiGiftMessage.fromUserInfo.getUserChatBubbleInfo().getPic();
                }
                holder.mUserItemContent.setVipBg(multiGiftBubbleId);
                if (null != multiGiftMessage.fromUserInfo && multiGiftMessage.fromUserInfo.hasUserChatBubbleInfo() && multiGiftMessage.fromUserInfo.getUserChatBubbleInfo().hasNameColor()) {
                    holder.tvGiftMsg.setTextColor(parseColor(multiGiftMessage.fromUserInfo.getUserChatBubbleInfo().getNameColor()));
                } else {
                    holder.tvGiftMsg.setTextColor(holder.tvGiftMsg.getContext().getResources().getColor(R.color.color_white_p60));
                }
                // Here the click event sits inside the callback check, so no click analytics are
                // sent while mMsgClick is null. The show event below has no such condition.
                holder.tvGiftMsg.setOnClickListener(view -> {
                    if (mMsgClick != null && multiGiftMessage.fromUserInfo != null) {
                        giftCallbackWithFrom(multiGiftMessage.fromUserInfo.getUid(), multiGiftMessage.fromUserInfo, "giftreturn1");
                        for (Long toUid : multiGiftMessage.toUids) {
                            if (toUid == UserManager.getInstance().getUserId() && mRoomInfo != null && multiGiftMessage.fromUserInfo != null) {
                                StatManager.INSTANCE.trackEvent("voiceroom_giftreturn_click", new StatEntity(mRoomInfo.getRoomId() + "", multiGiftMessage.fromUserInfo.getUid() + "", GiftIdFormatter.INSTANCE.formatLongId(multiGiftMessage.giftId) + ""));
                                break;
                            }
                        }
                    }
                });

                for (Long toUid : multiGiftMessage.toUids) {
                    if (toUid == UserManager.getInstance().getUserId() && mRoomInfo != null && multiGiftMessage.fromUserInfo != null) {
                        StatManager.INSTANCE.trackEvent("voiceroom_giftreturn_show", new StatEntity(mRoomInfo.getRoomId() + "", multiGiftMessage.fromUserInfo.getUid() + "", GiftIdFormatter.INSTANCE.formatLongId(multiGiftMessage.giftId) + ""));
                        break;
                    }
                }
                break;
            // 频道魔盒中奖信息
            case 11:
                // The builder returns clickable spans that hand a user to onMsgClickCallback.
                // LinkMovementMethod is what lets those spans receive taps.
                holder.mMagicBoxTv.setText(MagicBoxMessageBuilder.buildMagicBoxMessage(roomMessage.getMagicBox(), user -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgClickCallback(user);
                    }
                }));
                holder.mMagicBoxTv.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            // 频道消息-欢迎语
            case 14:
                // Without a chat payload, only the plain join-style text is shown and the user
                // styling is reset.
                if (roomMessage.getMessage() == null) {
                    holder.mUserItemContent.setVipBg(null);
                    holder.ownerTv.setVisibility(View.GONE);
                    holder.levelTv.setVisibility(View.GONE);
                    holder.mTvNotice.setText(LevelTextHelper.INSTANCE.getJoinRoomString(roomMessage.getContent(), Color.WHITE));
                    holder.mUserItemContent.setVipBg(null);
                    break;
                }

                // The user row shows getMessage().userInfo, while the notice line below uses
                // getUserInfo(). The code reads the two separately and never compares them.
                User.UserInfo user = roomMessage.getMessage().userInfo;
                if (user != null) {
                    holder.avatarView.setImageURI(user.getAvatar());
                    holder.levelTv.setVisibility(View.VISIBLE);
                    holder.levelTv.setRank(user.getLevel().getLevel());
                    holder.levelTv.setVipRank(user.getVipLevel());

                    // The badge is always visible for this type. The owner gets rc_room_owner and
                    // an enabled badge; anyone else gets host_set and a disabled badge.
                    holder.ownerTv.setVisibility(View.VISIBLE);
                    if (roomOwnerInfo != null && user.getUid() == (roomOwnerInfo.getUid())) {
                        holder.ownerTv.setText(R.string.rc_room_owner);
                        holder.ownerTv.setEnabled(true);
                    } else {
                        holder.ownerTv.setText(R.string.host_set);
                        holder.ownerTv.setEnabled(false);
                    }

                    String roomWelcomeNobilityRes = "";
                    if (user.hasUserNobility() && user.getUserNobility().hasNobilityInfo()) {
                        roomWelcomeNobilityRes = user.getUserNobility().getNobilityInfo().getNobilityMedal();
                    }

                    String roomWelcomeBubbleId = null;
                    if (user.hasUserChatBubbleInfo() && user.getUserChatBubbleInfo().hasPic()) {
                        roomWelcomeBubbleId = user.getUserChatBubbleInfo().getPic();
                    }
                    holder.mUserItemContent.setVipBg(roomWelcomeBubbleId);
                    int roomWelcomeNameColor = user.hasUserChatBubbleInfo() && user.getUserChatBubbleInfo().hasNameColor() ? parseColor(user.getUserChatBubbleInfo().getNameColor()) : 0;
                    String roomWelcomeLiangIcon = user.hasMarkCertificate() ? user.getMarkCertificate().getPic() : "";
                    holder.mMessageFromTv.setText(LevelTextHelper.INSTANCE.getLevelString(user.getNickname(), Color.WHITE, user.hasLiangNumber(), roomWelcomeLiangIcon, roomWelcomeNameColor, roomWelcomeNobilityRes, false, user.getFresh2(), user.getHasCoinClick(), user.getHasBeenOnMic(), user.getTaillightsList(), holder.ownerTv.getVisibility() == View.VISIBLE));
                } else {
                    holder.mUserItemContent.setVipBg(null);
                    holder.ownerTv.setVisibility(View.GONE);
                    holder.levelTv.setVisibility(View.GONE);
                }

                if (roomMessage.getUserInfo() != null) {
                    // The coloured span covers the nickname length plus 1 characters from the
                    // start; for "Ann" that is characters 0 to 3. It lines up with the name only
                    // if the room_welcome format begins with the nickname.
                    String welcomeString = holder.itemView.getContext().getString(R.string.room_welcome, roomMessage.getUserInfo().getNickname(), roomMessage.getContent());
                    SpannableStringBuilder html = new SpannableStringBuilder(welcomeString);
                    html.setSpan(new ForegroundColorSpan(Color.parseColor("#8C75FF")), 0,
                            roomMessage.getUserInfo().getNickname().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvNotice.setText(html);
                } else {
                    holder.mTvNotice.setText(LevelTextHelper.INSTANCE.getJoinRoomString(roomMessage.getContent(), Color.WHITE));
                    holder.mUserItemContent.setVipBg(null);
                }


                // Every tap target in this row also sends voiceroom_at_notice_click with the
                // sender uid (empty when there is no user) and the room id from the message's own
                // room info, not from mRoomInfo.
                holder.mMessageFromTv.setOnClickListener(view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgClickCallback(roomMessage.getMessage().userInfo);
                    }
                    StatManager.INSTANCE.trackEvent("voiceroom_at_notice_click", new StatEntity(user != null ? "" + user.getUid() : "", roomMessage.getRoomInfo().getRoomId() + ""));
                });

                holder.avatarView.setOnClickListener(view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgClickCallback(roomMessage.getMessage().userInfo);
                    }
                    StatManager.INSTANCE.trackEvent("voiceroom_at_notice_click", new StatEntity(user != null ? "" + user.getUid() : "", roomMessage.getRoomInfo().getRoomId() + ""));
                });
                holder.mMessageFromTv.setOnLongClickListener((View.OnLongClickListener) view -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgLongClick(roomMessage.getMessage().userInfo.getUid(), roomMessage.getMessage().userInfo.getNickname());
                    }
                    StatManager.INSTANCE.trackEvent("voiceroom_at_notice_click", new StatEntity(user != null ? "" + user.getUid() : "", roomMessage.getRoomInfo().getRoomId() + ""));
                    return true;
                });
                holder.mTvNotice.setOnClickListener(view -> {
                    if (roomMessage.getUserInfo() != null && roomMessage.getUserInfo() != null) {
                        if (mMsgClick != null) {
                            mMsgClick.onMsgClickCallback(roomMessage.getUserInfo());
                        }
                    }
                    StatManager.INSTANCE.trackEvent("voiceroom_at_notice_click", new StatEntity(user != null ? "" + user.getUid() : "", roomMessage.getRoomInfo().getRoomId() + ""));
                });
                // Fires on every bind of this row.
                StatManager.INSTANCE.trackEvent("voiceroom_at_notice_show", new StatEntity(user != null ? "" + user.getUid() : "", roomMessage.getRoomInfo().getRoomId() + ""));
                break;
            // 频道消息-幸运数字结果通知
            case 15:

                // Lucky-number result. The level falls back to 0 when the user has no level
                // object, and no nobility medal is passed to the name.
                if (roomMessage.getUserInfo() != null) {
                    holder.avatarView.setImageURI(roomMessage.getUserInfo().getAvatar());
                    holder.levelTv.setVisibility(View.VISIBLE);
                    int luckyLevel = roomMessage.getUserInfo().getLevel() != null ? roomMessage.getUserInfo().getLevel().getLevel() : 0;
                    holder.levelTv.setRank(luckyLevel);
                    holder.levelTv.setVipRank(roomMessage.getUserInfo().getVipLevel());

                    if (roomOwnerInfo != null && roomOwnerInfo.hasUid() && roomOwnerInfo.getUid() == roomMessage.getUserInfo().getUid()) {
                        holder.ownerTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.ownerTv.setVisibility(View.GONE);
                    }
                    String luckyPic = null;
                    if (roomMessage.getUserInfo().hasUserChatBubbleInfo() && roomMessage.getUserInfo().getUserChatBubbleInfo().hasPic()) {
                        luckyPic = roomMessage.getUserInfo().getUserChatBubbleInfo().getPic();
                    }
                    holder.mUserItemContent.setVipBg(luckyPic);

                    int userLuckyNameColor = roomMessage.getUserInfo().hasUserChatBubbleInfo()
                            && roomMessage.getUserInfo().getUserChatBubbleInfo().hasNameColor() ? parseColor(roomMessage.getUserInfo().getUserChatBubbleInfo().getNameColor()) : 0;
                    String userLuckyLiangIcon = roomMessage.getUserInfo().hasMarkCertificate() ? roomMessage.getUserInfo().getMarkCertificate().getPic() : "";
                    holder.mMessageFromTv.setText(LevelTextHelper.INSTANCE.getLevelString(roomMessage.getUserInfo().getNickname(), Color.WHITE, roomMessage.getUserInfo().hasLiangNumber(), userLuckyLiangIcon, userLuckyNameColor, "", false, roomMessage.getUserInfo().getFresh2(), roomMessage.getUserInfo().getHasCoinClick(), roomMessage.getUserInfo().getHasBeenOnMic(), roomMessage.getUserInfo().getTaillightsList(), holder.ownerTv.getVisibility() == View.VISIBLE));
                } else {
                    holder.mMessageFromTv.setText("");
                    holder.mUserItemContent.setVipBg(null);
                    holder.ownerTv.setVisibility(View.GONE);
                    holder.levelTv.setVisibility(View.GONE);
                }


                // Animation state is stored in getEmoji().bean.mPlayFinish. A finished message
                // shows its digits straight away when rebound; an unfinished one hides them and
                // plays the SVGA asset.
                View view = holder.mRootView;
                SVGAImageView image = view.findViewById(R.id.svgaImage);
                if (roomMessage.getEmoji().bean.mPlayFinish) {
                    setLuckyNumber(roomMessage.getContent(), holder.itemView);
                    image.stopAnimation();
                    image.setVisibility(View.GONE);
                } else {
                    Logger.debug("dlmu", "play lucky anim");
                    // The empty result hides layout_content2, so the digits stay hidden while the
                    // animation runs.
                    setLuckyNumber("", holder.itemView);
                    SVGAParser.Companion parser = SVGAParser.Companion;
                    parser.shareParser().init(AppContext.getContext());
                    // On success the decoded animation plays for 5 loops. On a decode error
                    // nothing happens, so mPlayFinish stays false and the next bind tries the
                    // animation again.
                    parser.shareParser().decodeFromAssets("anim/lucky_number.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            image.setVideoItem(svgaVideoEntity);
                            image.setLoops(5);
                            image.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    }, null);
                    // When the loops end, the bean is marked finished, the digits are revealed and
                    // the animation view is hidden. The callback writes through the holder that
                    // was captured at bind time.
                    image.setCallback(new SVGACallback() {

                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            Logger.debug("dlmu", "onFinished");
                            roomMessage.getEmoji().bean.mPlayFinish = true;
                            setLuckyNumber(roomMessage.getContent(), holder.itemView);
                            image.setVisibility(View.GONE);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    image.setVisibility(View.VISIBLE);
                }
                // A tap anywhere on the row triggers onMsgLuckyClick.
                holder.mRootView.setOnClickListener(v -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMsgLuckyClick();
                    }
                });
                break;
            case 16:
                // The bag-gift row binds only its send button, which triggers onSendGiftClick.
                holder.mBagGiftSendTv.setOnClickListener(view1 -> {
                    if (mMsgClick != null) {
                        mMsgClick.onSendGiftClick();
                    }
                });
                break;
            case 17:
                // avatarView gets a fixed drawable and mNewUser a fixed literal name. Only the
                // second avatar shows the message's user.
                if (roomMessage.getUserInfo() != null) {
                    holder.avatarView.setActualImageResource(R.drawable.ic_new_user_gift_avatar);
                    holder.mNewUser.setText("Luddy");
                    holder.mNewUserAvatar.setImageURI(roomMessage.getUserInfo().getAvatar());
                }
                final Room.RoomInfo roomInfo = roomMessage.getRoomInfo();
                // Tapping that avatar opens the user with the source tag "newer_giftguide". When
                // the message has room info, the tap is also logged.
                holder.mNewUserAvatar.setOnClickListener(view1 -> {
                    if (roomMessage.getUserInfo() != null) {
                        giftCallbackWithFrom(roomMessage.getUserInfo().getUid(), roomMessage.getUserInfo(), "newer_giftguide");
                        if (roomInfo != null) {
                            StatManager.INSTANCE.trackEvent("voiceroom_newergift_notice_click", new StatEntity(roomInfo.getRoomId() + "", roomMessage.getUserInfo().getUid() + ""));
                        }
                    }
                });
                // The show event needs both the room info and the user, and fires on every bind.
                if (roomInfo != null && roomMessage.getUserInfo() != null) {
                    StatManager.INSTANCE.trackEvent("voiceroom_newergift_notice_show", new StatEntity(roomInfo.getRoomId() + "", roomMessage.getUserInfo().getUid() + ""));
                }
                break;

            case 18:
                // Match prompt: the content text plus a button that triggers onMatchClick.
                holder.tvMatchMsg.setText(roomMessage.getContent());
                holder.tvMatch.setOnClickListener(view1 -> {
                    if (mMsgClick != null) {
                        mMsgClick.onMatchClick();
                    }
                });
                break;

            case 19:

                // Game-win row, bound only when the message has a user. A name colour of 0 is
                // passed, and no bubble is set in this branch.
                if (roomMessage.getUserInfo() != null) {
                    holder.avatarView.setImageURI(roomMessage.getUserInfo().getAvatar());
                    holder.levelTv.setVisibility(View.VISIBLE);
                    int luckyLevel = roomMessage.getUserInfo().getLevel() != null ? roomMessage.getUserInfo().getLevel().getLevel() : 0;
                    holder.levelTv.setRank(luckyLevel);
                    holder.levelTv.setVipRank(roomMessage.getUserInfo().getVipLevel());

                    if (roomOwnerInfo != null && roomOwnerInfo.hasUid() && roomOwnerInfo.getUid() == roomMessage.getUserInfo().getUid()) {
                        holder.ownerTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.ownerTv.setVisibility(View.GONE);
                    }
                    String nobilityRes = "";
                    if (roomMessage.getUserInfo().hasUserNobility() && roomMessage.getUserInfo().getUserNobility().hasNobilityInfo()) {
                        nobilityRes = roomMessage.getUserInfo().getUserNobility().getNobilityInfo().getNobilityMedal();
                    }

                    String marketCerticate = roomMessage.getUserInfo().hasMarkCertificate() ? roomMessage.getUserInfo().getMarkCertificate().getPic() : "";
                    holder.mMessageFromTv.setText(LevelTextHelper.INSTANCE.getLevelString(roomMessage.getUserInfo().getNickname(), Color.WHITE, roomMessage.getUserInfo().hasLiangNumber(), marketCerticate, 0, nobilityRes, false, roomMessage.getUserInfo().getFresh2(), roomMessage.getUserInfo().getHasCoinClick(), roomMessage.getUserInfo().getHasBeenOnMic(), roomMessage.getUserInfo().getTaillightsList(), holder.ownerTv.getVisibility() == View.VISIBLE));
                    holder.ivGameIcon.setImageURI(roomMessage.getGameWinMessage().getGIcon());
                    holder.mTvNotice.setText(LevelTextHelper.INSTANCE.getGameWinMessage(roomMessage.getGameWinMessage()));
                    // The button and the game icon both pass the game URL to onGameWinClick. The
                    // name and the avatar open the winner from getGameWinMessage().getUser()
                    // rather than getUserInfo().
                    holder.tvMatch.setOnClickListener(view1 -> {
                        mMsgClick.onGameWinClick(roomMessage.getGameWinMessage().getGameUrl());
                    });
                    holder.ivGameIcon.setOnClickListener(view1 -> {
                        mMsgClick.onGameWinClick(roomMessage.getGameWinMessage().getGameUrl());
                    });
                    holder.mMessageFromTv.setOnClickListener(view1 -> {
                        if (mMsgClick != null) {
                            mMsgClick.onMsgClickCallback(roomMessage.getGameWinMessage().getUser());
                        }
                    });

                    holder.avatarView.setOnClickListener(view1 -> {
                        if (mMsgClick != null) {
                            mMsgClick.onMsgClickCallback(roomMessage.getGameWinMessage().getUser());
                        }
                    });

                }

                break;
        }
        // Runs after every case except the early return in type 8.
        setBubbleBg(holder, roomMessage);
    }

    /**
     * Stored and read later, at bind time and at tap time. It does not rebind existing rows.
     */
    public void setRoomInfo(Room.RoomInfo info) {
        mRoomInfo = info;
    }

    /**
     * Like setRoomInfo, it does not rebind existing rows; owner badges change only on the next
     * bind.
     */
    public void setOwnerUserInfo(User.UserInfo info) {
        roomOwnerInfo = info;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * With more than 100 messages it copies the list and returns a view of the copy's last 100;
     * for 130 messages that is indices 30 to 129. With 100 or fewer it returns the live list
     * itself. The caller therefore gets a snapshot in one case and the shared list in the other.
     */
    public List<RoomMessage> getMaxList() {
        if (list.size() > MAX_MESSAGE_LIST_SIZE) {
            List<RoomMessage> arrayList = new ArrayList<>(list);
            return arrayList.subList(arrayList.size() - MAX_MESSAGE_LIST_SIZE, arrayList.size());
        }
        return list;
    }

    /**
     * Trims from the oldest end. With 150 messages, 150 - 20 = 130 is over 100, so it keeps the
     * newest 100. With 120 messages, 100 is not over 100, so it drops the first 20 and leaves 100.
     * With 110 it drops 20 and leaves 90. With 20 or fewer it does nothing.
     */
    public void removeHeadData() {
        if ((list.size() - HEAD_REMOVE_LIST_SIZE) > MAX_MESSAGE_LIST_SIZE) {
            // The copy is taken before clearing, so the subList still reads the old contents while
            // they are added back.
            List<RoomMessage> arrayList = new ArrayList<>(list);
            list.clear();
            list.addAll(arrayList.subList(arrayList.size() - MAX_MESSAGE_LIST_SIZE, arrayList.size()));
            notifyDataSetChanged();
        } else {
            if (list.size() > HEAD_REMOVE_LIST_SIZE) {
                // Clearing the subList view removes the first 20 entries directly from the backing
                // list.
                List<RoomMessage> subList = list.subList(0, HEAD_REMOVE_LIST_SIZE);
                subList.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Collects recent chat messages (type 1) from other users for a report, newest first, ending
     * at the long-pressed message. With targetUid > 0, only that user's messages count. If the
     * target is not in the list, it scans up to the last visible row, but only when the layout
     * manager is a SmoothScrollLayoutManager; otherwise it returns an empty list.
     */
    public List<RoomMessage> getReportList(RoomMessage targetMsg, long targetUid, RecyclerView view) {
        List<RoomMessage> ret = new ArrayList<>();
        int targetIndex = -1;
        if (targetMsg != null) {
            targetIndex = list.indexOf(targetMsg);
        }
        List<RoomMessage> subList = null;
        if (targetIndex >= 0) {
            subList = list.subList(0, targetIndex + 1);
        } else {
            //Long press can not get target message in list.
            //report messages up to the last visible item
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager instanceof SmoothScrollLayoutManager) {
                int lastPos = ((SmoothScrollLayoutManager) layoutManager).findLastVisibleItemPosition();
                // A lastPos of -1 gives subList(0, 0), which leads to an empty result.
                subList = list.subList(0, lastPos + 1);
            }
        }

        // The current user's own messages are never included.
        long selfUid = UserManager.getInstance().getUserId();
        if (subList == null || subList.isEmpty()) {
            return ret;
        }
        // Walking backward makes the result newest-first and lets the cap keep the messages
        // nearest the target. For example, 70 qualifying messages up to the target return only the
        // 50 newest of them.
        for (int i = subList.size() - 1; i >= 0; i--) {
            RoomMessage temp = subList.get(i);
            if (1 == temp.getMsgType()
                    && temp.getUserInfo() != null
                    && temp.getUserInfo().getUid() != selfUid
                    && (targetUid > 0 ? temp.getUserInfo().getUid() == targetUid : true)) {
                ret.add(temp);
            }
            if (ret.size() >= MAX_REPORT_LIST_SIZE) {
                break;
            }
        }
        return ret;
    }

    /**
     * Appends at the end, as the newest message, and rebinds every row with notifyDataSetChanged,
     * which also re-fires the analytics show events of visible rows. A null message is ignored.
     */
    public void updateList(RoomMessage roomMessage) {
        if (roomMessage == null) {
            return;
        }
        list.add(roomMessage);
        notifyDataSetChanged();
    }

    /**
     * Same as updateList for a batch. A list that CollectionUtils.isEmpty reports as empty changes
     * nothing and triggers no notify.
     */
    public void updateLists(List<RoomMessage> tempList) {
        if (CollectionUtils.isEmpty(tempList)) {
            return;
        }
        list.addAll(tempList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = null;
        switch (viewType) {
            case 0:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_sys_notice_item, viewGroup, false);
                break;
            case 1:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_user_item, viewGroup, false);
                break;
            case 2:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_push_item, viewGroup, false);
                break;
            case 3:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_notice_item, viewGroup, false);
                break;
            case 4:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_gift_item, viewGroup, false);
                break;
            case 5:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_sys_notice_item, viewGroup, false);
                break;
            case 6:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_user_join, viewGroup, false);
                break;
            case 7:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_emoji_item, viewGroup, false);
                break;
            case 8:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_user_lottery, viewGroup, false);
                break;
            case 9:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_gift_mutil_item, viewGroup, false);
                break;
            case 11:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_magic_box, viewGroup, false);
                break;
            case 13:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_apply_seat_item, viewGroup, false);
                break;
            case 14:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_user_welcome, viewGroup, false);
                break;
            case 15:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_lucky_item, viewGroup, false);
                break;
            case 16:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_baggift_item, viewGroup, false);
                break;
            case 17:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_new_user_gift, viewGroup, false);
                break;
            case 18:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_match_item, viewGroup, false);
                break;
            case 19:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_message_game_item, viewGroup, false);
                break;
            default:
                break;
        }
        return new ViewHolder(mView);
    }
}
