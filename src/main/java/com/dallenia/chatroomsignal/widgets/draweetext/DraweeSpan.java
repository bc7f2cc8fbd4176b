package com.dallenia.chatroomsignal.widgets.draweetext;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import android.text.style.DynamicDrawableSpan;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;

/**
 * An image span whose picture Fresco loads from a URL: DraweeTextView attaches it while the text
 * shows (the load starts then) and detaches it when the view leaves its window. Until the image
 * arrives the span keeps its place with an empty drawable of the layout size.
 */
public class DraweeSpan extends DynamicDrawableSpan {
    private final String uri;
    private final int width;
    private final int height;
    private DraweeHolder<GenericDraweeHierarchy> holder;
    private final Drawable placeholder = new ColorDrawable(0);

    private DraweeSpan(String uri, int width, int height) {
        super(ALIGN_BOTTOM);
        this.uri = uri;
        this.width = width;
        this.height = height;
        placeholder.setBounds(0, 0, width, height);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = holder != null ? holder.getTopLevelDrawable() : null;
        if (drawable == null) {
            return placeholder;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    public void attach(View view) {
        if (holder == null) {
            holder = DraweeHolder.create(new GenericDraweeHierarchyBuilder(view.getResources()).build(), view.getContext());
            holder.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
        }
        holder.getTopLevelDrawable().setCallback(view);
        holder.onAttach();
    }

    public void detach() {
        if (holder != null) {
            holder.onDetach();
        }
    }

    public static class Builder {
        private final String uri;
        private int width = 100;
        private int height = 100;

        public Builder(String uri) {
            this.uri = uri;
        }

        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public DraweeSpan build() {
            return new DraweeSpan(uri, width, height);
        }
    }
}
