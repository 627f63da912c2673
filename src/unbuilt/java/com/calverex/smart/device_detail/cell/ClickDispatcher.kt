/*
 * Lets one listener class serve many click sites. Each instance carries a target, one argument and
 * an index, and onClick casts both values to the types the chosen static handler expects before
 * calling it with the clicked view. The match between an index and the runtime types of target and
 * arg is kept only by whoever builds the dispatcher. Because the casts are nullable, null values
 * pass through to the handler. A non-null value of the wrong type throws ClassCastException when
 * the click happens, not when the listener is built.
 */
package com.calverex.smart.device_detail.cell

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.smart.family.main.view.adapter.role.cell.AbsBaseViewHolder
import com.calverex.smart.familylist.ui.HomeFuncManager
import com.calverex.smart.group.adapter.AddedDeviceAdapter
import com.calverex.smart.group.adapter.NotAddedDeviceAdapter
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbAlarmAdapter
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbMultiCheckAdapter
import com.calverex.smart.ipc.recognition.activity.FaceDetailActivity
import com.calverex.smart.ipc.recognition.activity.FaceRecognitionActivity
import com.calverex.smart.ipc.recognition.adapter.FaceDetectAdapter
import com.calverex.smart.message.base.activity.remind.AlarmPhoneSMSActivity
import com.calverex.smart.message.base.adapter.nodisturb.NodisturbDeviceAdapter
import com.calverex.smart.message.base.widget.calendar.BottomCalendarDialog
import com.calverex.smart.paneltab.ui.ThingPanelTabStatusView
import com.calverex.smart.personal.center.plug.plug.ThirdServiceViewHolder
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity
import com.calverex.smart.scene.action.linkage.ChooseLinkageData
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewHolder
import com.calverex.smart.scene.action.push.MessagePushViewHolder
import com.calverex.smart.scene.action.push.ShoppingServiceFragment
import com.calverex.smart.scene.condition.geofencing.GeofencingMode
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewHolder
import com.calverex.smart.scene.condition.member.LockMemberActivity
import com.calverex.smart.scene.condition.member.LockMemberViewHolder
import com.calverex.smart.scene.condition.position.ChooseCityViewHolder
import com.calverex.smart.scene.condition.timer.TimerActivity
import com.calverex.smart.scene.condition.weather.WeatherListData
import com.calverex.smart.scene.condition.weather.WeatherListViewHolder
import com.calverex.smart.scene.condition.weather.detail.SunTimerDialogFragment
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.condition.LockDeviceMember
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.WeatherType
import com.calverex.smart.uispec.list.operate.OnItemClickListener
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * Shared click listener that forwards to one of several static click handlers,
 * selected by [index], passing along the captured [target] and [arg].
 */
