package com.dortano.feature.pictureinpicture

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The clicks on the picture-in-picture window's buttons, for the screen that plays in it. */
@Singleton
class PictureInPictureClickEvents @Inject constructor() {
    private val _clicks = MutableSharedFlow<PictureInPictureAction>(extraBufferCapacity = 8)
    val clicks: SharedFlow<PictureInPictureAction> = _clicks.asSharedFlow()

    fun dispatch(action: PictureInPictureAction) {
        _clicks.tryEmit(action)
    }
}
