/*
 * Computes points along a Bezier path for animating a PointF, with startValue and endValue as the
 * curve's end points. With only controlPoint it uses the quadratic form; when secondControlPoint
 * is set it uses the cubic form given in the class comment.
 */
package app.anim

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 贝塞尔曲线
 * B(t)​=(1−t)^3​⋅P0​+3(1−t)^2⋅tP1​+3(1−t)t^2⋅P2​+t^3​⋅P3​
 * 其中 P0 表示当前位置点；P3 表示结束点
 * P1 和 P2 表示中间的控制点， 控制点 P 的坐标值会影响最终贝塞尔曲线的轨迹形状。
 * 三阶贝塞尔曲线 P0 P1 P2 P3
 * 二阶贝塞尔曲线 P0 P1 P3
 */
class BezierEvaluator(
    private val controlPoint: PointF,
    private val secondControlPoint: PointF? = null
) : TypeEvaluator<PointF> {

    /**
     * fraction is used directly as t, so 0 returns startValue and 1 returns endValue in both
     * forms; values outside 0..1 extend the curve past its ends.
     */
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        return if (secondControlPoint != null) {
            cubicBezier(fraction, startValue, controlPoint, secondControlPoint, endValue)
        } else {
            quadraticBezier(fraction, startValue, controlPoint, endValue)
        }
    }

    // 三阶贝塞尔曲线计算公式
    private fun cubicBezier(
        fraction: Float, point0: PointF, point1: PointF, point2: PointF, point3: PointF
    ): PointF {
        // A new PointF is built on every call, so a result handed out earlier is never changed by
        // later frames.
        val point = PointF()
        val oneMinusT = 1 - fraction
        point.x =
            oneMinusT * oneMinusT * oneMinusT * point0.x +
                    3 * oneMinusT * oneMinusT * fraction * point1.x +
                    3 * oneMinusT * fraction * fraction * point2.x +
                    fraction * fraction * fraction * point3.x
        point.y =
            oneMinusT * oneMinusT * oneMinusT * point0.y +
                    3 * oneMinusT * oneMinusT * fraction * point1.y +
                    3 * oneMinusT * fraction * fraction * point2.y +
                    fraction * fraction * fraction * point3.y
        return point
    }

    /**
     * Example: start (0,0), center (50,100), end (100,0) at fraction 0.5 gives x = 0.25*0 + 0.5*50
     * + 0.25*100 = 50 and y = 0.5*100 = 50.
     */
    private fun quadraticBezier(
        fraction: Float, start: PointF, center: PointF, end: PointF
    ): PointF {
        val point = PointF()
        val oneMinusT = 1 - fraction
        point.x = oneMinusT * oneMinusT * start.x + 2 * oneMinusT * fraction * center.x + fraction * fraction * end.x
        point.y = oneMinusT * oneMinusT * start.y + 2 * oneMinusT * fraction * center.y + fraction * fraction * end.y
        return point
    }


}
