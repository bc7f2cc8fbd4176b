/*
 * Hosts a two-tab pager for picking a chat room background, with paid backgrounds on the first tab
 * and free ones on the second. initView reads the room and user ids from the intent and hands them
 * to whichever fragment the pager asks for, and the close image finishes the screen.
 */
package com.dallenia.chatroom.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.base.BaseViewDataActivity
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils
import app.databinding.TabPagerBinding
import app.room.fragment.FreeBackgroundFragment
import app.room.fragment.PaidBackgroundFragment
import app.util.setOnSingleClick

@Route(path = "/chatroom/bgSetting")
class SelectRoomBackgroundActivity : BaseViewDataActivity<TabPagerBinding>() {

    /**
     * Stays -1 when the launching intent has no room_id extra, and is passed on to both fragments
     * unchecked.
     */
    private var roomId: Long = -1L
    private var userId: Long = -1L

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_select_room_background
    }

    /**
     * Switches the status bar to dark mode before the base class checks the arguments.
     */
    override fun checkArguments(savedInstanceState: Bundle?): Boolean {
        StatusBarUtils.setDarkMode(this)
        return super.checkArguments(savedInstanceState)
    }

    override fun initView() {
        roomId = intent.getLongExtra("room_id", -1L)
        userId = intent.getLongExtra("user_id", -1L)
        // The tab strip is linked before the adapter exists, so its two tabs take their titles
        // from getPageTitle once the adapter below is assigned.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.viewPager.currentItem = 0
        // second page shows the free backgrounds, first the paid ones
        mBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getCount() = 2

            override fun getItem(position: Int): Fragment {
                return if (position == 1) {
                    FreeBackgroundFragment.companion.newInstance(roomId, userId)
                } else {
                    PaidBackgroundFragment.companion.newInstance(roomId, userId)
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (position == 1) {
                    this@SelectRoomBackgroundActivity.getString(R.string.voice_background_tittle_free)
                } else {
                    this@SelectRoomBackgroundActivity.getString(R.string.voice_background_tittle_pay)
                }
            }
        }
    }

    override fun initData() {
        mBinding.closeImage.setOnSingleClick {
            finish()
        }
    }

}
