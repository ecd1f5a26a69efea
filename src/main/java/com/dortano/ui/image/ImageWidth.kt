package com.dortano.ui.image

/**
 * The width an image is requested at.
 */
sealed class ImageWidth {
    /** A share of the target view's own width, in percent (100 = the view's width). */
    data class DefaultImageWidth(val percentOfView: Int) : ImageWidth()

    /** A width in pixels, whatever the view's size; the height follows the image's aspect ratio. */
    data class FixedImageWidth(val pixels: Int) : ImageWidth()
}
