/*
 * Ties each DraweeSpan in the displayed text to this view's window lifecycle. setText records in
 * hasImageSpans whether the new text carries any DraweeSpan. The attach and detach hooks walk
 * those spans, so their images are held only while the view is in a window. The same flag makes
 * animated span drawables valid for this view and turns their invalidations into a full redraw.
 */
package com.dallenia.star.ui.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dallenia.chatroomsignal.widgets.draweetext.DraweeSpan;
import com.dallenia.chatroomsignal.widgets.span.SpanTouchFixTextView;

import com.facebook.drawee.drawable.ForwardingDrawable;

/**
 * A TextView that supports drawing DraweeSpans.
 */
public class DraweeTextView extends SpanTouchFixTextView {

    public boolean isAttached;
    public boolean hasImageSpans;

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean verifyDrawable(Drawable drawable) {
        boolean verified;
        // Accepts a drawable if super does, or if spans are present and it is a ForwardingDrawable
        // whose current drawable is Animatable. This lets animated span images schedule their
        // frames on this view.
        if (!super.verifyDrawable(drawable) && (!this.hasImageSpans || !(drawable instanceof ForwardingDrawable) || !(drawable.getCurrent() instanceof Animatable))) {
            verified = false;
        } else {
            verified = true;
        }

        return verified;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (this.hasImageSpans) {
            // Span drawables are not this view's own drawables, so the whole view is redrawn to
            // show the new frame.
            this.invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.onAttach();
        this.isAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.onDetach();
        this.isAttached = false;
    }

    @Override
    public void onStartTemporaryDetach() {
        // A temporary detach releases the spans but leaves isAttached unchanged, and
        // onFinishTemporaryDetach reattaches them.
        super.onStartTemporaryDetach();
        this.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        this.onAttach();
    }

    public final void onAttach() {
        DraweeSpan[] spans = this.getImages();
        int count = spans.length;

        for (int i = 0; i < count; ++i) {
            DraweeSpan span = spans[i];
            span.attach(this);
        }

    }

    public final void onDetach() {
        DraweeSpan[] spans = this.getImages();
        int count = spans.length;

        for (int i = 0; i < count; ++i) {
            DraweeSpan imageSpan = spans[i];

            Drawable drawable = imageSpan.getDrawable();
            if (drawable != null) {
                // Cancels any pending animation callbacks for the span's drawable before the span
                // lets go of it.
                this.unscheduleDrawable(drawable);
            }

            imageSpan.detach();
        }

    }

    private DraweeSpan[] getImages() {
        DraweeSpan[] imageSpan;

        // Returns an empty array when there are no spans or no text, so the attach and detach
        // loops do nothing. The Spanned cast depends on hasImageSpans being set only for Spanned
        // text.
        if (this.hasImageSpans && this.length() > 0) {
            imageSpan = ((Spanned) this.getText()).getSpans(0, this.length(), DraweeSpan.class);
        } else {
            imageSpan = new DraweeSpan[0];
        }
        return imageSpan;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Old spans must be detached while getText still returns the old text. If this step ran
        // after super.setText, getImages would return the new spans and the old ones would stay
        // attached.
        boolean wasAttached = this.isAttached;
        boolean isHasImageSpans = this.hasImageSpans;

        if (isHasImageSpans && wasAttached) {
            this.onDetach();
            this.hasImageSpans = false;
        }

        if (text instanceof Spanned) {
            Object[] spans = ((Spanned) text).getSpans(0, text.length(), DraweeSpan.class);
            this.hasImageSpans = spans.length > 0;
        } else {
            this.hasImageSpans = false;
        }

        super.setText(text, type);
        // New spans are attached here only if the view was already in a window; otherwise
        // onAttachedToWindow attaches them later.
        if (this.hasImageSpans && wasAttached) {
            this.onAttach();
        }

    }
}
