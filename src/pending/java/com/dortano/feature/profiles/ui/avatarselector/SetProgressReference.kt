/*
 * Forwards a view holder and its float progress to setProgress on the receiver, which must be a
 * ViewHolderProgressHandler or the cast throws.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.recyclerview.widget.RecyclerView

internal class SetProgressReference(private val receiver: Any) : (RecyclerView.ViewHolder, Float) ->
Unit {
    override fun invoke(p0: RecyclerView.ViewHolder, p1: Float) {
        (receiver as ViewHolderProgressHandler).setProgress(p0, p1)
    }
}
