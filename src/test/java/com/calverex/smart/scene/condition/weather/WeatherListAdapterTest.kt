package com.calverex.smart.scene.condition.weather

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.calverex.smart.widget.common.cell.ThingCommonCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The weather kinds list: a kind that would clash with the scene's conditions is dimmed but still
 * reports its tap (so the screen can say why), an allowed kind shows plainly.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherListAdapterTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun bound(data: WeatherListData, taps: MutableList<Pair<String, Boolean>>): ThingCommonCell {
        val adapter = WeatherListAdapter { id, conflict -> taps += id to conflict }
        adapter.submitList(listOf(data))
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        return (holder.itemView as FrameLayout).getChildAt(0) as ThingCommonCell
    }

    @Test
    fun clashingKindIsDimmedAndStillReportsItsTap() {
        val taps = mutableListOf<Pair<String, Boolean>>()
        val cell = bound(WeatherListData("humidity", "Humidity", isConflict = true), taps)

        assertEquals("Humidity", cell.title.toString())
        assertEquals(0.4f, cell.titleView.alpha, 0.001f)
        assertEquals(listOf("humidity" to true), taps)
    }

    @Test
    fun allowedKindShowsPlainly() {
        val taps = mutableListOf<Pair<String, Boolean>>()
        val cell = bound(WeatherListData("temp", "Temperature"), taps)

        assertEquals(1f, cell.titleView.alpha, 0.001f)
        assertEquals(listOf("temp" to false), taps)
    }
}
