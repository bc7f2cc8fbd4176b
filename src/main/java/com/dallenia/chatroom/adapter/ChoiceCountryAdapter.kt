/*
 * Lists countries with their flag, name and, optionally, dialing code, and marks the one whose id
 * matches the current selection. Callers supply data through setCountries and setSelectedCountry,
 * and each of these redraws every row. Taps are reported only through the listener, because the
 * adapter never changes the selection itself. To move the mark, a listener must pass the tapped
 * country back to setSelectedCountry.
 */
package com.dallenia.chatroom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.Country
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R

class ChoiceCountryAdapter : RecyclerView.Adapter<ChoiceCountryAdapter.Viewholder>() {

    /**
     * Null until setCountries is called, which keeps getItemCount at 0, so binding never reaches
     * the non-null assertions before then.
     */
    private var countries: List<Country.CountryInfo>? = null
    private var selectedCountry: Country.CountryInfo? = null
    /**
     * Read only while binding, and setting it does not notify, so rows already shown keep their
     * old dialing code visibility until the next rebind.
     */
    var showDialingCode = false

    interface CountrySelectListener {
        fun onCountrySelected(countryInfo: Country.CountryInfo)
    }

    var listener: CountrySelectListener? = null

    fun setCountries(countries: List<Country.CountryInfo>) {
        this.countries = countries
        notifyDataSetChanged()
    }

    /**
     * Passing null clears the mark from every row.
     */
    fun setSelectedCountry(selectedItem: Country.CountryInfo?) {
        selectedCountry = selectedItem
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choicecountry, parent, false)
        return Viewholder(view)
    }

    override fun onBindViewHolder(holder: Viewholder, i: Int) {
        holder.ivFlag.setImageURI(countries!![i].flagUrl)
        holder.tvCountry.text = countries!![i].name
        if (showDialingCode) {
            holder.tvTel.visibility = View.VISIBLE
            holder.tvTel.text = countries!![i].dialingCode
        } else {
            holder.tvTel.visibility = View.GONE
        }
        // Matched by id rather than by reference, so a selected object taken from another list
        // still marks its row.
        holder.ivChoiceState.isSelected = selectedCountry != null && selectedCountry!!.id == countries!![i].id
        holder.itemView.setOnClickListener { view: View? -> listener?.onCountrySelected(countries!![i]) }
    }

    override fun getItemCount(): Int {
        return countries?.size ?: 0
    }

    class Viewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivFlag: SimpleDraweeView by lazy { itemView.findViewById(R.id.iv_flag) }
        val tvCountry: TextView by lazy { itemView.findViewById(R.id.tv_country) }
        val tvTel: TextView by lazy { itemView.findViewById(R.id.tv_tel) }
        val ivChoiceState: ImageView by lazy { itemView.findViewById(R.id.iv_choice_state) }
    }
}
