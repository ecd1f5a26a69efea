package com.dortano.feature.pictureinpicture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The picture-in-picture roles of the app's screens.
 */
interface PictureInPictureContract {
    /**
     * A screen that plays video: it always wants to go on in picture-in-picture when the user leaves
     * it ([PictureInPictureIntegration.onUserLeaveHint]).
     */
    interface Host : PictureInPictureSupport {
        override fun observePictureInPicture(): Flow<Boolean> = flowOf(true)
    }
}
