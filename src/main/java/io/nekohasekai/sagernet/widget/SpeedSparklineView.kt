/*
 * Keeps the last 30 speeds pushed through addSpeed and draws them as connected segments scaled to
 * the largest one. Each new value triggers a redraw.
 */
package io.nekohasekai.sagernet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Draws the recent speeds as a line. */
class SpeedSparklineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF10B981.toInt(); strokeWidth = 3f }
    val speeds = ArrayDeque<Long>()

    fun addSpeed(speed: Long) {
        speeds.addLast(speed)
        while (speeds.size > 30) speeds.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (speeds.size < 2) return
        // coerceAtLeast(1) keeps the divisor above zero, so a history of only zeros draws a flat
        // line along the bottom.
        val max = speeds.max().coerceAtLeast(1L).toFloat()
        val step = width.toFloat() / (speeds.size - 1)
        for (i in 1 until speeds.size) {
            // For example, with height 100 and speeds 0, 5, 10, max is 10 and the y values are
            // 100, 50 and 0, so the peak touches the top; with width 200 the step is 100.
            canvas.drawLine((i - 1) * step, height * (1 - speeds[i - 1] / max), i * step, height * (1 - speeds[i] / max), paint)
        }
    }
}
