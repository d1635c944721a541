/*
 * Computes one point's position and alpha for an elapsed value within a duration. Outside the
 * window from startFraction to 1 - endFraction the point is hidden; inside it, x moves linearly, y
 * follows a parabola scaled by curvature, and alpha fades over the last 30%.
 */
package com.brisavex.base.view.animation

internal class TrajectoryFrame {
    var x = 0f
        private set
    var y = 0f
        private set
    var alpha = 0f
        private set
    private var deltaX = 0f
    private var curvature = 0f
    var index = 0
        private set
    private var startX = 0f
    private var startY = 0f

    /** 轨迹进度 0-1 */
    private var progress = 0f
    private var startFraction = 0f
    private var endFraction = 0f
    fun update(value: Float, duration: Float) {
        val fraction = value / duration
        if (fraction < startFraction || fraction > 1 - endFraction) {
            alpha = 0f
            progress = 0f
            return
        }
        alpha = 1f
        progress = 1f
        // With startFraction 0.1, endFraction 0.2 and fraction 0.5: (0.5 - 0.1) / 0.7 ≈ 0.57.
        val currentFraction = (fraction - startFraction) / (1 - startFraction - endFraction)
        progress = currentFraction
        if (currentFraction >= 0.7f) {
            alpha = 1 - (currentFraction - 0.7f) / 0.3f
        }
        val realValue = currentFraction * duration
        x = startX + deltaX * realValue
        y = startY + curvature * (realValue * (realValue - 1))
    }
}
