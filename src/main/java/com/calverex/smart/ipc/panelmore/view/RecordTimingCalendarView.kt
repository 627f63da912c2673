package com.calverex.smart.ipc.panelmore.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The record timing page's week calendar: a column per day of the week and a row per hour. Each
 * cell holds a record mode character: '1' continuous recording, '2' event recording, '0' none.
 * The data is the cells as one string, day after day, each day's 24 hours in order. A touched
 * cell takes the current mode, or is cleared when it has it already; a drag gives the cells it
 * passes the same.
 */
class RecordTimingCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val DAYS = 7
        const val HOURS = 24
        private const val NONE = '0'
        private const val CONTINUOUS = '1'
        private const val EVENT = '2'
    }

    private val cells = CharArray(DAYS * HOURS) { NONE }
    private var loaded = String(cells)
    private var currentMode = CONTINUOUS
    private var touchValue = NONE
    private var onSelected: (() -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCurrentMode(mode: Char) {
        currentMode = mode
    }

    fun setOnSelectedCallback(callback: () -> Unit) {
        onSelected = callback
    }

    fun setData(data: String?) {
        for (i in cells.indices) {
            val c = data?.getOrNull(i)
            cells[i] = if (c == CONTINUOUS || c == EVENT) c else NONE
        }
        loaded = String(cells)
        invalidate()
    }

    fun getData(): String = String(cells)

    fun didChanged(): Boolean = getData() != loaded

    fun didSelected(): Boolean = cells.any { it != NONE }

    fun didSelectedAll(): Boolean = cells.all { it != NONE }

    fun didSelectedCont(): Boolean = cells.any { it == CONTINUOUS }

    fun didSelectedEvent(): Boolean = cells.any { it == EVENT }

    fun selectAll() {
        cells.fill(currentMode)
        changed()
    }

    fun clearSelect() {
        cells.fill(NONE)
        changed()
    }

    private fun changed() {
        invalidate()
        onSelected?.invoke()
    }

    private fun cellAt(x: Float, y: Float): Int {
        if (width == 0 || height == 0) return -1
        val day = (x * DAYS / width).toInt()
        val hour = (y * HOURS / height).toInt()
        if (day !in 0 until DAYS || hour !in 0 until HOURS) return -1
        return day * HOURS + hour
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val cell = cellAt(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (cell < 0) return false
                touchValue = if (cells[cell] == currentMode) NONE else currentMode
                cells[cell] = touchValue
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> if (cell >= 0 && cells[cell] != touchValue) {
                cells[cell] = touchValue
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (cell >= 0) cells[cell] = touchValue
                changed()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat() / DAYS
        val h = height.toFloat() / HOURS
        for (day in 0 until DAYS) {
            for (hour in 0 until HOURS) {
                paint.color = when (cells[day * HOURS + hour]) {
                    CONTINUOUS -> 0xFFFF5800.toInt()
                    EVENT -> 0xFF3D8AF7.toInt()
                    else -> 0xFFEEEEEE.toInt()
                }
                canvas.drawRect(day * w + 1, hour * h + 1, (day + 1) * w - 1, (hour + 1) * h - 1, paint)
            }
        }
    }
}
