package com.dallenia.chatroomsignal.widgets.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page from its data.
 */
public interface HolderCreator<T> {
    View createView(Context context, int position, T data);
}
