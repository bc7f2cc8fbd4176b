/*
 * Displays official push messages in a paged list. Each item's NIM message carries a JSON
 * attachment that MessageViewHolder.bind decodes into an OfficialPushMessage, and its template
 * decides whether the row shows a link area, a picture, or neither. Clicks on the link area or
 * picture go to the adapter's OnLinkClickListener with the message's sub-type and link.
 * Right-to-left layout is detected once from the constructor's context and handed to every holder.
 */
package app.family.adapter;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.AppMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.imlib.chat.message.IMsgItem;
import com.dallenia.refresh.adapter.BasePagingDataAdapter;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import app.chat.remote.MessageDiffCallback;
import app.context.Logger;
import app.locale.LocaleManager;
import app.ui.binding.ItemProfileBinding;
import app.util.DateUtils;

import java.util.List;

import org.json.JSONObject;

import xiaofei.library.hermes.R;

public final class OfficialMessageAdapter extends BasePagingDataAdapter<IMsgItem, OfficialMessageAdapter.MessageViewHolder> {

    public Context context;

    public OnLinkClickListener listener;

    /**
     * Decided once from the context's locale at construction; this adapter does not pick up later
     * locale changes.
     */
    public boolean rtl;

    public OfficialMessageAdapter(Context context) {
        super(new MessageDiffCallback(), false);
        rtl = LocaleManager.isArabic(context);
        this.context = context;
    }

