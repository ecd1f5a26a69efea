package com.dortano.feature.profiles.ui

import com.fenrario.dortano.R

/**
 * The profiles carousel's styleable attributes.
 */
object CarouselStyleables {
    val ProfilesCarousel: IntArray = R.styleable.ProfilesCarousel
    val ProfilesCarousel_itemSpacing: Int = R.styleable.ProfilesCarousel_itemSpacing
    val ProfilesAvatarView: IntArray = R.styleable.ProfilesAvatarView
    val ProfilesAvatarView_useTransparentBackground: Int = R.styleable.ProfilesAvatarView_useTransparentBackground
}
