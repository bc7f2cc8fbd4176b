/*
 * Handles a click on the room card in chat detail and picks the action from the room type in the
 * response. For type 0, the room opens directly unless the game1 process is running, in which case
 * a confirmation dialog routes entry through fragment.enterRoom. For type 1, a Ludo game starts
 * with the card user's uid. Any other type does nothing.
 */
package com.dallenia.star.chat.ui

import android.view.View
import app.context.ProcessUtils
import app.router.AppRouter
import com.zalrivo.model.pb.Im
import com.dallenia.chatroomsignal.base.AppBaseActivity
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.chatroomsignal.widgets.AppDialogFragment
import com.dallenia.star.R

class ChatDetailRoomClickListener(private val rsp: Im.ChatImUserInfoRsp, private val fragment: ChatDetailFragment): (View) -> Unit {
    override fun invoke(view: View) {
        if (rsp.room.roomType.number == 0) {
            // Direct entry with the IM card source happens only while the :game1 process is not
            // running. Otherwise the user must confirm first.
            if (!ProcessUtils.isProcessRunning(fragment.getAttachedActivity(), "com.dallenia.star:game1")) {
                AppRouter.enterRoomBySource(rsp.room.roomId.toString(), EnterRoomSource.IM_CARD)
                return
            }
            val dialog = AppDialogFragment.Builder()
                .setTitle(fragment.getString(R.string.im_all_ludo_title_tip))
                .setNegativeText(fragment.getString(R.string.common_text_cancel))
                .setPositiveText(fragment.getString(R.string.common_text_ok))
                .setOnPositiveClickListener { dialog, which, from ->
                    fragment.enterRoom(rsp.room.roomId)
                    dialog.dismissAllowingStateLoss()
                }
                .build()
            dialog.showAllowingStateLoss(fragment.childFragmentManager)
        } else if (rsp.room.roomType.number == 1){
            val act = fragment.activity
            // Skips a detached fragment, a finishing activity, or a host that is not an
            // AppBaseActivity and so lacks startLudoGame.
            if (act != null && act.isFinishing.not() && act is AppBaseActivity) {
                val userId = rsp.user.uid.toString()
                act.startLudoGame(userId)
            }
        }
    }
}
