/*
 * Binds the room-creation layout and shows either the background image or the tip text, depending
 * on whether a country is set. mapBindings finds twelve views by id, in slots 3 to 14. Slots 0 to
 * 2 (scroll view, tip text, background image) are not keyed by id, and the constructor clears
 * their tags. setCountry, or setVariable with BR.country, stores the country, sets dirty bit 1 and
 * requests a rebind; invalidateAll sets bit 2. executeBindings takes and clears the bits under the
 * lock, then applies both visibilities when either bit is set.
 */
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

public class CreateRoomBinding extends CreateRoomBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the country changed; bit 2 means a full invalidate. This object's lock guards
     * it.
     */
    public long dirtyFlags;
    /**
     * Slot 0, the root; the base binding has no field for it.
     */
    public final NestedScrollView scrollView;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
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
        // Fifteen slots: the root, the two slots without ids, and the twelve ids above.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void setCountry(Country.CountryInfo countryInfo) {
        // The value is stored outside the lock; only the dirty bit is guarded.
        this.country = countryInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Listeners registered for BR.country hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.country);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setCountry during this pass leaves
            // bit 1 set for the next pass instead of losing it.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Country.CountryInfo countryInfo = this.country;
        // Bits 1 and 2 lead to the same work, so a full invalidate recomputes both visibilities
        // from the current country.
        long countryFlags = flags & 3;
        int tipVisibility = 0;
        int bgVisibility;
        if (countryFlags != 0) {
            boolean noCountry = countryInfo == null;
            if (countryFlags != 0) {
                long l;
                if (noCountry) {
                    flags |= 8;
                    l = 32;
                } else {
                    flags |= 4;
                    l = 16;
                }
                flags |= l;
            }
            // Without a country the tip text is shown instead of the image
            bgVisibility = noCountry ? 8 : 0;
            // For a non-null country the image gets 0 (VISIBLE) and the tip gets 8 (GONE).
            tipVisibility = noCountry ? 0 : 8;
        } else {
            // With neither bit set these values go unused, because the same test guards both
            // setVisibility calls.
            bgVisibility = 0;
        }
        // Only bits 1 and 2 decide this; the bits ORed in above lie outside mask 3.
        if ((flags & 3) != 0) {
            this.bgImage.setVisibility(bgVisibility);
            this.tipText.setVisibility(tipVisibility);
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
            // Replaces the bits rather than ORing them; a pending bit 1 is covered because both
            // bits redo the same views.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public CreateRoomBinding(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes tipText and slot 2 becomes bgImage; neither slot is in sViewsWithIds.
        super(DataBindingComponent, view, 0, (TextView) bindings[6], (CharacterLayout) bindings[9], (EditText) bindings[5], (EditText) bindings[10], (ImageView) bindings[3], (SimpleDraweeView) bindings[2], (SimpleDraweeView) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[13], (TextView) bindings[14], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[11]);
        // -1 flags everything until invalidateAll, called last, sets the bits to 2.
        this.dirtyFlags = -1;
        this.bgImage.setTag(null);
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
        this.scrollView = nestedScrollView;
        // Tags on the three slots not keyed by id are cleared once mapBindings has located them.
        nestedScrollView.setTag(null);
        this.tipText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches localFieldCount 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // BR.country is the only variable accepted; a value of another type makes the cast throw
        // ClassCastException.
        if (app.BR.country == variableId) {
            setCountry((Country.CountryInfo) variable);
        }
        else {
            // Tells the caller the id names no variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }
}
