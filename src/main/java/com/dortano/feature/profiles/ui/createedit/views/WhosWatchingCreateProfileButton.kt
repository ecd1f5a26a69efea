/*
 * Create-profile button that inflates its layout into itself and passes progress and selection
 * state on to its inner views.
 */
package com.dortano.feature.profiles.ui.createedit.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.CreateProfileButtonBinding

internal class WhosWatchingCreateProfileButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = CreateProfileButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Progress is shown only as the bar's opacity: 0 makes it invisible and 1 fully opaque.
     */
    fun setProgress(progress: Float) {
        binding.progressBar.alpha = progress
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Copies the selection onto the inner button so that its selected-state styling follows
        // this view.
        binding.createButton.isSelected = selected
    }
}
