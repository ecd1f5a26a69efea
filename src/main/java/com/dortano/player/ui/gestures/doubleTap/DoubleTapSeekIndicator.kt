package com.dortano.player.ui.gestures.doubleTap

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fenrario.dortano.R

/** Shows [state] in a double-tap control laid out from a view_*_double_tap layout. */
internal fun View.showDoubleTapState(state: PlayerActionState) {
    when (state) {
        PlayerActionState.Idle -> visibility = View.INVISIBLE
        is PlayerActionState.Seeking -> {
            ViewCompat.requireViewById<TextView>(this, R.id.doubleTapSeconds).text =
                resources.getString(R.string.player_double_tap_seconds, state.seconds)
            visibility = View.VISIBLE
        }
    }
}
