package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Country;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.star.baselib.ui.view.CharacterLayout;

import app.BR;

/**
 * Toggles the background image and the tip text depending on whether a country is set.
 */
public class CreateRoomBinding extends CreateRoomBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final NestedScrollView scrollView;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 (tip text) and 2 (background image) are not listed because they carry bindings
        // and are found by tag. Slot 0 is the scroll view root.
        sparseIntArray.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_headImage, 4);
        sViewsWithIds.put(R.id.edt_name, 5);
        sViewsWithIds.put(R.id.char_num, 6);
        sViewsWithIds.put(R.id.ll_choice_country, 7);
        sViewsWithIds.put(R.id.tv_room_type, 8);
        sViewsWithIds.put(R.id.cl_character, 9);
        sViewsWithIds.put(R.id.edt_rule, 10);
        sViewsWithIds.put(R.id.tv_rule_count, 11);
        sViewsWithIds.put(R.id.tv_create, 12);
        sViewsWithIds.put(R.id.ll_error, 13);
        sViewsWithIds.put(R.id.tv_again, 14);
    }

    public CreateRoomBinding(DataBindingComponent DataBindingComponent, View view) {
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void setCountry(Country.CountryInfo countryInfo) {
        this.country = countryInfo;
        synchronized (this) {
            // Bit 1 marks a country change, and bit 2 is the full-rebind flag set by
            // invalidateAll.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.country);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Country.CountryInfo countryInfo = this.country;
        // Mask 3 runs the visibility update when either the country bit or the full-rebind bit is
        // set.
        long j2 = j & 3;
        int i = 0;
        int i2;
        // 8 is View.GONE and 0 is View.VISIBLE. A null country gives bgImage 8 and tipText 0, and
        // a set country gives the reverse.
        if (j2 != 0) {
            boolean z = countryInfo == null;
            if (j2 != 0) {
                long l;
                if (z) {
                    j |= 8;
                    l = 32;
                } else {
                    j |= 4;
                    l = 16;
                }
                j |= l;
            }
            // Without a country the tip text is shown instead of the image
            i2 = z ? 8 : 0;
            i = z ? 0 : 8;
        } else {
            i2 = 0;
        }
        // Visibility is written only when dirty, so otherwise the views keep their last state.
        if ((j & 3) != 0) {
            this.bgImage.setVisibility(i2);
            this.tipText.setVisibility(i);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public CreateRoomBinding(DataBindingComponent DataBindingComponent, View view, Object[] objArr) {
        super(DataBindingComponent, view, 0, (TextView) objArr[6], (CharacterLayout) objArr[9], (EditText) objArr[5], (EditText) objArr[10], (ImageView) objArr[3], (SimpleDraweeView) objArr[2], (SimpleDraweeView) objArr[4], (LinearLayout) objArr[7], (LinearLayout) objArr[13], (TextView) objArr[14], (TextView) objArr[1], (TextView) objArr[12], (TextView) objArr[8], (TextView) objArr[11]);
        this.dirtyFlags = -1;
        // Clears the binding tags left from inflation before setRootTag registers this binding on
        // the root.
        this.bgImage.setTag(null);
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[0];
        this.scrollView = nestedScrollView;
        nestedScrollView.setTag(null);
        this.tipText.setTag(null);
        setRootTag(view);
        // Replaces the all-bits -1 with the full-rebind bit, so the first executeBindings applies
        // visibility even before setCountry.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.country == variableId) {
            setCountry((Country.CountryInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
