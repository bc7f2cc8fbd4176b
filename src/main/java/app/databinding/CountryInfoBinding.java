/*
 * Holds typed references to the views of a country-details layout, plus one bindable variable of
 * type Country.CountryInfo. The constructor receives every view ready-made, passes the binding
 * component, root view and local field count to ViewDataBinding, and then stores each view in its
 * final field. The variable can only be written through the abstract setCountryInfo, which a
 * concrete subclass implements. getCountryInfo just reads back whatever that setter left in
 * mCountryInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Country;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.view.CharacterLayout;

public abstract class CountryInfoBinding extends ViewDataBinding {

    /**
     * Backing store for the bound variable. It stays null until setCountryInfo stores something,
     * and getCountryInfo returns it unchanged.
     */
    public Country.CountryInfo mCountryInfo;
    @NonNull
    public final TextView tvCountryTitle;
    @NonNull
    public final CharacterLayout characterLayout;
    @NonNull
    public final EditText etFirst;
    @NonNull
    public final EditText etSecond;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final SimpleDraweeView sdvIconFirst;
    @NonNull
    public final SimpleDraweeView sdvIconSecond;
    @NonNull
    public final LinearLayout llFirst;
    @NonNull
    public final LinearLayout llSecond;

    /**
     * The views arrive in a fixed positional order that the subclass's call must match. Swapping
     * two TextView or EditText arguments would still compile but would wire the wrong views.
     */
    public CountryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCountryTitle, CharacterLayout characterLayout
        , EditText etFirst, EditText etSecond, ImageView ivFlag, SimpleDraweeView sdvIconFirst
        , SimpleDraweeView sdvIconSecond, LinearLayout llFirst, LinearLayout llSecond
        , TextView tvFirst, TextView tvSecond, TextView tvThird
        , TextView tvFourth, TextView tvFifth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCountryTitle = tvCountryTitle;
        this.characterLayout = characterLayout;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.ivFlag = ivFlag;
        this.sdvIconFirst = sdvIconFirst;
        this.sdvIconSecond = sdvIconSecond;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
    }
    /**
     * These final fields are declared after the constructor, but the constructor still assigns
     * them, exactly like the fields above.
     */
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;
    @NonNull
    public final TextView tvFourth;
    @NonNull
    public final TextView tvFifth;

    public abstract void setCountryInfo(@Nullable Country.CountryInfo countryInfo);
    @Nullable
    public Country.CountryInfo getCountryInfo() {
        return mCountryInfo;
    }
}
