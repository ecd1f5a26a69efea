package com.dortano.feature.useronboarding

import android.content.res.Configuration
import android.graphics.Color
import android.util.Size
import android.view.View
import com.dortano.core.info.ConfigurationInfo
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.ui.labels.Labels

/** The avatar's colour (its dominant one). */
internal fun AvatarModel.color(): Int = Color.parseColor(getDominantColor())

/** A name the user gave, as the onboarding shows it: trimmed, its first letter a capital. */
@Suppress("UnusedReceiverParameter")
internal fun Labels.formatName(name: String): String = name.trim().replaceFirstChar { it.uppercase() }

internal fun ConfigurationInfo.isPortrait(): Boolean = configuration().orientation != Configuration.ORIENTATION_LANDSCAPE

/** The size of the onboarding loading screen's image: a square of [ICON_SIZE_DP] in this configuration's pixels. */
internal val ConfigurationInfo.iconResource: Size
    get() = (ICON_SIZE_DP * configuration().densityDpi / BASE_DPI).let { Size(it, it) }

/** Shows ([show]) or hides the view by fading it, after [delayMillis]. */
internal fun View.fadeInDelayed(show: Boolean, delayMillis: Long) {
    if (show) alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(if (show) 1f else 0f).setStartDelay(delayMillis).setDuration(FADE_MILLIS)
        .withEndAction { if (!show) visibility = View.GONE }.start()
}

private const val ICON_SIZE_DP = 160
private const val BASE_DPI = 160
private const val FADE_MILLIS = 300L
