/*
 * A ConstraintLayout that inflates the profile-button layout into itself. Callers can fade its
 * content through a progress value, and its selected state is mirrored onto the inner icon.
 */
package com.selnelix.profiles.views.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnelix.databinding.ProfileButtonBinding

class WhosWatchingCreateProfileButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ProfileButtonBinding.inflate(LayoutInflater.from(context), this)

    fun setProgress(progress: Float) {
        // The progress value is used directly as alpha, so 0 makes the content invisible and 1
        // shows it fully.
        binding.contentContainer.alpha = progress
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.selectableIcon.isSelected = selected
    }
}
