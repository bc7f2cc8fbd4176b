/*
 * Shows a mark as an image with an optional text label. Every setter reduces its input to a
 * picture URL and a title and passes them to the (String, String?) overload, which decides what is
 * visible. The other overloads then restyle the label, or hide the whole view when their input is
 * null.
 */
package com.dallenia.chatroomsignal.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.zalrivo.model.pb.User
import com.common.data.user.data.UserMark
import com.dallenia.chatroomsignal.R

import app.ui.bindings.ScrollingNameBinding

class VTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once at construction and attached to this layout; every setter changes only its
     * avatarImage, scrollingText and rootLayout views.
     */
    var mBinding: ScrollingNameBinding = DataBindingUtil.inflate<ScrollingNameBinding>(LayoutInflater.from(context), R.layout.layout_v, this, true)

    fun setV(vUrl: String?) {
        // A null URL changes nothing; a non-null one goes to the core overload with no title, so
        // the label is hidden.
        vUrl?.run {
            setV(this,null)
        }
    }

    fun setV(userMark: UserMark?, background:Int? = R.drawable.shape_corner_15_solid_black_p35, textColor:Int? = R.color.white) {
        userMark?.run {
            setV(pic, title)
            // Styling runs after the core call, so it overrides whatever the label had; a null
            // resource leaves the earlier style in place.
            background?.run {
                mBinding.scrollingText.setBackgroundResource(this)
            }
            textColor?.run {
                mBinding.scrollingText.setTextColor(context.getColor(this))
            }
        } ?: run {
            mBinding.rootLayout.visibility = View.GONE
        }
    }

    fun setV(v: User.MarkCertificate?, isShowLv: Boolean? = false) {
        v?.run {
            setV(this.pic,this.title)
            // A null flag counts as false, hiding the label even when a non-empty title made the
            // core call show it.
            if (isShowLv != true) {
                mBinding.scrollingText.visibility = View.GONE
            } else {
                mBinding.scrollingText.setBackgroundResource(R.drawable.shape_corner_15_solid_e9eaec)
                mBinding.scrollingText.setTextColor(context.getColor(R.color.color_222B45))
            }
        } ?: run {
            mBinding.rootLayout.visibility = View.GONE
        }
    }

    fun setV(v: User.MarkCertificate?, background:Int? = R.drawable.shape_corner_15_solid_black_p35, textColor:Int? = R.color.white) {
        v?.run {
            setV(this.pic,this.title)
            background?.run {
                mBinding.scrollingText.setBackgroundResource(this)
            }
            textColor?.run {
                mBinding.scrollingText.setTextColor(context.getColor(this))
            }
        } ?: run {
            mBinding.rootLayout.visibility = View.GONE
        }
    }

    fun setV(vUrl: String, name:String? = null) {
        // An empty URL hides image and label but leaves rootLayout as it was, so a view hidden
        // earlier by a null input stays hidden.
        if (TextUtils.isEmpty(vUrl)) {
            mBinding.avatarImage.visibility = View.GONE
            mBinding.scrollingText.visibility = View.GONE
            return
        }
        mBinding.avatarImage.visibility = View.VISIBLE
        if (TextUtils.isEmpty(name)) {
            mBinding.scrollingText.visibility = View.GONE
        } else {
            mBinding.scrollingText.visibility = View.VISIBLE
            mBinding.scrollingText.text = name
        }
        mBinding.avatarImage.setImageURI(vUrl)
        // Restores the root in case an earlier null input set it GONE.
        mBinding.rootLayout.visibility = View.VISIBLE
    }
}
