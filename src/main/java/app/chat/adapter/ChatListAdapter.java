package app.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.invite.ChatInviteHelper;
import app.stat2.StatManager;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.binding.SwipeItemBinding;
import app.ui.swipe.SwipeLayoutHelper;

import com.common.data.user.data.UserInfo;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.star.chat.aidl.INimUserInfoTask;
import com.dallenia.star.game.chat.data.SimpleContact;
import com.dallenia.star.game.chat.data.SimpleUserInfo;
import com.dallenia.stat.StatEntity;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;

import xiaofei.library.hermes.Hermes;

/**
 * Recent-contact list with swipeable rows. Every row uses one view type, taken from the viewType
 * field.
 */
public final class ChatListAdapter extends ListAdapter<SimpleContact,
    RecyclerView.ViewHolder> {

  public final SwipeLayoutHelper selector = new SwipeLayoutHelper();
  public int viewType;
  public BaseBindingAdapter.OnItemClickListener<UserInfo> itemClickListener;

  public ChatListAdapter() {
    super(new ContactDiffCallback());
  }

  @Override
  public int getItemViewType(int position) {
    // The same value is returned for every position, and onCreateViewHolder ignores it.
    return viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // -1 is RecyclerView's no-position value, so that holder is left unbound.
    if(position == -1) {
      return;
    }
    if(holder instanceof ContactViewHolder) {
      SimpleContact item = getItem(position);
      Intrinsics.checkNotNull(item);
      ((ContactViewHolder) holder).bind(item);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    SwipeItemBinding binding = SwipeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
        false);
    Intrinsics.checkNotNullExpressionValue(binding,
        "inflate(\n                LayoutInflater.from(parent.context),\n                parent,\n                false\n            )");
    return new ContactViewHolder(binding);
  }

  public final void setOnItemClickListener(
      BaseBindingAdapter.OnItemClickListener<UserInfo> onItemClickListener) {
    Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
    itemClickListener = onItemClickListener;
  }

  public final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final SwipeItemBinding binding;
    public SimpleContact contact;

    public ContactViewHolder(SwipeItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      itemView.setOnClickListener(this);
      // Only one row may stay swiped open. This is set from every holder but acts on the single
      // shared selector.
      selector.setSingleOpen(true);
      binding.rootLayout.setOnClickListener(this);
      binding.deleteView.setOnClickListener(this);
    }

    public final void bind(SimpleContact contact) {
      if(contact != null) {
        this.contact = contact;
        // Swipe state is keyed by contactId.
        selector.bind(binding.swipeLayout, contact.contactId);
        binding.swipeLayout.setLockDrag(true);
        TextView view = binding.moreView;
        if(contact.unreadCount > 0) {
          view.setVisibility(View.VISIBLE);
          int unReadCount = contact.unreadCount;
          // Counts above 99 are capped: 150 shows "99+", 7 shows "7".
          view.setText(unReadCount > 99? "99+": String.valueOf(unReadCount));
        } else {
          view.setVisibility(View.GONE);
        }
        binding.levelView.setText(contact.contactName);
        binding.nameView.setText(IMAssistant.INSTANCE.getDisplayText(
            this.contact == null? null: this.contact.content, null));
        // Load missing avatar or name through the remote user info task
        if((TextUtils.isEmpty(contact.avatar) || TextUtils.isEmpty(contact.contactName))
            && (!TextUtils.isEmpty(contact.contactId))
            && Hermes.isConnected()
        ) {
          // Runs only while Hermes is connected. A null task skips the lookup.
          INimUserInfoTask infoTask = Hermes.newInstance(INimUserInfoTask.class,
              contact.contactId);
          if(infoTask != null) {
            // The result can arrive after this holder is rebound to another contact, so
            // updateUserInfo rechecks contactId.
            infoTask.start(info -> onUserInfoLoaded(this, info));
          }
        }
      }
    }

    public static final void onUserInfoLoaded(ContactViewHolder this$0, SimpleUserInfo info) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullExpressionValue(info, "info");
      this$0.updateUserInfo(info);
    }

    public final void updateUserInfo(SimpleUserInfo info) {
      if(contact != null) {
        SimpleContact contact = this.contact;
        Intrinsics.checkNotNull(contact);
        // Results for another contact, or with an empty avatar, are dropped entirely, name
        // included.
        if(Intrinsics.areEqual(contact.contactId, info.yunXinAccount)
            && (!TextUtils.isEmpty(info.avatar))
        ) {
          // Writes into the shared SimpleContact, so a later bind of the same object finds the
          // avatar set.
          contact.avatar = info.avatar;
          contact.contactName = info.name;
          contact.contactGender = info.gender;
          if(TextUtils.isEmpty(contact.fromNick)) {
            Intrinsics.areEqual(contact.fromNick, info.name);
            binding.levelView.setText(info.name);
          }
          binding.avatarView.setImageURI(info.avatar);
          binding.levelView.setText(info.name);
        }
      }
    }

    @Override
    public void onClick(View v) {
      BaseBindingAdapter.OnItemClickListener<UserInfo> onItemClickListener = itemClickListener;
      // Clicks before the first bind, or with no listener, do nothing.
      if(onItemClickListener != null && contact != null) {
        SimpleContact _contact = this.contact;
        String lastSegment = ChatInviteHelper.getLastImIdSegment(_contact.contactId);
        // A null name or avatar becomes an empty string in the UserInfo.
        UserInfo user = new UserInfo();
        user.setUserId(lastSegment);
        user.setYunXinAccount(_contact.contactId);
        user.setNickname(_contact.contactName == null? "": _contact.contactName);
        user.setGender(_contact.contactGender);
        user.setProfilePhoto(_contact.avatar == null? "": _contact.avatar);
        onItemClickListener.onItemClick(user, getBindingAdapterPosition());
        // Only the badge is hidden. The contact's unreadCount is not changed here.
        binding.moreView.setVisibility(View.GONE);
        StatManager.INSTANCE.trackEvent("noti_chat_click", new StatEntity(
            null, lastSegment, "gameChatlist",
            null, null, null, null,
            null, null, 505, null));
      }
    }
  }
}
