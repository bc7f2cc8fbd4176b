/*
 * Feeds a ViewPager with one EmojiFragment per emoji tab. The fragments are built on the first
 * setData call and reused by later calls. setData copies the current click listener into each
 * fragment, so setCallback must run before setData for the fragments to receive it.
 */
package com.dallenia.chatroom.room.view.dialog.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.dallenia.chatroom.room.view.dialog.EmojiFragment;
import com.dallenia.chatroom.room.view.dialog.InputDialog;
import com.dallenia.chatroomsignal.emoji.room.RoomEmojiView;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends FragmentPagerAdapter {
    private RoomEmojiView.EmojiClickListener mEmojiClick;
    private List<InputDialog.EmojiTabBean> mEmojiTabList;
    /**
     * Filled once. Later setData calls keep these fragments even when the number of tabs changes.
     */
    private List<EmojiFragment> fragmentList = new ArrayList();

    public EmojiPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        ArrayList arrayList = new ArrayList();
        this.mEmojiTabList = arrayList;
    }

    @Override
    public int getCount() {
        return this.mEmojiTabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the fragment list falls back to the first fragment, or to
        // null when there are no fragments yet. Example: with three fragments, position 5 returns
        // fragment 0.
        if (position >= this.fragmentList.size()) {
            if (this.fragmentList.size() == 0) {
                return null;
            }
            return this.fragmentList.get(0);
        }
        return this.fragmentList.get(position);
    }

    public void setCallback(RoomEmojiView.EmojiClickListener click) {
        this.mEmojiClick = click;
    }

    public void setData(List<InputDialog.EmojiTabBean> list) {
        this.mEmojiTabList.clear();
        this.mEmojiTabList.addAll(list);
        // Once fragments exist, later calls only re-apply the listener; the new tabs are not
        // passed to the existing fragments.
        if (this.fragmentList.size() > 0) {
            for (EmojiFragment em : this.fragmentList) {
                em.setEmojiClick(this.mEmojiClick);
            }
        } else {
            for (InputDialog.EmojiTabBean tab : list) {
                EmojiFragment fragment = new EmojiFragment(tab);
                fragment.setEmojiClick(this.mEmojiClick);
                this.fragmentList.add(fragment);
            }
        }
        notifyDataSetChanged();
    }
}
