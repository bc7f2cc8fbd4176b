/*
 * A text view that copies its text to the clipboard on a long press and reports the copied string
 * to an optional callback. Before copying it drops everything up to and including the first colon,
 * then at most one leading space, so "ID: 12345" becomes "12345". Any exception during this is
 * logged rather than thrown.
 */
package com.dallenia.star.baselib.ui.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.atomic.AtomicLong;

public class CopyTextView extends AppCompatTextView {

    public Context context;
    public CopyCallback callback;

    /**
     * A new callback replaces the previous one, and null stops the notification.
     */
    public void setCopyCallback(CopyCallback callback) {
        this.callback = callback;
    }

    public interface CopyCallback {
        void onCopy(String text);
    }

    public CopyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void init(final Context context) {
        this.context = context;

        final AtomicLong time = new AtomicLong();
        setOnLongClickListener(
                new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {
                        try {
                            String content = getText().toString();
                            if (TextUtils.isEmpty(content)) {
                                // Returning false leaves the long press unconsumed when there is
                                // no text to copy.
                                return false;
                            }

                            if (content.contains(":")) {
                                // Text with nothing after its first colon copies nothing.
                                content = content.substring(content.indexOf(':') + 1);
                                if (content.isEmpty()) {
                                    return true;
                                }
                            }

                            // Only one space is removed, so "ID:  7" copies " 7".
                            if (content.startsWith(" ")) {
                                content = content.substring(1);
                            }

                            ClipboardManager clipboardManager =
                                    (ClipboardManager)
                                            context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // "Label" is the clip's description label; the clipboard content is
                            // the stripped string.
                            ClipData clip = ClipData.newPlainText("Label", content);
                            clipboardManager.setPrimaryClip(clip);

                            if (callback != null) {
                                callback.onCopy(content);
                            }
                        } catch (Exception e) {
                            Log.e("copy", "copy text error=" + e.toString());
                        }
                        // Returning true consumes the long press, so no further long-click
                        // handling follows.
                        return true;
                    }
                });
    }
}
