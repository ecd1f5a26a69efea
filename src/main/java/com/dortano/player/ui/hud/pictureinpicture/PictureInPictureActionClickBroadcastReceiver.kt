/*
 * Receives picture-in-picture action broadcasts, turns the intent's action string into a
 * PictureInPictureAction and hands it to the click-event use case. Hilt injects the use case
 * through the generated base class.
 */
package com.dortano.player.ui.hud.pictureinpicture

import android.content.Context
import android.content.Intent
import com.dortano.feature.pictureinpicture.usecase.DispatchPictureInPictureClickEventUseCase
import com.dortano.feature.pictureinpicture.PictureInPictureAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BasePictureInPictureReceiver::class)
class PictureInPictureActionClickBroadcastReceiver : Hilt_PictureInPictureActionClickBroadcastReceiver() {
    @Inject
    lateinit var dispatchPictureInPictureClickEventUseCase: DispatchPictureInPictureClickEventUseCase

    override fun onReceive(context: Context, intent: Intent?) {
        // Hilt's generated base performs injection in onReceive, so this call must come before the
        // use case is used.
        super.onReceive(context, intent)
        // A null intent, a null action or an action that fromAction maps to null ends the call
        // without dispatching.
        val action: PictureInPictureAction = intent?.action?.let { PictureInPictureAction.fromAction(it) } ?: return
        dispatchPictureInPictureClickEventUseCase(DispatchPictureInPictureClickEventUseCase.PictureInPictureClickEventInput(action))
    }
}
