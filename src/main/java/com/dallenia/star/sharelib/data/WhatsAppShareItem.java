/*
 * Holds the text and optional file path for a share, plus a flag for sharing via the web. The item
 * counts as valid only once a non-empty file path is set, so one built from text alone reports
 * invalid until setFilePath is called.
 */
package com.dallenia.star.sharelib.data;

import android.text.TextUtils;

import app.share.callback.ShareData;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class WhatsAppShareItem implements ShareData, Serializable {
    private String filePath;
    private boolean shareWeb;
    private String text;

    /**
     * Only this text-only constructor turns shareWeb on. The two-argument constructor leaves it at
     * its default of false.
     */
    public WhatsAppShareItem(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = "";
        this.filePath = "";
        this.text = text;
        this.shareWeb = true;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final boolean getShareWeb() {
        return this.shareWeb;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Validity depends on filePath alone. An item with text but an empty path is invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.filePath);
    }

    public final void setFilePath(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "<set-?>");
        this.filePath = filePath;
    }

    public final void setShareWeb(boolean shareWeb) {
        this.shareWeb = shareWeb;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public WhatsAppShareItem(String text, String filePath) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.text = "";
        this.filePath = "";
        this.text = text;
        // shareWeb is never set here, so it stays false.
        this.filePath = filePath;
    }
}
