package com.dortano.feature.pictureinpicture.usecase

import com.dortano.feature.pictureinpicture.PictureInPictureAction
import com.dortano.feature.pictureinpicture.PictureInPictureClickEvents
import javax.inject.Inject

/** Hands a click on a picture-in-picture button to the screen playing in the window. */
class DispatchPictureInPictureClickEventUseCase @Inject constructor(
    private val events: PictureInPictureClickEvents,
) {
    data class PictureInPictureClickEventInput(val action: PictureInPictureAction)

    operator fun invoke(input: PictureInPictureClickEventInput) = events.dispatch(input.action)
}
