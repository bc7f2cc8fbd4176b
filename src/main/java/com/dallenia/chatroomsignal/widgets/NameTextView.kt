/*
 * Shows a user's name row, made of a V icon, the nickname and an age tag whose background and icon
 * follow gender. Each setter reads a different user model and fills the same binding. A null user
 * leaves the row unchanged. The age tag shows an empty string when the age is not positive, while
 * gender alone decides whether the tag is visible.
 */
package com.dallenia.chatroomsignal.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.bindings.ProfileInfoBinding
import app.util.DateUtils
import com.zalrivo.model.pb.RelationC2S
import com.zalrivo.model.pb.User
import com.common.data.game.data.GameUserInfo
import com.common.data.user.data.UserInfo
import com.dallenia.chatroomsignal.R

class NameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout;
     * the cast requires layout_name to produce a ProfileInfoBinding.
     */
    var mBinding: ProfileInfoBinding

    init {
        mBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.layout_name,
                this,
                true) as ProfileInfoBinding
    }

    /**
     * Only 1 and 2 are styled and show the age tag. Any other value hides the age tag.
     */
    private fun setGender(gender: Int) {
        when (gender) {
            1 -> {
                mBinding.ageText.visibility = VISIBLE
                mBinding.ageText.setBackgroundResource(R.drawable.relationship_boy_corner_bg)
                mBinding.ageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_w, 0, 0, 0)
            }
            2 -> {
                mBinding.ageText.visibility = VISIBLE
                mBinding.ageText.setBackgroundResource(R.drawable.relationship_girl_corner_bg)
                mBinding.ageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_w, 0, 0, 0)
            }
            else -> mBinding.ageText.visibility = GONE
        }
    }

    fun setName(user: UserInfo?) {
        user?.let {
            mBinding.vIcon.setV(it.userMark?.pic)
            mBinding.nameText.text = it.nickname
            // Gender is applied before the age text, so an age of 0 still leaves a visible but
            // empty tag for gender 1 or 2.
            setGender(it.gender)
            mBinding.ageText.text = if (it.age > 0) it.age.toString() else ""
        }
    }

    fun setNameGame(user: GameUserInfo?) {
        user?.let {
            mBinding.vIcon.setV(it.userMark?.pic)
            mBinding.nameText.text = it.nickname
            setGender(it.gender)
            // Age is worked out from the birth string rather than read from a field, and is shown
            // only when the result is positive.
            mBinding.ageText.text = DateUtils.getAge(DateUtils.parseDate(it.birth)).let { age ->
                if (age > 0) age.toString() else ""
            }
        }
    }

    fun setNamePb(user: User.UserInfo?) {
        user?.let {
            // These protobuf models take the icon from markCertificate rather than userMark.
            mBinding.vIcon.setV(it.markCertificate?.pic)
            mBinding.nameText.text = it.nickname
            setGender(it.gender)
            DateUtils.parseDate(it.birthday).let { date ->
                mBinding.ageText.text = DateUtils.getAge(date).let { age ->
                    if (age > 0) age.toString() else ""
                }
            }
        }
    }

    @JvmOverloads
    fun setNameShipPb(user: RelationC2S.RelationUserInfo?, color: Int? = null) {
        user?.let {
            mBinding.vIcon.setV(it.markCertificate?.pic)
            mBinding.nameText.text = it.nickname
            // With no color, the name keeps whatever color it had before, which can be a color
            // left over from an earlier call on the same view.
            color?.let { color ->
                mBinding.nameText.setTextColor(color)
            }
            setGender(it.gender)
            DateUtils.parseDate(it.birthday).let { date ->
                mBinding.ageText.text = DateUtils.getAge(date).let { age ->
                    if (age > 0) age.toString() else ""
                }
            }
        }
    }

    /**
     * Each argument that is null leaves its part of the row as it was. The age text is never set
     * here, so any earlier age stays in place.
     */
    fun setName(heardPic: String? = null, nickname: String? = null, gender: Int? = 0) {
        heardPic?.let { url ->
            mBinding.vIcon.setV(url)
        }
        nickname?.let {
            mBinding.nameText.text = nickname
        }
        gender?.let {
            setGender(gender)
        } ?: kotlin.run {
            mBinding.ageText.visibility = GONE
        }
    }

}