class ClickDispatcher(
    @JvmField val target: Any?, @JvmField val arg: Any?, @JvmField val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Indices 0 through 28 each have their own branch. Every other value, negatives included,
        // falls to the else branch and reaches WeatherDetailActivity.onWeatherClick. A new handler
        // given an unused number therefore needs its own branch, or its clicks go to the weather
        // handler.
        when (index) {
            // Indices 0 to 3 all pair an archer cell as target with a Context as arg.
            0 -> ProductInstructionArcherCell.handleInstructionClick(
                target as ProductInstructionArcherCell?, arg as Context?, v
            )
            1 -> RecommendProductArcherCell.onCellClick(
                target as RecommendProductArcherCell?, arg as Context?, v
            )

            2 -> SceneAutomationArcherCell.handleSceneClick(
                target as SceneAutomationArcherCell?, arg as Context?, v
            )

            3 -> SubDeviceMigrateArcherCell.onMigrateClick(
                target as SubDeviceMigrateArcherCell?, arg as Context?, v
            )

            // Here the roles differ from the cell cases: target is the item listener and arg is
            // the view holder that was clicked.
            4 -> AbsBaseViewHolder.dispatchItemClick(
                target as OnItemClickListener?,
                arg as AbsBaseViewHolder<*>?,
                v
            )

            5 -> HomeFuncManager.onFamilyItemClick(target as HomeFuncManager?, arg as Activity?, v)
            // Indices 6 and 7 take the same bean type, so only the index decides whether the added
            // or the not-added adapter handles the click.
            6 -> AddedDeviceAdapter.onItemClick(target as AddedDeviceAdapter?, arg as GroupDeviceDetailBean?, v)
            7 -> NotAddedDeviceAdapter.onItemClick(target as NotAddedDeviceAdapter?, arg as GroupDeviceDetailBean?, v)
            8 -> CameraReceiverNoDisturbAlarmAdapter.dispatchItemClick(
                target as CameraReceiverNoDisturbAlarmAdapter?,
                arg as CameraReceiverNoDisturbAlarmAdapter.ViewHolder?,
                v
            )

            9 -> CameraReceiverNoDisturbMultiCheckAdapter.dispatchItemClick(
                target as CameraReceiverNoDisturbMultiCheckAdapter?,
                arg as CameraReceiverNoDisturbMultiCheckAdapter.VH?,
                v
            )

            // The arg for index 10 is a TextView passed in from the activity, not a data item.
            10 -> FaceDetailActivity.onRightActionClick(
                target as FaceDetailActivity?,
                arg as TextView?,
                v
            )

            11 -> FaceRecognitionActivity.onDeleteConfirmClick(
                target as FaceRecognitionActivity?,
                arg as FaceDetectAdapter?,
                v
            )

            // Ref.ObjectRef is Kotlin's mutable box for a captured local var. The handler
            // therefore reads the string as it is at click time, not as it was when the listener
            // was made.
            12 -> AlarmPhoneSMSActivity.onPhoneSmsClick(
                target as AlarmPhoneSMSActivity?,
                arg as Ref.ObjectRef<String?>?,
                v
            )

            13 -> NodisturbDeviceAdapter.onDeviceClick(target as NodisturbDeviceAdapter?, arg as String?, v)
            14 -> BottomCalendarDialog.onConfirmClick(target as BottomCalendarDialog?, arg as Context?, v)
            // For index 15 the target is a no-argument function rather than a view or adapter.
            15 -> ThingPanelTabStatusView.onExceptionRetry(
                target as Function0<Unit>?,
                arg as ThingPanelTabStatusView?,
                v
            )

            // For index 16 the target is itself a View, separate from the clicked view v.
            16 -> ThirdServiceViewHolder.onMoreTitleClick(target as View?, arg as ThirdServiceViewHolder?, v)
            17 -> ChooseLinkageActivity.onSceneTypeClick(target as ChooseLinkageActivity?, arg as SceneType?, v)
            18 -> ChooseLinkageViewHolder.dispatchItemClick(
                target as ChooseLinkageViewHolder?,
                arg as ChooseLinkageData?,
                v
            )

            19 -> MessagePushViewHolder.onItemClickBridge(target as MessagePushViewHolder?, arg as PushItemData?, v)
            20 -> ShoppingServiceFragment.onShoppingClick(target as ShoppingServiceFragment?, arg as PushType?, v)
            21 -> GeofencingModeViewHolder.dispatchCellClick(
                target as GeofencingModeViewHolder?,
                arg as GeofencingMode?,
                v
            )

            // Int? is a boxed integer, so a null arg passes the cast and reaches onNextClick as
            // null.
            22 -> LockMemberActivity.onNextClick(target as LockMemberActivity?, arg as Int?, v)
            23 -> LockMemberViewHolder.onItemClick(target as LockMemberViewHolder?, arg as LockDeviceMember?, v)
            24 -> ChooseCityViewHolder.onCityClick(target as ChooseCityViewHolder?, arg as String?, v)
            25 -> TimerActivity.onNextClick(target as TimerActivity?, arg as Int?, v)
            // Indices 25 and 26 both target TimerActivity. Index 25 carries an Int and index 26
            // carries an ActivityResultLauncher, and the index alone picks between them.
            26 -> TimerActivity.onLoopClick(target as TimerActivity?, arg as ActivityResultLauncher<*>?, v)
            27 -> WeatherListViewHolder.onItemClick(target as WeatherListViewHolder?, arg as WeatherListData?, v)
            // Index 28 is the last numbered case; any index not matched above goes to the else
            // branch that follows.
            28 -> SunTimerDialogFragment.onSunTimeClick(target as SunTimerDialogFragment?, arg as String?, v)

            else -> WeatherDetailActivity.onWeatherClick(target as WeatherDetailActivity?, arg as WeatherType?, v)
        }
    }

}
