package com.calverex.smart.uibizcomponents.profilePicture

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The profile header: the picture on the left (a red dot on its corner when asked), the nickname
 * and phone line beside it with the medal line below them, and an arrow on the right.
 */
class ProfilePictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IProfilePictureView {

    private val headPicture = SimpleDraweeView(context)
    private val redBadge = View(context)
    private val nickname = TextView(context)
    private val tel = TextView(context)
    private val medal = TextView(context)
    private val arrow = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = dp(16)
        setPadding(pad, pad, pad, pad)

        val head = FrameLayout(context)
        head.addView(headPicture, FrameLayout.LayoutParams(dp(56), dp(56)))
        redBadge.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        redBadge.visibility = GONE
        head.addView(redBadge, FrameLayout.LayoutParams(dp(10), dp(10), Gravity.TOP or Gravity.END))
        addView(head, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.setPadding(dp(12), 0, dp(12), 0)
        nickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        nickname.setTextColor(ThingTheme.colorWithAlpha(Color.BLACK, 0.9f))
        nickname.maxLines = 1
        nickname.ellipsize = TextUtils.TruncateAt.END
        tel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tel.setTextColor(ThingTheme.colorWithAlpha(Color.BLACK, 0.5f))
        medal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        medal.setTextColor(ThingTheme.M1)
        medal.visibility = GONE
        texts.addView(nickname)
        texts.addView(tel)
        texts.addView(medal)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        arrow.text = ">"
        arrow.setTextColor(ThingTheme.colorWithAlpha(Color.BLACK, 0.3f))
        addView(arrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
    ).toInt()

    override fun getTvNickname(): TextView = nickname

    override fun getTvTel(): TextView = tel

    override fun setHeadPictureIcon(url: String?) {
        if (url.isNullOrEmpty()) {
            headPicture.setImageURI(null as String?)
        } else {
            headPicture.setImageURI(url)
        }
    }

    override fun setCircleHeadPicture() {
        headPicture.hierarchy.roundingParams = RoundingParams.asCircle()
    }

    override fun setShowArrowIcon(show: Boolean) {
        arrow.visibility = if (show) VISIBLE else GONE
    }

    override fun setNickName(nickName: String?) {
        nickname.text = nickName
    }

    override fun setPhoneNo(phoneNo: String?) {
        tel.text = phoneNo
    }

    override fun shouldShowHeadPictureRedBadge(show: Boolean) {
        redBadge.visibility = if (show) VISIBLE else GONE
    }

    /** Shows how many of the medals were earned, e.g. "3/12"; hidden without medal data. */
    override fun setMedalInfo(medalInfo: MedalInfoBean?) {
        if (medalInfo == null) {
            medal.visibility = GONE
            return
        }
        val obtained = medalInfo.achievementInfoList.count { it.isObtain }
        medal.text = "$obtained/${medalInfo.allCount}"
        medal.visibility = VISIBLE
    }

    override fun setMedalListener(listener: OnClickListener?) {
        medal.setOnClickListener(listener)
    }
}
