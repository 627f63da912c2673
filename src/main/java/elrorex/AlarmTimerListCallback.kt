/*
 * Turns a list of timer tasks from a data callback into one flat list of alarm beans for a result
 * callback, keeping only tasks in the requested category. Errors pass through unchanged, and a
 * null list is reported as a failure with an empty code.
 */
package elrorex

import android.text.TextUtils
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.TimerTask
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

internal class AlarmTimerListCallback(
    val callback: IThingSmartResultCallback<List<AlarmTimerBean>>,
    val category: String?
) : IThingDataCallback<List<TimerTask>> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        callback.onFailure(errorCode, errorMessage)
    }

    override fun onSuccess(result: List<TimerTask>?) {
        val tasks = result
        if (tasks == null) {
            callback.onFailure("", "result is null ")
            return
        }
        val beanTimers: MutableList<AlarmTimerBean> = ArrayList()
        // A null category keeps every task, and a task with an empty category is kept under any
        // filter. For example, with filter "a", tasks "a", "" and "b" keep the first two.
        for (task in tasks) {
            // Skip tasks that belong to another category
            if (category != null && !TextUtils.isEmpty(task.category) && category != task.category) {
                continue
            }
            val list = task.timerList
            val alarmTimerBeans: MutableList<AlarmTimerBean> = ArrayList()
            for (timerBean in list) {
                val bean = AlarmTimerBean()
                bean.loops = timerBean.loops
                bean.value = timerBean.value
                bean.time = timerBean.time
                bean.status = timerBean.status
                bean.groupId = timerBean.timerId
                bean.aliasName = timerBean.remark
                bean.setIsAppPush(timerBean.isAppPush)
                alarmTimerBeans.add(bean)
            }
            // Timers from all kept tasks are joined in task order, and nothing marks which task
            // each one came from.
            beanTimers.addAll(alarmTimerBeans)
        }
        callback.onSuccess(beanTimers)
    }
}
