package com.dallenia.star.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Exposes the chatroom family tag widget under this package. It only forwards both constructors.
 */
public class FamilyTagLayout extends com.dallenia.chatroom.widget.FamilyTagLayout {

    public FamilyTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FamilyTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tag text, its icon and its background image (callers' name for setTagData). */
    public void setFamilyTag(String tag, String tagUrl, String bgUrl) {
        setTagData(tag, tagUrl, bgUrl);
    }
}
