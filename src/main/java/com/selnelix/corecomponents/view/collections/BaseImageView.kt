package com.selnelix.corecomponents.view.collections

import androidx.appcompat.widget.AppCompatImageView

/** The image view the collection views build on. */
typealias BaseImageView = AppCompatImageView
