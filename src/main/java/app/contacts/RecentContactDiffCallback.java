/*
 * Tells DiffUtil how to compare recent-contact rows: identity comes from the contact id, and
 * content from the latest message id, unread count and tag.
 */
package app.contacts;

import androidx.recyclerview.widget.DiffUtil;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import kotlin.jvm.internal.Intrinsics;

public final class RecentContactDiffCallback extends DiffUtil.ItemCallback<RecentContact> {
     public boolean areContentsTheSame(RecentContact oldItem, RecentContact newItem) {
        if (!Intrinsics.areEqual(oldItem.getRecentMessageId(), newItem.getRecentMessageId())) {
            return false;
        } else if (oldItem.getUnreadCount() != newItem.getUnreadCount()) {
            return false;
        } else {
            // For example, a contact whose unread count goes from 2 to 3 stays the same item but
            // is reported as changed and rebound.
            return oldItem.getTag() == newItem.getTag();
        }
    }

     public boolean areItemsTheSame(RecentContact oldItem, RecentContact newItem) {
        return Intrinsics.areEqual(oldItem.getContactId(), newItem.getContactId());
    }
}
