package com.dortano.player.ui

import com.fenrario.dortano.R

/** Colours of the ad break countdown circle (res/values/colors_player.xml). */
object ColorResources {
    val arcColor: Int = R.color.ad_countdown_arc
    val circleColor: Int = R.color.ad_countdown_circle
}

/** Sizes of the ad break countdown (res/values/dimens_player.xml). */
object DimenResources {
    val circleStrokeWidth: Int = R.dimen.ad_countdown_circle_stroke_width
    val textSize: Int = R.dimen.ad_countdown_text_size
    val shadowRadius: Int = R.dimen.ad_countdown_shadow_radius
    val shadowDx: Int = R.dimen.ad_countdown_shadow_dx
    val shadowDy: Int = R.dimen.ad_countdown_shadow_dy
    val smallCircleSize: Int = R.dimen.ad_countdown_small_circle_size
    val smallTextSize: Int = R.dimen.ad_countdown_small_text_size
}

/** Animations of the ad break countdown's collapse icon (res/anim). */
object AnimResources {
    val translateDown: Int = R.anim.translate_down
    val translateLeftFadeOut: Int = R.anim.translate_left_fade_out
}

/** The AdBreakCountdownView styleable (res/values/attrs_player.xml): size is Small, Normal or Big. */
object AdBreakCountdownAttrs {
    val styleable: IntArray = R.styleable.AdBreakCountdownView
    val size: Int = R.styleable.AdBreakCountdownView_adBreakCountdownSize
}
