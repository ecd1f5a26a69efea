package com.dortano.ui.core

import com.fenrario.dortano.R

/**
 * Styleable attributes of the ui.core components (res/values/attrs_ui_core.xml).
 */
object Attrs {
    val LoadingView: IntArray = R.styleable.LoadingView
    val LoadingView_background: Int = R.styleable.LoadingView_android_background
    val LoadingView_delayedBackground: Int = R.styleable.LoadingView_delayedBackground
    val LoadingView_delayedAnimation: Int = R.styleable.LoadingView_delayedAnimation
    val LoadingView_loadingType: Int = R.styleable.LoadingView_loadingType
    val LoadingView_animated: Int = R.styleable.LoadingView_animated
    val LoadingView_blockClicks: Int = R.styleable.LoadingView_blockClicks

    val NavigationTopBar: IntArray = R.styleable.NavigationTopBar
    val paddingStart: Int = R.styleable.NavigationTopBar_android_paddingStart
    val paddingTop: Int = R.styleable.NavigationTopBar_android_paddingTop
    val paddingEnd: Int = R.styleable.NavigationTopBar_android_paddingEnd

    val ScaledClickContainer: IntArray = R.styleable.ScaledClickContainer
    val ScaledClickContainer_touchOnSelf: Int = R.styleable.ScaledClickContainer_touchOnSelf
    val ScaledClickContainer_scaleDownRatio: Int = R.styleable.ScaledClickContainer_scaleDownRatio
    val ScaledClickContainer_scaleDownAnimationDuration: Int = R.styleable.ScaledClickContainer_scaleDownAnimationDuration
    val ScaledClickContainer_scaleUpAnimationDuration: Int = R.styleable.ScaledClickContainer_scaleUpAnimationDuration
}
