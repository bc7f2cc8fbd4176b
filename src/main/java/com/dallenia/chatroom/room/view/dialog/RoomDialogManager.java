/*
 * Shows one of two guide dialogs in a room, the AttentionToOwnerGuideDialog or the
 * CheapGiftGuideDialog, and does not open either while the other one from the same instance is
 * showing. The FragmentManager used to show them is held in a static field and set by getInstance
 * or setFragmentManager. getFragmentManager throws if it was never set, so one of those must run
 * before any show call. Each instance keeps only the last dialog it created of each kind.
 */
package com.dallenia.chatroom.room.view.dialog;

import androidx.fragment.app.FragmentManager;

import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;

import lib.dialog.core.fragment.BaseDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomDialogManager {
   public static final RoomDialogManager.Companion Companion = new RoomDialogManager.Companion(null);
   /**
    * Static, so every instance shows its dialogs on the manager passed in most recently.
    */
   public static FragmentManager fragmentManager;
   private AttentionToOwnerGuideDialog attentionDialog;
   private CheapGiftGuideDialog cheapGiftDialog;

   /**
    * Returns without showing while this instance's cheap-gift dialog is showing. Otherwise it
    * builds a new dialog on each call, replacing the stored one.
    */
   public final void showAttentionDialog(User.UserInfo owner, long rid, long ownerId) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      BaseDialogFragment otherDialog = this.cheapGiftDialog;
      if (otherDialog != null) {
         Intrinsics.checkNotNull(otherDialog);
         if (otherDialog.isShowing()) {
            return;
         }
      }

      AttentionToOwnerGuideDialog dialog = AttentionToOwnerGuideDialog.Companion.createDialog(owner, rid, ownerId);
      this.attentionDialog = dialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setAnimationStyle(R.style.dialogAnimationStyle);
      BaseDialogFragment shownDialog = this.attentionDialog;
      Intrinsics.checkNotNull(shownDialog);
      shownDialog.show(Companion.getFragmentManager());
   }

   /**
    * The same steps as showAttentionDialog with the two dialogs swapped. The callback is set
    * before show, so the dialog has it when it appears.
    */
   public final void showCheapGifDialog(Seat.SeatStatus showUserInfo, ISendCheapGift iSendCheapGift, boolean isMine) {
      Intrinsics.checkNotNullParameter(showUserInfo, "showUserInfo");
      Intrinsics.checkNotNullParameter(iSendCheapGift, "iSendCheapGift");
      BaseDialogFragment otherDialog = this.attentionDialog;
      if (otherDialog != null) {
         Intrinsics.checkNotNull(otherDialog);
         if (otherDialog.isShowing()) {
            return;
         }
      }

      CheapGiftGuideDialog dialog = CheapGiftGuideDialog.Companion.createDialog(showUserInfo, isMine);
      this.cheapGiftDialog = dialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setCallback(iSendCheapGift);
      BaseDialogFragment shownDialog = this.cheapGiftDialog;
      Intrinsics.checkNotNull(shownDialog);
      shownDialog.show(Companion.getFragmentManager());
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(final DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final FragmentManager getFragmentManager() {
         FragmentManager manager = RoomDialogManager.fragmentManager;
         if (manager != null) {
            return manager;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            return null;
         }
      }

      /**
       * Each call returns a new instance but overwrites the shared fragmentManager, so the
       * open-dialog checks see only dialogs from the same instance.
       */
      public final RoomDialogManager getInstance(FragmentManager fragmentManager) {
         Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
         this.setFragmentManager(fragmentManager);
         return new RoomDialogManager();
      }

      public final void setFragmentManager(FragmentManager fragmentManager) {
         Intrinsics.checkNotNullParameter(fragmentManager, "<set-?>");
         RoomDialogManager.fragmentManager = fragmentManager;
      }
   }
}
