package com.calverex.smart.scene.record.list

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calverex.smart.scene.model.log.ExecuteLogItem
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The scene log list as the user sees it: runs grouped under a header for each day, then the
 * load-more footer with its state.
 */
@RunWith(RobolectricTestRunner::class)
class SceneLogsAdapterTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun run(eventId: String, month: Int, day: Int, hour: Int) = LogStatus(
        ExecuteLogItem().apply {
            this.eventId = eventId
            sceneId = "scene-$eventId"
            executeMessage = "Good night"
            executeResult = ExecuteStatus.EXECUTE_SUCCESS_TYPE.value
            execTime = Calendar.getInstance().apply { set(2026, month - 1, day, hour, 5, 0) }.timeInMillis
        },
        LogType.TYPE_MESSAGE.value,
        true,
        false
    )

    private fun footer(status: LoadMoreStatus?) = LogStatus().apply {
        type = LogType.TYPE_LOAD_MORE.value
        loadMoreStatus = status
    }

    @Test
    fun runsAreGroupedUnderTheirDayWithTheFooterLast() {
        val adapter = SceneLogsAdapter(object : SceneLogItemClickListener {
            override fun onItemClick(sceneId: String?) {}
            override fun onCollapseClick(traceId: String?, expand: Boolean) {}
            override fun onClickCheckLogDetail(traceId: String?) {}
        })
        adapter.submitList(
            listOf(run("e1", 12, 15, 22), run("e2", 12, 15, 8), run("e3", 12, 14, 21), footer(LoadMoreStatus.IDLE))
        )

        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertEquals(
            listOf(LogType.TYPE_DAY, LogType.TYPE_MESSAGE, LogType.TYPE_MESSAGE, LogType.TYPE_DAY, LogType.TYPE_MESSAGE, LogType.TYPE_LOAD_MORE)
                .map { it.value },
            types
        )
        val parent = FrameLayout(context)
        val header = adapter.onCreateViewHolder(parent, LogType.TYPE_DAY.value)
        adapter.onBindViewHolder(header, 3)
        assertEquals("12/14", header.itemView.findViewById<TextView>(com.calverex.smart.scene.record.R.id.tv_day).text.toString())
        val row = adapter.onCreateViewHolder(parent, LogType.TYPE_MESSAGE.value)
        adapter.onBindViewHolder(row, 1)
        assertEquals("Good night", row.itemView.findViewById<TextView>(com.calverex.smart.scene.record.R.id.tv_content).text.toString())
        assertEquals("22:05:00", row.itemView.findViewById<TextView>(com.calverex.smart.scene.record.R.id.tv_time).text.toString())
    }

    @Test
    fun footerTellsWhetherMoreRunsCanBeLoaded() {
        val parent = FrameLayout(context)
        fun tip(status: LoadMoreStatus?): TextView {
            val adapter = SceneLogsAdapter(object : SceneLogItemClickListener {
                override fun onItemClick(sceneId: String?) {}
                override fun onCollapseClick(traceId: String?, expand: Boolean) {}
                override fun onClickCheckLogDetail(traceId: String?) {}
            })
            adapter.submitList(listOf(footer(status)))
            val holder = adapter.onCreateViewHolder(parent, LogType.TYPE_LOAD_MORE.value)
            adapter.onBindViewHolder(holder, 0)
            return holder.itemView.findViewById(com.calverex.smart.scene.record.R.id.tv_tip)
        }
        assertEquals(context.getString(com.calverex.smart.scene.record.R.string.thing_refresh_footer_nomoredata), tip(LoadMoreStatus.NO_MORE).text.toString())
        assertEquals(context.getString(com.calverex.smart.scene.record.R.string.thing_refresh_footer_idle), tip(LoadMoreStatus.IDLE).text.toString())
        assertEquals(android.view.View.GONE, tip(null).visibility)
    }
}
