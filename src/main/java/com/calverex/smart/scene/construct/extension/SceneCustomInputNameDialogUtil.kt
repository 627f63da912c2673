/*
 * Checks scene-name input for blank text and for a limit of 60 characters. Each failed check puts
 * a tip in the given alert TextView and shakes it, or shows a toast when no alert view is given.
 * passVerifyInfoOnCreated is the one-time check. MaxLengthTextWatcher runs the length check on
 * every edit and cuts text that goes over the limit back to 60 characters.
 */
package com.calverex.smart.scene.construct.extension

import android.content.Context
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.construct.R
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText

object SceneCustomInputNameDialogUtil {

    private const val TAG = "SceneCustomInputNameDialogUtil"

    /**
     * 判断当前焦点编辑框长度是否超限
     * 超限时弹窗提示或界面提示
     * @param context
     * @param s
     * @param tvAlert 界面提示控件
     * @return 文字长度未超限返回true；文字长度超限返回false
     */
    private fun verifyWordsLimitOnEditing(
        context: Context,
        s: CharSequence,
        tvAlert: TextView?,
    ): Boolean {
        // Length counts UTF-16 chars, so text of 61 chars fails and text of exactly 60 passes.
        if (s.length > 60) {
            @StringRes val tipId = R.string.thing_scene_name_length_exceed_limit
            if (tvAlert != null) {
                // The alert is made visible before the shake so that the tip can be seen; with no
                // alert view the toast is the only feedback.
                tvAlert.visibility = View.VISIBLE
                startShakeByPropertyAnim(tvAlert, tipId)
            } else {
                ThingToast.show(context, context.getString(tipId))
            }

            return false
        }
        return true
    }

    fun passVerifyInfoOnCreated(
        context: Context,
        editText: ThingCommonClearEditText,
        tvAlert: TextView?,
    ): Boolean {
        // Whitespace-only input counts as empty, and this check runs before the length check, so
        // blank input only ever gets the not-empty tip.
        if (editText.editTextContent.isBlank()) {
            @StringRes val tipId = R.string.scene_edit_name_not_empty
            if (tvAlert != null) {
                tvAlert.visibility = View.VISIBLE
                startShakeByPropertyAnim(tvAlert, tipId)
            } else {
                ThingToast.show(context, context.getString(tipId))
            }

            return false
        }

        val input = editText.editTextContent.toCharArray()
        // The char array size equals the string length, so this uses the same 60-char rule as the
        // editing check.
        if (input.size > 60) {
            @StringRes val tipId = R.string.thing_scene_name_length_exceed_limit
            if (tvAlert != null) {
                tvAlert.visibility = View.VISIBLE
                startShakeByPropertyAnim(tvAlert, tipId)
            } else {
                ThingToast.show(context, context.getString(tipId))
            }

            return false
        }

        return true
    }

    private fun hideKeyboard(context: Context, windowToken: IBinder?) {
        // Does nothing when the view has no window token.
        if (windowToken != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun startShakeByPropertyAnim(view: View?, error: Int) {
        if (view == null) {
            return
        }
        // The tip text is written only when the view is a TextView; any other view is just shaken.
        if (view is TextView) {
            view.text = view.context.getString(error)
        }
        // Moves horizontally between +5 and -5 pixels, with no vertical movement.
        val translateAnimation: Animation =
            TranslateAnimation(
                5f,
                -5f,
                0f,
                0f,
            )
        translateAnimation.setInterpolator(OvershootInterpolator())
        translateAnimation.setDuration(50L)
        // Three repeats in REVERSE mode give four 50 ms passes, about 200 ms of back-and-forth
        // shake.
        translateAnimation.setRepeatCount(3)
        translateAnimation.setRepeatMode(Animation.REVERSE)
        view.startAnimation(translateAnimation)
    }

    /**
     * 监听场景名输入
     * 长度超过限制时提示弹窗或显示界面提示
     * @param context
     * @param etSceneName
     * @param tvNameAlert 界面提示更新控件
     */
    class MaxLengthTextWatcher(
        private val context: Context,
        // etSceneName controller: update text str
        private val etSceneName: ThingCommonClearEditText,
        private val tvNameAlert: TextView? = null,
    ) : TextWatcher {

        /**
         * Set by onTextChanged when the current text is longer than 60; afterTextChanged reads it
         * to decide whether to cut the text.
         */
        private var limitExceededAlert = false
        /**
         * True when the text before the edit was already longer than 60.
         */
        private var lengthTrim = false

        /**
         * Android calls beforeTextChanged, then onTextChanged, then this method. When the text is
         * blank, over the limit, or was over it before, the alert is left as it is. Otherwise the
         * alert is hidden.
         */
        override fun afterTextChanged(editable: Editable?) {
            L.d(TAG, "afterTextChanged")
            editable?.let { editab ->
                if (editab.toString().isNotBlank().not() || limitExceededAlert || lengthTrim) {
                    // Example: pasting text that is 65 chars long sets limitExceededAlert, so only
                    // its first 60 chars are written back.
                    if (limitExceededAlert) {
                        // 刷新输入框文字
                        etSceneName.setEditTextStr(editab.toString().take(60))
                    }
                } else if (tvNameAlert != null) {
                    tvNameAlert.visibility = View.GONE
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            L.d(TAG, "beforeTextChanged, s.length: ${s?.length}")
            // A null sequence counts as length 0.
            lengthTrim = (s?.length ?: 0) > 60
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            L.d(TAG, "onTextChanged, s.length: ${s?.length}")
            // With null text the flag keeps its previous value.
            if (s != null)
                //限制字符长度
                limitExceededAlert = !verifyWordsLimitOnEditing(context, s, tvNameAlert)
        }
    }
}
