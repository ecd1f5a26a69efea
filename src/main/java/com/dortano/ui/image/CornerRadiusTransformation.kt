package com.dortano.ui.image

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Rounds an image's corners by a radius in pixels. */
typealias CornerRadiusTransformation = RoundedCorners
