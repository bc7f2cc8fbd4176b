/*
 * Shows a family invitation in chat and lets the receiving user apply to join. bindContent reads
 * the family id and avatar from the message's JSON content into fields that onClick checks later.
 * A tap on the avatar opens the family detail page. A tap on the join button sends an asynchronous
 * application and tracks its progress in canApply and applied. Rows for the user's own messages
 * have no join button, and the nested Factory picks the layout by direction.
 */
package app.chat.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.family.request.FamilyMembersRepository;
import app.router.AppRouter;
import app.stat2.StatManager;
import app.ui.binding.ItemChatMeInviteFamilyBinding;
import app.ui.binding.AvatarItemBinding;
import app.user.info.UserManager;
import app.util.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dallenia.star.game.chat.data.SimpleMsg;
import com.dallenia.stat.StatEntity;

public final class InviteFamilyHolder extends BaseMessageViewHolder {
    /**
     * Message direction, fixed at creation; it decides the layout, whether a join button exists,
     * and the mode of the detail page.
     */
    public final boolean isMine;
    public TextView applyButton;
    public String avatarUrl;
    public SimpleDraweeView familyAvatarView;
    /**
     * -1 means no family has been parsed yet. Clicks do nothing until both this and avatarUrl are
     * set.
     */
    public long familyId = -1L;
    /**
     * False while an application is in flight, so repeated taps cannot send it twice.
     */
    public boolean canApply = true;
    public FamilyMembersRepository familyRepository;
    /**
     * Set after a successful application; later taps on the join button are ignored.
     */
    public boolean applied;

    public InviteFamilyHolder(View view, boolean isMine) {
        super(view, isMine);
        this.isMine = isMine;
        familyAvatarView = (SimpleDraweeView)view.findViewById(R.id.sdv_avatar);
        familyRepository = new FamilyMembersRepository();
        if (familyAvatarView != null) {
            familyAvatarView.setOnClickListener(this);
        }

        // Only the incoming layout has tv_join. For own messages applyButton stays null, so the
        // button branch in onClick is never taken.
        if (!isMine) {
            applyButton = (TextView)view.findViewById(R.id.tv_join);
            applyButton.setOnClickListener(this);
        }

    }

    @Override
    public void bindContent(SimpleMsg message, boolean isMine) {
        String content = message.content;
        // The second argument is true for refresh(), which keeps the same message's apply state.
        if (!isMine) {
            familyId = -1L;
            avatarUrl = null;
            applied = false;
            canApply = true;
            if (applyButton != null) {
                Context context = applyButton.getContext();
                // family_apply, the layout's own text
                applyButton.setText(context != null ? context.getString(R.string.family_apply) : null);
            }
        }
        // Content must be JSON, and an object needs "id" as a number and "avatar" as a string; for
        // example {"id":42,"avatar":"a.png"} gives familyId 42. Any other JSON value leaves both
        // fields unchanged, which after a fresh bind means no family.
        JsonElement dataJson = (new JsonParser()).parse(content);
        if (dataJson.isJsonObject()) {
            JsonObject invite = dataJson.getAsJsonObject();
            familyId = invite.get("id").getAsLong();
            avatarUrl = invite.get("avatar").getAsString();
        }

        String avatar = avatarUrl;
        SimpleDraweeView avatarView = familyAvatarView;
        if (avatarView != null) {
            avatarView.setImageURI(avatar);
        }

    }

    @Override
    public void onClick(View view) {
        if (view == familyAvatarView) {
            if (familyId != -1L && avatarUrl != null) {
                // Opens the detail page for the current user and passes isMine on unchanged.
                AppRouter.openFamilyDetailWithMine(familyId,UserManager.getInstance().getUserId(),isMine);
                if (isMine) {
                    // The event is tracked only for own messages, with the family id as its first
                    // field and chat_message as the source.
                    StatManager.INSTANCE.trackEvent("otherfamily_detail_show", new StatEntity("" + familyId + "", "", "","chat_message"));

                }
            }

        } else if (view == applyButton) {
            if (canApply && !applied && familyId != -1L && avatarUrl != null) {
                if (applyButton != null) {
                    Context context = applyButton.getContext();
                    applyButton.setText(context != null ? context.getString(R.string.family_h5_button_appling) : null);
                }

                // Cleared before the request and set back in its callback whatever the result.
                canApply = false;
                if (familyId != -1L && avatarUrl != null) {
                    familyRepository.applyFamilyAsync(UserManager.getInstance().getUserId(), familyId, result -> {
                        canApply = true;
                        if (result.isSucceed()) {
                            // After success the button keeps the applying text.
                            applied = true;
                            ToastUtils.showText("apply success");
                        } else {
                            ToastUtils.showText("apply failure");
                            // On failure the text becomes family_me_button_joinin, and applied
                            // stays false, so the user can tap again.
                            if (applyButton != null) {
                                Context context = applyButton.getContext();
                                applyButton.setText(context != null ? context.getString(R.string.family_me_button_joinin) : null);
                            }
                        }
                    });
                }

            }
        } else {
            super.onClick(view);
        }

    }

    public static final class Factory {
        /**
         * Own invites inflate ItemChatMeInviteFamilyBinding and others inflate AvatarItemBinding.
         * The holder then finds its views by id in either layout.
         */
        public final InviteFamilyHolder create(boolean isMine, ViewGroup parent) {
            ViewDataBinding binding;
            if (isMine) {
                binding = ItemChatMeInviteFamilyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            } else {
               binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            View root = binding.getRoot();
            return new InviteFamilyHolder(root, isMine);
        }

        /**
         * These ids must match the case labels that ChatMessageAdapter switches on.
         */
        public final int getViewType(boolean isMine) {
            return isMine ? R.layout.item_chat_me_invite_family : R.layout.item_chat_other_invite_family;
        }
    }

    public static final InviteFamilyHolder.Factory factory = new InviteFamilyHolder.Factory();
}
