package progressres

import com.fenrario.dortano.R

/**
 * The CircleProgressBar styleable (res/values/attrs_ui_core.xml): stroke width, track and
 * progress colours, and the progress arc's gradient.
 */
object CircleProgressBarStyleable {
    val CircleProgressBar: IntArray = R.styleable.CircleProgressBar
    val CircleProgressBar_progressStrokeWidth: Int = R.styleable.CircleProgressBar_progressStrokeWidth
    val CircleProgressBar_trackColor: Int = R.styleable.CircleProgressBar_trackColor
    val CircleProgressBar_progressColor: Int = R.styleable.CircleProgressBar_progressColor
    val CircleProgressBar_gradientStartColor: Int = R.styleable.CircleProgressBar_gradientStartColor
    val CircleProgressBar_gradientMidColor: Int = R.styleable.CircleProgressBar_gradientMidColor
    val CircleProgressBar_gradientEndColor: Int = R.styleable.CircleProgressBar_gradientEndColor
    val CircleProgressBar_gradientAngle: Int = R.styleable.CircleProgressBar_gradientAngle
}
