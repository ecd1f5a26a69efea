package lottie

import androidx.compose.runtime.staticCompositionLocalOf
import javax.inject.Inject

/**
 * The screens' Lottie animations. The Lottie library is not in the build and the app bundles no
 * animation, so the screens show their still content.
 */
class LottieAnimationProvider @Inject constructor()

val LocalLottieAnimationProvider = staticCompositionLocalOf<LottieAnimationProvider?> { null }
