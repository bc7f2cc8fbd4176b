/*
 * EditText that hides its hint while focused and shows it again on blur, using the hint each
 * constructor captures.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FocusHintHiddenEditText extends AppCompatEditText {

    /**
     * The hint restored on blur. It is captured at construction, so a later setHint is replaced
     * after the next focus change unless this field is updated too.
     */
    public String hint;

    public FocusHintHiddenEditText(Context context) {
        super(context);
        init();
    }

    public FocusHintHiddenEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusHintHiddenEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        CharSequence currentHint = getHint();
        hint = currentHint == null ? null : currentHint.toString();
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Gaining focus also shows the cursor and makes the text selectable; losing focus leaves
        // both settings as they are.
        if(focused){
            this.setHint("");
            this.setCursorVisible(true);
            this.setTextIsSelectable(true);
        }else{
            this.setHint(hint);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
