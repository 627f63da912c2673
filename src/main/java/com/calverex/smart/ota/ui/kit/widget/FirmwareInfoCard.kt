/*
 * Shows a device's firmware OTA state as a card that switches between an update panel (new
 * version, waiting or upgrading) and a latest-version panel. Callers push state through
 * notifyData, which stores the status code and firmware list and then routes by status to one of
 * the panel fillers. Those fillers set the title, description, bottom reminder, progress bars and
 * action button. The remainTime and upgradingProcess setters, updateFailInfo and
 * resetUpgradeButton then adjust the upgrading view in place. notifyData must run before anything
 * that reads the firmware list, and button taps reach the callback registered with
 * handleUpgradeClick.
 */
package com.calverex.smart.ota.ui.kit.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.sdk.device.enums.UpgradeModeEnum
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.drawable.builder.DrawableBuilder
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.MeshMethod
import com.calverex.smart.ota.ui.kit.bean.OtaMethod
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.WifiMethod
import com.calverex.smart.ota.ui.kit.util.OtaDataWrapper
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.core.extension.asColorWithAlpha

import kotlin.jvm.JvmOverloads

class FirmwareInfoCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Kept from the constructor and used for inflation and string lookups; it refers to the same
   * context as View.context.
   */
  private val mContext = context

  private lateinit var mUpdatingPanel: ConstraintLayout
  private lateinit var mLatestVersionPanel: LinearLayout
  private lateinit var mTvTitle: TextView
  private lateinit var mTvDescription: TextView
  private lateinit var mTvUpgradingLeftDesc: TextView
  private lateinit var mTvUpgradingRightDesc: TextView
  private lateinit var mTvBottomRemind: TextView
  private lateinit var mUpgradingProgressBar: DynamicProgressBar
  private lateinit var mElectionProgressBar: DynamicProgressBar
  private lateinit var mBtnUpgrade: TextView
  private lateinit var mTvLatestVersionTitle: TextView
  private lateinit var mTvLatestVersionDesc: TextView
  /**
   * Nullable and always accessed with ?., so a layout without the loading ids just skips the
   * spinner.
   */
  private var mIvUpgradeLoading: ImageView? = null
  private var mRlUpgradeLoading: RelativeLayout? = null

  /**
   * Last status code accepted by notifyData; -1 until the first accepted call.
   */
  private var mOtaStatus: Int = -1
  /**
   * Writing this also rewrites the left progress text, but values of zero or below leave that text
   * unchanged.
   */
  var remainTime: Int = 0
    set(value) {
      field = value
      setRemainTimeText(value)
    }
  /**
   * Forwarded straight to the upgrading bar; showUpgradingPanelInfo sets it to 90 for PID-mode
   * firmware.
   */
  var upgradingProcess: Int = 0
    set(value) {
      field = value
      mUpgradingProgressBar.setCurrentProgress(value)
    }
  private var hasNewVersion: Boolean = false
  /**
   * When true, the panel fillers prepend a colored tip if no pending firmware has autoSwitch set.
   * It is only read during notifyData, so set it before calling that.
   */
  private var isSupportAutoUpgrade: Boolean = false
  /**
   * Assigned only by notifyData. Reading it earlier throws UninitializedPropertyAccessException,
   * except through mLeftFirmwareCount, which checks first.
   */
  private lateinit var mFirmwareList: List<UpgradeInfoBean>

  // Number of firmwares still in one of the pending upgrade states
  private val mLeftFirmwareCount
    get() = if (isDataInitialized() && mFirmwareList.isNotEmpty()) {
      // Counts firmwares matching statuses 1, 13, 100, 2 and 5, and yields 0 before any data is
      // bound or when the list is empty.
      OtaDataWrapper.getTargetStatusFirmwares(
        mFirmwareList,
        1,
        13, 100, 2, 5
      ).size
    } else 0

  private var mClickCallback: (() -> Unit)? = null

  init {
    initializeView()
  }

  private fun initializeView() {
    // attachToRoot is true, so the layout becomes this FrameLayout's child and the findViewById
    // calls below can resolve against it.
    LayoutInflater.from(mContext).inflate(R.layout.ota_card_info_layout, this, true)
    mUpdatingPanel = findViewById(R.id.rl_ota_update)
    mLatestVersionPanel = findViewById(R.id.ll_latest_version)
    mTvTitle = findViewById(R.id.tv_sub_title)
    mTvDescription = findViewById(R.id.tv_description)
    mTvUpgradingLeftDesc = findViewById(R.id.tv_progress_left_text)
    mTvUpgradingRightDesc = findViewById(R.id.tv_progress_right_text)
    mTvBottomRemind = findViewById(R.id.tv_bottom_message)
    mUpgradingProgressBar = findViewById(R.id.pb_progress)
    mElectionProgressBar = findViewById(R.id.pb_election)
    mBtnUpgrade = findViewById(R.id.tv_operation)
    mTvLatestVersionTitle = findViewById(R.id.tv_latest_version_title)
    mTvLatestVersionDesc = findViewById(R.id.tv_latest_version_info)
    mRlUpgradeLoading = findViewById(R.id.rl_upgrade_loading)
    mIvUpgradeLoading = findViewById(R.id.iv_upgrade_loading)
    // The tap goes through the companion dispatcher to onUpgradeButtonClicked, which runs the
    // registered callback and then reports the click to the analytics helper.
    mBtnUpgrade.setOnClickListener { view -> dispatchUpgradeClick(this, view) }
  }

  private fun isDataInitialized(): Boolean = ::mFirmwareList.isInitialized

  /**
   * Fills the update panel for a version that is available but not yet upgrading. It hides every
   * progress widget and the spinner first, so leftovers from an upgrading state do not show.
   */
  private fun showNewVersionPanelInfo(
    otaMethod: OtaMethod,
    canUpgrade: Boolean,
    isReady: Boolean
  ) {
    mElectionProgressBar.isVisible = false
    mUpgradingProgressBar.isVisible = false
    mTvUpgradingLeftDesc.isVisible = false
    mTvUpgradingRightDesc.isVisible = false
    mRlUpgradeLoading?.isVisible = false
    // Callers pass false for statuses 100 and 13, then put the spinner or the queued button in the
    // button's place.
    if (isReady) {
      mBtnUpgrade.isVisible = true
      mBtnUpgrade.text = mContext.getString(R.string.ota_upgrade)
    } else {
      mBtnUpgrade.isVisible = false
    }
    // This only ever disables. A button grayed by an earlier call keeps that look until
    // resetUpgradeButton or another styling call runs.
    if (!canUpgrade) {
      disableUpgradeButton()
    }
    val leftVersionCount = mLeftFirmwareCount

    // With two or more pending firmwares the title is generic. Otherwise it is "<new version>:V"
    // plus the version, e.g. version 1.2.0 gives "...:V1.2.0". If no firmware info is found, the
    // method returns here and the description and reminder keep their previous text.
    if (leftVersionCount > 1) {
      mTvTitle.text = mContext.getString(R.string.ota_has_new_version)
    } else {
      OtaDataWrapper.getFirmwareInfo(mFirmwareList)?.let {
        mTvTitle.text = StringBuilder()
          .append(mContext.getString(R.string.ota_has_new_version))
          .append(":")
          .append("V")
          .append(it.version)
          .toString()
      } ?: run {
        return
      }
    }

    // The BLE method uses a fixed string, Mesh uses the firmware's upgradingDesc or "", and every
    // other method (WifiMethod by default) uses the total package size from the wrapper.
    val sizeStr = when (otaMethod) {
      SingleBleMethod -> mContext.getString(R.string.thing_ota_ble_content)
      MeshMethod -> OtaDataWrapper.getFirmwareInfo(mFirmwareList)?.upgradingDesc ?: ""
      else -> OtaDataWrapper.getReadyFirmwarePackagesTotalSize(mFirmwareList)
    }
    mTvDescription.text = sizeStr
    // This builder may be changed below by the auto-upgrade tip, and the text is set again after
    // any change.
    val firmwaresUpgradeSpanStringBuilder = OtaDataWrapper.getFirmwaresUpgradeSpanStringBuilder(
      mContext,
      leftVersionCount,
      mFirmwareList
    )
    mTvBottomRemind.text = firmwaresUpgradeSpanStringBuilder

    // This pending set is statuses 1, 2, 13 and 100. Unlike mLeftFirmwareCount, it leaves out 5.
    val firmwaresToUpgrade = mFirmwareList.filter({ firmware ->
      firmware.upgradeStatus == 1
          || firmware.upgradeStatus == 2
          || firmware.upgradeStatus == 13
          || firmware.upgradeStatus == 100
    })

    if (isSupportAutoUpgrade) {
      val autoFirmware = firmwaresToUpgrade.firstOrNull { firmware ->
        firmware.autoSwitch
      }
      // The tip and a newline go at index 0, and only the tip's own length is colored. For a
      // 20-character tip, characters 0–20 take color m4, while the newline and the original
      // reminder keep the view's color.
      if (autoFirmware == null) {
        firmwaresUpgradeSpanStringBuilder.insert(
          0,
          "${resources.getString(R.string.thing_ota_auto_upgrade_unavailable_tip)}\n"
        )

        firmwaresUpgradeSpanStringBuilder.setSpan(
          ForegroundColorSpan(
            resources.getColor(R.color.thing_theme_color_m4)
          ),
          0,
          resources.getString(R.string.thing_ota_auto_upgrade_unavailable_tip).length,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        mTvBottomRemind.text = firmwaresUpgradeSpanStringBuilder
      }
    }
  }

  /**
   * Exactly one of the two panels is visible after this call.
   */
  private fun showPanelByStatus(withNewVersion: Boolean) {
    if (withNewVersion) {
      mLatestVersionPanel.isVisible = false
      mUpdatingPanel.isVisible = true
    } else {
      mUpdatingPanel.isVisible = false
      mLatestVersionPanel.isVisible = true
    }
  }

  private fun showLatestVersionPanelInfo() {
    mTvLatestVersionDesc.text = OtaDataWrapper.getLatestVersionTips(mFirmwareList)
  }

  /**
   * Fills the update panel for statuses that are waiting, in election, transferring or upgrading.
   * If no firmware matches otaType, it returns right after hiding the spinner and leaves the other
   * widgets as they were.
   */
  private fun showUpgradingPanelInfo(status: Int, otaType: Int) {
    mRlUpgradeLoading?.isVisible = false
    val firmwareInfo = OtaDataWrapper.extractFirmwareByType(mFirmwareList, otaType) ?: return
    val otaStatusWaiting = status == 5
    val otaStatusElection = status == 11
    // Status 5 turns the button into an enabled Cancel button. isWaitingCancelable detects this
    // state by comparing the button text with that same string.
    if (otaStatusWaiting) {
      mBtnUpgrade.isVisible = true
      mBtnUpgrade.text = mContext.getString(R.string.cancel)
      mBtnUpgrade.background =
        ContextCompat.getDrawable(context, R.drawable.ota_btn_upgrade_normal)
      mBtnUpgrade.setTextColor(mContext.resources.getColor(R.color.thing_theme_color_m4))
      mBtnUpgrade.isEnabled = true
    } else {
      mBtnUpgrade.isVisible = false
    }
    if (!isDataInitialized()) {
      throw IllegalStateException("You haven't initialize ota data now, please call #bindFirmwareList first.")
    }
    // The title reads the waiting or upgrading-to string, then ":V" and the version, e.g.
    // "...:V2.0.1".
    mTvTitle.text = StringBuilder()
      .append(
        mContext.getString(
          if (otaStatusWaiting) R.string.ota_update_waiting_for_upgrading else R.string.ota_upgrading_to
        )
      )
      .append(":")
      .append("V")
      .append(firmwareInfo.version)
      .toString()
    val sizeStr = when {
      otaStatusWaiting -> firmwareInfo.waitingDesc
      status == 102 -> mContext.getString(R.string.thing_direct_connection_transferring_tip)
      else -> firmwareInfo.upgradingDesc
    }

    mTvDescription.text = sizeStr
    mTvUpgradingLeftDesc.isVisible = true
    mTvUpgradingLeftDesc.setTextColor(ThingTheme.B3().n2)
    // This resets the left text's color to n2, overriding updateFailInfo or the dark theme. The
    // remainTime setter may replace the text later. Status 102 uses getText, so any styling in
    // that resource is kept.
    mTvUpgradingLeftDesc.text = when {
      otaStatusWaiting -> mContext.getString(R.string.ota_update_waiting_wake_up)
      otaStatusElection || status == 100 -> mContext.getString(R.string.galaxy_link_ota_upgrading_firmware_preparation)
      status == 102 -> mContext.getText(R.string.thing_direct_connection_ota_transferring)
      else -> mContext.getString(R.string.ota_upgrading_firmware)
    }
    // Shows how many other firmwares are pending. For example, a left count of 3 formats the
    // number 2. It is hidden when the count is 1 or less, or while waiting.
    if (mLeftFirmwareCount - 1 > 0 && !otaStatusWaiting) {
      mTvUpgradingRightDesc.isVisible = true
      mTvUpgradingRightDesc.text = java.lang.String.format(
        mContext.getString(R.string.ota_need_upgrade_count),
        mLeftFirmwareCount - 1
      )
    } else {
      mTvUpgradingRightDesc.isVisible = false
    }
    // The first string of the pair becomes the reminder, and its first second.length characters
    // are set in bold.
    val remindAndSpanHint = OtaDataWrapper.getFirmwareTipSpanStringPair(mContext, true, firmwareInfo)
    val firmwareTip = SpannableStringBuilder(remindAndSpanHint.first)
    firmwareTip.setSpan(
      StyleSpan(Typeface.BOLD),
      0,
      remindAndSpanHint.second.length,
      Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    )
    mTvBottomRemind.text = firmwareTip
    val firmwaresToUpgrade = mFirmwareList.filter { firmware ->
      firmware.upgradeStatus == 1
          || firmware.upgradeStatus == 2
          || firmware.upgradeStatus == 13
          || firmware.upgradeStatus == 100
    }
    if (isSupportAutoUpgrade) {
      val autoFirmware = firmwaresToUpgrade.firstOrNull { firmware ->
        firmware.autoSwitch
      }
      if (autoFirmware == null) {
        firmwareTip.insert(
          0,
          "${resources.getString(R.string.thing_ota_auto_upgrade_unavailable_tip)}\n"
        )
        firmwareTip.setSpan(
          ForegroundColorSpan(
            resources.getColor(R.color.thing_theme_color_m4)
          ),
          0,
          resources.getString(R.string.thing_ota_auto_upgrade_unavailable_tip).length,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        mTvBottomRemind.text = firmwareTip
      }
    }
    // Election fills the separate election bar to 100. Other statuses show the upgrading bar and
    // reset its background paint, which resetUpgradeButton may have switched to the error
    // background.
    if (otaStatusElection) {
      mUpgradingProgressBar.isVisible = false
      mElectionProgressBar.isVisible = true
      mElectionProgressBar.setCurrentProgress(100)
    } else {
      mElectionProgressBar.isVisible = false
      mUpgradingProgressBar.isVisible = true
      mUpgradingProgressBar.setDefaultBackgroundPaint()
    }
    // PID-mode firmware gets a fixed progress of 90 through the upgradingProcess setter.
    if (firmwareInfo.upgradeMode == UpgradeModeEnum.PID) {
      upgradingProcess = 90
    }
  }

  /**
   * Replaces any earlier callback. Until one is set, a tap only sends the analytics event.
   */
  fun handleUpgradeClick(click: () -> Unit) {
    mClickCallback = click
  }

  fun updateUpgradeButtonText(content: String) {
    mBtnUpgrade.text = content
  }

  /**
   * Shows a disabled "in queue" button with its own background and text color; notifyData uses it
   * for status 13.
   */
  private fun pendingButton() {
    mRlUpgradeLoading?.isVisible = false
    mBtnUpgrade.isVisible = true
    mBtnUpgrade.background =
      ContextCompat.getDrawable(context, R.drawable.ota_btn_upgrade_line_up)
    mBtnUpgrade.setTextColor(mContext.resources.getColor(R.color.ota_line_up_color))
    mBtnUpgrade.text = mContext.getText(R.string.ota_in_queue)
    mBtnUpgrade.isEnabled = false
  }

  /**
   * Sets colors once. Later calls to notifyData, disableUpgradeButton, resetUpgradeButton or the
   * waiting state restyle the button and left text again, so those widgets can lose the dark
   * colors.
   */
  fun applyCustomDarkTheme() {
    mBtnUpgrade.setBackgroundResource(R.drawable.ota_dark_blue_color)
    mBtnUpgrade.setTextColor(Color.WHITE)
    mUpdatingPanel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ota_update_firmware_item_bg_dark))
    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ota_update_firmware_text_color1_dark))
    mTvDescription.setTextColor(ContextCompat.getColor(mContext, R.color.ota_update_firmware_text_color1_dark))
    mTvUpgradingLeftDesc.setTextColor(ContextCompat.getColor(mContext, R.color.ota_update_firmware_text_color1_dark))
    mTvUpgradingRightDesc.setTextColor(ContextCompat.getColor(mContext, R.color.ota_update_firmware_text_color2_dark))
    mTvBottomRemind.setTextColor(ContextCompat.getColor(mContext, R.color.ota_update_firmware_text_color2_dark))
    mLatestVersionPanel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ota_update_firmware_item_bg_dark))
    mTvLatestVersionTitle.setTextColor(Color.WHITE)
    mTvLatestVersionDesc.setTextColor(ContextCompat.getColor(mContext, R.color.ota_update_firmware_text_color2_dark))
  }

  fun disableUpgradeButton() {
    // Builds a rounded background, with the corner radius taken from the theme dimension, filled
    // with n9, and pairs it with n6 text.
    val grayBackground = DrawableBuilder()
      .shape(0)
      .cornerRadius(
        context.resources.getDimensionPixelSize(R.dimen.thing_theme_dimen_c1_1)
      )
      .solidColor(ThingTheme.B3().n9)
      .build()
    mBtnUpgrade.background = grayBackground
    mBtnUpgrade.setTextColor(ThingTheme.B3().n6)
    mBtnUpgrade.isEnabled = false
  }

  /**
   * Status codes outside the list below are ignored entirely: the list is not stored and nothing
   * is redrawn. Any accepted code that OtaDataWrapper.isUpgrading reports as upgrading takes the
   * upgrading panel before the specific checks. Codes from 1, 2, 5 and 102 that reach the last
   * branch get the ready button.
   */
  fun notifyData(
    status: Int, otaType: Int,
    list: List<UpgradeInfoBean>,
    otaMethod: OtaMethod = WifiMethod
  ) {
    // Only these upgrade status codes are shown by the card; others are ignored
    when (status) {
      1, 2, 5, 0, 100, 11, 102, 13 -> {
        mOtaStatus = status
        mFirmwareList = list
        // Each accepted update clears the spinner and stops its rotation, so only status 100
        // restarts it.
        mRlUpgradeLoading?.isVisible = false
        mIvUpgradeLoading?.clearAnimation()

        // Worked out from the new list, and used only by the new-version panel branches.
        val canUpgrade = OtaDataWrapper.checkIfCanUpgrade(list)
        if (OtaDataWrapper.isUpgrading(status)) {
          setHasNewVersion(true)
          showUpgradingPanelInfo(status, otaType)
        } else if (status == 100) {
          setHasNewVersion(true)
          showNewVersionPanelInfo(otaMethod, canUpgrade, false)
          showLoadingButton()
        } else if (status == 13) {
          setHasNewVersion(true)
          showNewVersionPanelInfo(otaMethod, canUpgrade, false)
          pendingButton()
        } else if (status == 0) {
          setHasNewVersion(false)
          showLatestVersionPanelInfo()
        } else if (status == 11) {
          setHasNewVersion(true)
          showUpgradingPanelInfo(status, otaType)
        } else {
          setHasNewVersion(true)
          showNewVersionPanelInfo(otaMethod, canUpgrade, true)
        }
      }

      else -> {
      }
    }
  }

  /**
   * Restores an enabled, visible button with m4 color: 10% alpha for the background and 70% for
   * the text. The error background goes to the election bar if it is not GONE, which is the bar
   * showUpgradingPanelInfo made visible; otherwise it goes to the upgrading bar.
   */
  fun resetUpgradeButton() {
    val accentColor = ThingTheme.m4.asColorWithAlpha(0.1f)
    val drawable = DrawableBuilder()
      .shape(0)
      .cornerRadius(
        context.resources.getDimensionPixelSize(R.dimen.thing_theme_dimen_c1_1)
      )
      .solidColor(accentColor)
      .build()
    mBtnUpgrade.background = drawable
    val textColor = ThingTheme.m4.asColorWithAlpha(0.7f)
    mBtnUpgrade.setTextColor(textColor)
    mBtnUpgrade.isVisible = true
    mBtnUpgrade.isEnabled = true
    if (mElectionProgressBar.visibility == View.GONE) {
      mUpgradingProgressBar.setErrorBackground()
    } else {
      mElectionProgressBar.setErrorBackground()
    }
  }

  /**
   * Minutes appear only when time is at least 60, and seconds are always added. For example, 125
   * gives "2" plus the minute unit and "5" plus the second unit; 45 gives seconds only; 120 gives
   * two minutes and zero seconds.
   */
  private fun setRemainTimeText(time: Int) {
    if (time <= 0) {
      return
    }
    var minText: String = ""
    var secondsText: String = ""
    if (time / 60 > 0) {
      minText = "${time / 60}${context.getString(R.string.scene_time_unit_minute)}"
    }
    if (time % 60 >= 0) {
      secondsText = "${time % 60}${context.getString(R.string.scene_time_unit_second)}"
    }
    val remainTimeText = context.getString(
      R.string.ota_upgrading_remain_time,
      minText + secondsText
    )
    mTvUpgradingLeftDesc.text = remainTimeText
  }

  /**
   * The message is shown in m2 at 70% alpha. The retry text is set before resetUpgradeButton,
   * which changes styling and enablement but not the text.
   */
  fun updateFailInfo(text: String) {
    val accentColor = ThingTheme.m2.asColorWithAlpha(0.7f)
    mTvUpgradingLeftDesc.setTextColor(accentColor)
    mTvUpgradingLeftDesc.text = text
    mTvUpgradingLeftDesc.isVisible = true
    mBtnUpgrade.text = context.getText(R.string.thing_device_upgrade_action_retry)
    resetUpgradeButton()
  }

  private fun setHasNewVersion(hasNewVer: Boolean) {
    hasNewVersion = hasNewVer
    showPanelByStatus(hasNewVer)
  }

  private fun showLoadingButton() {
    mRlUpgradeLoading?.isVisible = true
    mBtnUpgrade.isVisible = false
    // Rotates the icon about its own center, one full turn per second, repeating until the next
    // accepted notifyData clears it.
    val rotateAnimation = RotateAnimation(
      0f, 360f,
      Animation.RELATIVE_TO_SELF,
      0.5f, Animation.RELATIVE_TO_SELF,
      0.5f
    )
    rotateAnimation.duration = 1000
    rotateAnimation.repeatCount = Animation.INFINITE
    mIvUpgradeLoading?.startAnimation(rotateAnimation)
  }

  /**
   * Stays true from the waiting state until the button text changes, for example through
   * updateUpgradeButtonText or a new notifyData.
   */
  fun isWaitingCancelable(): Boolean {
    return TextUtils.equals(mBtnUpgrade.text.toString(), context.getString(R.string.cancel))
  }

  /**
   * Stored only. It takes effect the next time a panel filler runs through notifyData.
   */
  fun setSupportAutoUpgrade(isSupport: Boolean) {
    this.isSupportAutoUpgrade = isSupport
  }

  fun applyAnimationInProgress(applyAnimation: Boolean) {
    mUpgradingProgressBar.setSupportAnim(applyAnimation)
  }

  /**
   * Runs the callback first and then passes the view to the analytics SDK's click tracking; the
   * annotation marks the method for that SDK.
   */
  @SensorsDataInstrumented
  private fun onUpgradeButtonClicked(view: View) {
    mClickCallback?.invoke()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  companion object {
    const val TAG = "firmware_ota_FirmwareInfoCard"

    /** The upgrade button of the card was tapped. */
    @JvmStatic
    fun dispatchUpgradeClick(card: FirmwareInfoCard, view: View) {
      card.onUpgradeButtonClicked(view)
    }
  }
}
