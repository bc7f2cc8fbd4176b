/*
 * Declares the views of a room-creation screen and the country it shows, for a subclass to fill
 * in. The constructor stores each located view in a final field. The country field stays mutable
 * and is set through the abstract setCountry, so the subclass can mark its bindings dirty on each
 * change. getCountry returns whatever was last stored, or null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Country;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.view.CharacterLayout;

public abstract class CreateRoomBaseBinding extends ViewDataBinding {
    public final TextView againText;
    public final ImageView backIcon;
    public final SimpleDraweeView bgImage;
    public final TextView charNumText;
    public final CharacterLayout characterLayout;
    /**
     * executeBindings reads this to choose between image and tip visibility. Assigning it directly
     * skips the dirty bit and rebind that setCountry adds.
     */
    public Country.CountryInfo country;
    public final LinearLayout countryLayout;
    public final TextView createText;
    public final LinearLayout errorLayout;
    public final SimpleDraweeView headImage;
    public final EditText nameEdit;
    public final EditText ruleEdit;
    public final TextView ruleCountText;
    public final TextView tipText;
    public final TextView roomTypeText;

    public abstract void setCountry(Country.CountryInfo countryInfo);

    public Country.CountryInfo getCountry() {
        return this.country;
    }

    /**
     * Arguments come in a different order from the field declarations above. Match each one by its
     * assignment below: the first TextView becomes charNumText, and the last five become
     * againText, tipText, createText, roomTypeText and ruleCountText.
     */
    public CreateRoomBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, CharacterLayout characterLayout2, EditText editText, EditText editText2, ImageView imageView, SimpleDraweeView simpleDraweeView, SimpleDraweeView simpleDraweeView2, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(bindingComponent, view, localFieldCount);
        this.charNumText = textView;
        this.characterLayout = characterLayout2;
        this.nameEdit = editText;
        this.ruleEdit = editText2;
        this.backIcon = imageView;
        this.bgImage = simpleDraweeView;
        this.headImage = simpleDraweeView2;
        this.countryLayout = linearLayout;
        this.errorLayout = linearLayout2;
        this.againText = textView2;
        this.tipText = textView3;
        this.createText = textView4;
        this.roomTypeText = textView5;
        this.ruleCountText = textView6;
    }
}
