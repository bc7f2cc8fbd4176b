/*
 * Base for room screens: onCreate sets the layout from getLayoutId and then calls initViews, so
 * subclasses can find views there.
 */
package com.dallenia.chatroom.activity;

import android.os.Bundle;

import com.dallenia.chatroomsignal.base.BaseCompatActivity;

public abstract class RoomBaseActivity extends BaseCompatActivity {
    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }
}
