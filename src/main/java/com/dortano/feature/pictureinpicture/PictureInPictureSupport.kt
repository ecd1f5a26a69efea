package com.dortano.feature.pictureinpicture

import kotlinx.coroutines.flow.Flow

/**
 * An activity that can go to picture-in-picture: the flow tells whether it wants to now.
 */
interface PictureInPictureSupport {
    fun observePictureInPicture(): Flow<Boolean>
}
