/*
 * Centered confirm and cancel dialog built from CommonDialogBuilder. Its binding receives the
 * builder as data and the dialog itself as click handler. initView hides views whose builder
 * values are missing, and onClick maps the confirm and cancel ids to the positive and negative
 * actions before it dismisses the dialog.
 */
package app.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.binding.ProfileLayoutBinding;

import com.dallenia.star.baselib.R;

/**
 * common dialog
 */
public class CommonDialog extends BaseDialog<CommonDialog.CommonDialogBuilder> {
    
    public ProfileLayoutBinding dialogBinding;
    
    public CommonDialog(Context context, CommonDialogBuilder builder) {
        super(context, builder);
    }
    
    @Override
    public int getRootLayout(Context context, CommonDialogBuilder builder) {
        return R.layout.common_dialog_layout;
    }
    
    @Override
    public ViewDataBinding getViewDataBinding() {
        // Called from the BaseDialog constructor, so dialogBinding is assigned during the super
        // call; the field has no initializer, so the value survives once that constructor returns.
        dialogBinding = (ProfileLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.common_dialog_layout, null, false);
        return dialogBinding;
    }
    
    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }
    
    @Override
    public void initView(Context context, View view) {
        dialogBinding.setLiveData(builder);
        dialogBinding.setViewModel(this);
        // A null or empty title hides both fourthText and rootView.
        if (TextUtils.isEmpty(builder.title)) {
            dialogBinding.fourthText.setVisibility(View.GONE);
            dialogBinding.rootView.setVisibility(View.GONE);
        }
        // Only the negative text is checked; the positive side shows even with no text.
        if (TextUtils.isEmpty(builder.negativeText)) {
            dialogBinding.firstText.setVisibility(View.GONE);
        }
        // Zero, the default, keeps the gravity from the layout; any other value overrides it on
        // thirdText.
        if (builder.gravity != 0) {
            dialogBinding.thirdText.setGravity(builder.gravity);
        }
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            doPositive(view);
        } else if (id == R.id.tv_cancel) {
            doNegative(view);
        }
        // Any click reaching here dismisses, so onDismiss then reports whether doPositive had set
        // the confirm flag.
        dismiss();
    }
    
    public static class CommonDialogBuilder extends DialogBuilder<CommonDialogBuilder> {
        
        public String title;
        public String content;
        public int gravity;
        
        /**
         * Builds the dialog without showing it; the caller still has to call show.
         */
        public CommonDialog create(Context context) {
            return new CommonDialog(context, this);
        }
        
        public CommonDialogBuilder setContent(String text) {
            this.content = text;
            return this;
        }
        
        public CommonDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }
        
        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
