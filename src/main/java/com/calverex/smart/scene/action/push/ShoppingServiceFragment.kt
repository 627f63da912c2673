/*
 * Shows a full-screen dialog that offers a reminder service for either phone or SMS push.
 * newInstance stores the PushType string in the arguments, and onViewCreated reads it back,
 * chooses the background and title for that type, records an exposure, and wires the buy and close
 * buttons. Buying creates one rtId, sends it in the click event and in the tracked URL, launches
 * the shopping page with a request code for the type, and then dismisses the dialog. The push URL
 * comes from a MessagePushViewModel scoped to the host activity.
 */
package com.calverex.smart.scene.action.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.basic.wrapper.utils.RandomStringGenerator
import com.calverex.smart.scene.action.R
import com.calverex.smart.scene.action.databinding.ShoppingServiceFragmentBinding
import com.calverex.smart.scene.action.service.ActionAnalysisUtil
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.model.constant.PushType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShoppingServiceFragment : Hilt_ShoppingServiceFragment() {

    private lateinit var binding: ShoppingServiceFragmentBinding

    /**
     * This is scoped to the activity, so the fragment shares the instance that the hosting screen
     * holds.
     */
    private val viewModel by activityViewModels<MessagePushViewModel>()

    companion object {

        private const val EXTRA_PUSH_TYPE = "extra_push_type"

        // Request code passed when the phone shopping page is launched; SMS uses 2.
        const val EXTERNAL_MOBILE_SHOPPING_REQ_CODE = 1

        const val EXTERNAL_SMS_SHOPPING_REQ_CODE = 2

        /** The close icon tapped: the dialog goes away. */
        @JvmStatic
        fun dismissOnClick(fragment: ShoppingServiceFragment, view: View) {
            fragment.dismiss()
        }

        @JvmStatic
        fun newInstance(pushType : PushType) = ShoppingServiceFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_PUSH_TYPE, pushType.type)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ShoppingServiceFragmentBinding.inflate(inflater, container, false).let {
        binding = it
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touching outside does not close the dialog; the close icon and the buy button call
        // dismiss.
        dialog?.setCanceledOnTouchOutside(false)

        // When getByValue yields null, for example when there is no argument, the phone type is
        // used.
        val pushType = PushType.getByValue(arguments?.getString(EXTRA_PUSH_TYPE)) ?: PushType.PUSH_TYPE_MOBILE

        ActionAnalysisUtil.exposeReminderService(pushType)

        // Every type other than phone, SMS included, gets the SMS background here and the SMS
        // title below.
        binding.ivShoppingBg.setImageResource(
            if (pushType == PushType.PUSH_TYPE_MOBILE) R.drawable.scene_bg_shopping_mobile
            else R.drawable.scene_bg_shopping_sms
        )

        binding.tvPushType.text = getString(
            if (pushType == PushType.PUSH_TYPE_MOBILE) R.string.scene_phone_notice_service
            else R.string.scene_note_notice_service
        )

        binding.btnShopping.setOnClickListener {
            // The same rtId goes into both the click event and the tracked URL, which links the
            // two.
            val rtId = RandomStringGenerator.generateRandomRtId()
            trackClickEvent(rtId, pushType)

            RouterManager.launchServiceShopping(
                requireActivity(),
                AnalysisUtil.generatorTrackURL(viewModel.getPushUrl(pushType), rtId),
                if (pushType == PushType.PUSH_TYPE_MOBILE) EXTERNAL_MOBILE_SHOPPING_REQ_CODE
                else EXTERNAL_SMS_SHOPPING_REQ_CODE
            )

            ActionAnalysisUtil.buyReminderService(pushType)
            dismiss()
        }

        binding.ivShoppingClose.setOnClickListener {
            dismissOnClick(this, it)
        }

        // The exposure event is sent once each time the view is created, after the listeners are
        // set.
        trackExposeEvent(pushType)
    }

    /**
     * Sends the click parameters under a fixed event id. The exposure map below is the same except
     * that it has no utm_rtid.
     */
    private fun trackClickEvent(rtId: String, type : PushType) {
        hashMapOf(
            "container_type" to "native",
            "utm_source" to "app",
            "utm_medium" to "scenes",
            "utm_rtid" to rtId,
            "category_code" to toCategoryCode(type)
        ).apply {
            AnalysisUtil.eventMap("thing_q7cods7wu8ik3u9s3xpqkb5cfuuvwx5r", this)
        }
    }

    private fun trackExposeEvent(type: PushType) {
        hashMapOf(
            "container_type" to "native",
            "utm_source" to "app",
            "utm_medium" to "scenes",
            "category_code" to toCategoryCode(type)
        ).apply {
            AnalysisUtil.eventMap("thing_88h4ybj5oe1nl1dx565n2ys35cv7cqun", this)
        }
    }

    /**
     * Types other than phone and SMS map to an empty code.
     */
    private fun toCategoryCode(type: PushType): String = when (type) {
        PushType.PUSH_TYPE_MOBILE -> "phone_notify_serve"
        PushType.PUSH_TYPE_SMS -> "sms_notification"
        else -> ""
    }

    override fun getTheme() = R.style.FullDialog
}
