package com.dortano.player.ui.hud

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.fenrario.dortano.R

/**
 * A HUD over the player's video, living as long as [hudLifecycle] (the player view's HUD
 * lifecycle); [adOverlayViewList] are its views that lie over the video while ads play. What it
 * shows of the item comes from the player screen's view model ([playerViewModel]).
 */
abstract class HudView(
    context: Context,
    protected val hudLifecycle: LifecycleOwner,
) : ConstraintLayout(context) {
    open val adOverlayViewList: List<AdOverlayView> = emptyList()

    /** The view model of the player screen the HUD is on (as the player view's presenter finds it; null without an activity). */
    protected val playerViewModel: PlayerViewModel? by lazy {
        (context.findActivity() as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[PlayerViewModel::class.java] }
    }

    /** Shows the title of the item the screen plays at the HUD's top (the next item's, when the screen plays another). */
    protected fun addTitle() {
        val viewModel = playerViewModel ?: return
        val title = TextView(context).apply {
            id = R.id.playerHudTitle
            setTextColor(Color.WHITE)
        }
        addView(
            title,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            },
        )
        viewModel.status.collectWithLifecycle(hudLifecycle) { title.text = viewModel.item?.videoMetadata?.title.orEmpty() }
    }
}

private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper && current !is Activity) current = current.baseContext
    return current as? Activity
}