    /**
     * Holders copy the listener when they are created in onCreateItemViewHolder, so it must be set
     * before rows are created. A later call does not reach holders that already exist.
     */
    public final void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Every position uses the same view type, the message layout's id, which the bind methods
        // check before binding.
        return R.layout.item_family_message;
    }

    @Override
    public MessageViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder;
        if (viewType == R.layout.item_family_message) {
            holder = MessageViewHolder.factory.create(parent, rtl);
        } else {
            holder = MessageViewHolder.factory.create(parent, rtl);
        }
        holder.setListener(listener);
        return holder;
    }

    @Override
    public void onBindItem(MessageViewHolder holder, int position) {
        if (position != RecyclerView.NO_POSITION) {
            if (holder.getItemViewType() == R.layout.item_family_message) {
                // getItem can return null here, and such rows are left unbound.
                IMsgItem item = getItem(position);
                if (item != null) {
                    holder.bind(item, position);
                }
            }
        }
    }

    @Override
    public void onBindItemWithPayloads(MessageViewHolder holder, int position, List<?> payloads) {
        if (position != RecyclerView.NO_POSITION) {
            // Only the first payload is used, and only when it is an IMsgItem; the row is then
            // rebound from it rather than from getItem. Any other payload leaves the row as it
            // was.
            Object payload = payloads.get(0);
            if(!(payload instanceof IMsgItem)) return;
            if (holder.getItemViewType() == R.layout.item_family_message) {
                holder.bind((IMsgItem) payload, position);
            }
        }
    }

    @Override
    public void onRecycleItem(RecyclerView.ViewHolder holder) {
    }

    public interface OnLinkClickListener {
        void onLinkClick(int subType, String link);
    }

    /**
     * Holds one message row: bind fills its views and records link and subMsgType, which onClick
     * later forwards.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public String link = "";
        public int position;
        public int subMsgType;
        public boolean rtl;

        public TextView titleView;
        public TextView contentView;
        public View linkView;
        public SimpleDraweeView pictureView;

        public OnLinkClickListener listener;

        /**
         * findViewById returns null when the inflated layout lacks an id, which is why every use
         * below checks for null.
         */
        public MessageViewHolder(View view, boolean rtl) {
            super(view);
            this.rtl = rtl;
            titleView = view.findViewById(R.id.tv_time);
            contentView = view.findViewById(R.id.tv_content);
            linkView = view.findViewById(R.id.content_layout);
            pictureView = view.findViewById(R.id.iv_cover);
        }

        public final void bind(IMsgItem iMsgItem, int position) {
            NIMMessage imMessage = iMsgItem.getImMessage();
            this.position = position;
            TextView titleText = titleView;
            if (titleText != null) {
                // The title view shows the message's send time, not a title.
                titleText.setText(DateUtils.formatDateTime(imMessage.getTime()));
            }
            try {
                // The attachment is JSON whose "message" holds a Base64 (no line wraps)
                // OfficialPushMessage. Any failure ends in the catch below, which clears content,
                // link and subMsgType and hides the link and picture views.
                JSONObject attachStr = new JSONObject(imMessage.getAttachStr());
                String message = attachStr.optString("message");
                byte[] pushMessages = Base64.decode(message, Base64.NO_WRAP);
                AppMessage.OfficialPushMessage wrapPushMessage = AppMessage.OfficialPushMessage.parseFrom(pushMessages);
                Logger.d("OfficialMsg", "subMsgType "+wrapPushMessage.getSubMsgType());
                TextView contentText = contentView;
                if (contentText != null) {
                    contentText.setText(wrapPushMessage.getDescription());
                }
                Logger.d("OfficialMsg", "template "+wrapPushMessage.getTemplate());
                // Templates are matched by enum name. TEXT_LINK shows a clickable link area and
                // hides the picture. BIG_PICTURE shows both and makes both clickable. Any other
                // template hides both.
                if (wrapPushMessage.getTemplate().name().equals(AppMessage.OfficialPushMessageTemplate.TEXT_LINK.name())) {
                    if (linkView != null) {
                        linkView.setVisibility(View.VISIBLE);
                    }
                    if (linkView != null) {
                        linkView.setOnClickListener(this);
                    }
                    if ((pictureView != null)) {
                        pictureView.setVisibility(View.GONE);
                    }
                    // The body bytes are a second message, parsed by template: TextLink here and
                    // BigPicture below, each supplying the link that a click forwards.
                    AppMessage.TextLink linkBody = AppMessage.TextLink.parseFrom(wrapPushMessage.getBody());
                    String link = linkBody.getLink();
                    this.link = link;
                }else if (wrapPushMessage.getTemplate().name().equals(AppMessage.OfficialPushMessageTemplate.BIG_PICTURE.name())) {
                    if (linkView != null) {
                        linkView.setVisibility(View.VISIBLE);
                    }
                    if (linkView != null) {
                        linkView.setOnClickListener(this);
                    }
                    AppMessage.BigPicture linkBody = AppMessage.BigPicture.parseFrom(wrapPushMessage.getBody());
                    String link = linkBody.getLink();
                    this.link = link;

                    if ((pictureView != null)) {
                        pictureView.setVisibility(View.VISIBLE);
                    }
                    if (pictureView != null) {
                        pictureView.setImageURI(linkBody.getPictureUrl());
                    }
                    if (pictureView != null) {
                        pictureView.setOnClickListener(this);
                    }
                } else {
                    if (linkView != null) {
                        linkView.setVisibility(View.GONE);
                    }
                    if ((pictureView != null)) {
                        pictureView.setVisibility(View.GONE);
                    }
                }
                // Set only after the body parsed successfully; on a parse failure the catch block
                // resets it to 0 instead.
                subMsgType = wrapPushMessage.getSubMsgType();
                Logger.d("OfficialMsg", "link="+link+" mSubType="+subMsgType+" rtl="+rtl);
            } catch (Exception e) {
                Logger.d("OfficialMsg", e.getMessage());
                link = "";
                subMsgType = 0;
                if (contentView != null) {
                    contentView.setText("");
                }
                if (linkView != null) {
                    linkView.setVisibility(View.GONE);
                }
                if (pictureView != null) {
                    pictureView.setVisibility(View.GONE);
                }
            }
        }

        public final void setListener(OnLinkClickListener listener) {
            this.listener = listener;
        }

        /**
         * Shared by the link area and the picture; both report the same subMsgType and link from
         * the last bind.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onLinkClick(subMsgType, link);
            }
        }

        public static final class ViewHolderFactory {
            public ViewHolderFactory() {
            }

            public final MessageViewHolder create(ViewGroup parent,boolean rtl) {
                // Inflates through ItemProfileBinding without attaching to parent, leaving
                // RecyclerView to attach the root view.
                ViewDataBinding binding = ItemProfileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                View root = binding.getRoot();
                return new MessageViewHolder(root, rtl);
            }
        }

        /**
         * One shared factory with no fields serves every adapter instance.
         */
        public static final ViewHolderFactory factory = new ViewHolderFactory();

    }
}
