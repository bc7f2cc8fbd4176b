/*
 * Binds a room form layout and shows exactly one of two views depending on whether a country is
 * set. The mapped views go to the superclass, which stores them. setCountryInfo, or setVariable
 * through it, stores the country and raises a dirty bit. executeBindings later reads and clears
 * the bits under the same lock and toggles the two views. Each setter and invalidateAll requests a
 * rebind so the change reaches the screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.BR;
import com.zalrivo.model.pb.Country;
import com.dallenia.chatroom.R;

public class ActivityUpdateRoomBinding extends CountryInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 3 to 14 are found by id; slots 0
     * to 2 are absent here and are found through binding tags instead.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_back, 3);
        viewsWithIds.put(R.id.iv_headImage, 4);
        viewsWithIds.put(R.id.edt_name, 5);
        viewsWithIds.put(R.id.char_num, 6);
        viewsWithIds.put(R.id.ll_choice_country, 7);
        viewsWithIds.put(R.id.tv_room_type, 8);
        viewsWithIds.put(R.id.cl_character, 9);
        viewsWithIds.put(R.id.edt_rule, 10);
        viewsWithIds.put(R.id.tv_rule_count, 11);
        viewsWithIds.put(R.id.tv_create, 12);
        viewsWithIds.put(R.id.ll_error, 13);
        viewsWithIds.put(R.id.tv_again, 14);
    }
    // views
    public final androidx.core.widget.NestedScrollView scrollView;

    public ActivityUpdateRoomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, one slot for each index from 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    /**
     * Each slot is cast to its view type in the order of the superclass parameters, not in slot
     * order. A slot holding a view of another type fails here with ClassCastException.
     */
    public ActivityUpdateRoomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.dallenia.star.baselib.ui.view.CharacterLayout) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags on the tag-found views once they are held in fields.
        this.sdvIconFirst.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings sets the initial visibility even if
        // no country is ever set.
        invalidateAll();
    }

    /**
     * Bit 0x1 records that the country changed. The lock keeps a concurrent executeBindings from
     * clearing the flags between the read and the write of this OR.
     */
    @Override
    public void setCountryInfo(Country.CountryInfo countryInfo) {
        this.mCountryInfo = countryInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countryInfo);
        super.requestRebind();
    }

    /**
     * No observed fields are registered (local field count 0), so no field change is ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 0x1 comes from setCountryInfo and bit 0x2 from invalidateAll, so the mask 0x3 reruns the
     * visibility step on either. For example, with countryInfo null, sdvIconFirst becomes GONE and
     * tvSecond VISIBLE; any non-null value gives the reverse.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during the
        // rest of this method raises a fresh bit and causes another pass, so its change is not
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Country.CountryInfo countryInfo = this.mCountryInfo;
        int countryInfoNullViewGONEViewVISIBLE = 0;
        int countryInfoNullViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // is countryInfo == null
                boolean countryInfoNull = (countryInfo) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(countryInfoNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // exactly one of the two views is shown, depending on whether a country is set
                countryInfoNullViewGONEViewVISIBLE = countryInfoNull ? View.GONE : View.VISIBLE;
                countryInfoNullViewVISIBLEViewGONE = countryInfoNull ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.sdvIconFirst.setVisibility(countryInfoNullViewGONEViewVISIBLE);
            this.tvSecond.setVisibility(countryInfoNullViewVISIBLEViewGONE);
        }
    }

    /**
     * True from any setter or invalidateAll until the next executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Overwrites the flags instead of OR-ing into them and leaves only 0x2, which is enough
     * because the visibility step tests the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true only for BR.countryInfo. A null value is accepted and, after rebind, hides
     * sdvIconFirst. A value of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.countryInfo == variableId) {
            setCountryInfo((Country.CountryInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
