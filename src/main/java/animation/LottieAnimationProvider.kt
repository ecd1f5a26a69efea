package animation

import androidx.annotation.RawRes
import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * The Lottie animations of the loading indicators.
 */
class LottieAnimationProvider @Inject constructor() {

    class LottieAnimation(@RawRes private val rawRes: Int) {
        @RawRes
        fun animation(): Int = rawRes
    }

    fun spinner(): LottieAnimation = LottieAnimation(R.raw.loading_spinner)

    fun worm(): LottieAnimation = LottieAnimation(R.raw.loading_worm)
}
