/*
 * Shows a user id in one of two forms, both inflated from layout_uid: a plain id text, or a pretty
 * id text paired with an icon. The constructor styles both texts from XML attributes, with
 * defaults. Each setter then makes one form visible and fills its text. showUidWithMode and
 * showUidWithFallback pick the form either from a flag or from whether a pretty id is present.
 */
package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.dallenia.star.baselib.R;

import app.base.binding.UidPidBinding;
import app.context.DensityUtils;

public final class UidTextView extends FrameLayout {
    public UidPidBinding binding;

    public UidTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UidTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        binding = (UidPidBinding) DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.layout_uid, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UidTextView);

        // getDimension yields pixels, and the default is 12sp converted to pixels. pxToSp below
        // converts it back because the one-argument setTextSize takes sp.
        float uidTextSize = array.getDimension(R.styleable.UidTextView_uidTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.getResources().getDisplayMetrics()));
        int uidTextColor = array.getColor(R.styleable.UidTextView_uidTextColor, Color.WHITE);
        // Style values go to Typeface.defaultFromStyle, where 0 is normal and the pretty id's
        // default of 1 is bold.
        int uidTextStyle = array.getInt(R.styleable.UidTextView_uidTextStyle, 0);

        float prettyIdTextSize = array.getDimension(R.styleable.UidTextView_prettyIdTextSize, DensityUtils.dpToPx(10.0F));
        int prettyIdTextColor = array.getColor(R.styleable.UidTextView_prettyUidTextColor, Color.parseColor("#FFEE85"));
        int prettyIdTextStyle = array.getInt(R.styleable.UidTextView_prettyIdTextStyle, 1);

        // All attribute values are copied into locals first, so the array can be recycled before
        // they are applied.
        array.recycle();

        binding.tvUid.setTextSize(DensityUtils.pxToSp(uidTextSize));
        binding.tvUid.setTextColor(uidTextColor);
        binding.tvUid.setTypeface(Typeface.defaultFromStyle(uidTextStyle));

        binding.tvPid.setTextSize(DensityUtils.pxToSp(prettyIdTextSize));
        binding.tvPid.setTextColor(prettyIdTextColor);
        binding.tvPid.setTypeface(Typeface.defaultFromStyle(prettyIdTextStyle));
    }

    public final UidPidBinding getMBinding() {
        return binding;
    }

    /**
     * The setters reach the views through getMBinding. A replacement binding therefore receives
     * later updates, but none of the constructor's styling.
     */
    public final void setMBinding(UidPidBinding binding) {
        this.binding = binding;
    }

    /**
     * The same callback is given to both id texts, whichever of them is visible.
     */
    public final void setCopyCallback(CopyTextView.CopyCallback copyCallback) {
        getMBinding().tvUid.setCopyCallback(copyCallback);
        getMBinding().tvPid.setCopyCallback(copyCallback);
    }

    public final void setUid(long uid) {
        // Hides the pretty icon and text. The pretty text keeps its old content while hidden, and
        // the same holds for the plain text in setPrettyUid.
        getMBinding().ivPid.setVisibility(View.GONE);
        getMBinding().tvPid.setVisibility(View.GONE);
        getMBinding().tvUid.setVisibility(View.VISIBLE);
        getMBinding().tvUid.setText(String.valueOf(uid));
    }

    public final void setUid(String uid) {
        getMBinding().ivPid.setVisibility(View.GONE);
        getMBinding().tvPid.setVisibility(View.GONE);
        getMBinding().tvUid.setVisibility(View.VISIBLE);
        getMBinding().tvUid.setText(uid);
    }

    public final void setPrettyUid(long pUid) {
        getMBinding().ivPid.setVisibility(View.VISIBLE);
        getMBinding().tvPid.setVisibility(View.VISIBLE);
        getMBinding().tvUid.setVisibility(View.GONE);
        getMBinding().tvPid.setText(String.valueOf(pUid));
    }

    public final void setPrettyUid(String pUid) {
        getMBinding().ivPid.setVisibility(View.VISIBLE);
        getMBinding().tvPid.setVisibility(View.VISIBLE);
        getMBinding().tvUid.setVisibility(View.GONE);
        getMBinding().tvPid.setText(pUid);
    }

    public final void showUidWithMode(String uid, boolean showPretty) {
        if (showPretty) {
            this.setPrettyUid(uid);
        } else {
            this.setUid(uid);
        }
    }

    public final void showUidWithFallback(String uid, String prettyUid) {
        // A null, empty or "0" pretty id falls back to the plain id. Example: uid "123" with
        // prettyUid "0" shows "ID: 123", while uid "ID123" is shown as is. On this path uid must
        // not be null, since startsWith is called on it.
        if (!TextUtils.isEmpty(prettyUid) && !TextUtils.equals(prettyUid, "0")) {
            this.setPrettyUid(prettyUid);
        } else {
            String showUid = uid;
            if (!uid.startsWith("ID")) {
                showUid = "ID: " + uid;
            }

            setUid(showUid);
        }

    }
}
