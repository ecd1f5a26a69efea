package com.dortano.feature.profiles.ui.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ProfilesEditSectionBinding
import views.SectionBackgrounds

/**
 * ProfilesEdit container which handles rendering children backgrounds.
 *
 * Once custom logic of children handling is enabled, children views are put
 * inside of [binding].containerItems and each of them gets a background by its position.
 */
internal class ProfilesEditSectionContainer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: ProfilesEditSectionBinding =
        ProfilesEditSectionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts false so the views inflated by the binding above attach to this layout itself and not
     * to containerItems.
     */
    private var childrenBackgroundEnabled: Boolean = false

    /**
     * Runs after the binding initializer because of declaration order, so only views added later
     * are redirected into containerItems.
     */
    init {
        enableChildrenBackground()
    }

    /**
     * Enables custom logic of children view handling.
     * All children views will be added inside of [binding].containerItems,
     * so the logic for [setChildrenBackground] will start working.
     */
    private fun enableChildrenBackground() {
        childrenBackgroundEnabled = true
    }

    /**
     * Sets the right background for each of item.
     *
     * Rules of assigning backgrounds:
     * - no items: nothing
     * - one item: single
     * - two items: top and bottom
     * - more items: top, middle and bottom
     * @param containerItems Group with all children.
     */
    private fun setChildrenBackground(containerItems: ViewGroup) {
        // Example: four children get top, middle, middle, bottom.
        if (containerItems.childCount > 2) {
            for (i in 0 until containerItems.childCount) {
                when (i) {
                    0 -> SectionBackgrounds.setTopBackground(containerItems.getChildAt(i))
                    containerItems.childCount - 1 -> SectionBackgrounds.setBottomBackground(containerItems.getChildAt(i))
                    else -> SectionBackgrounds.setMiddleBackground(containerItems.getChildAt(i))
                }
            }
        } else if (containerItems.childCount == 2) {
            SectionBackgrounds.setTopBackground(containerItems.getChildAt(0))
            SectionBackgrounds.setBottomBackground(containerItems.getChildAt(1))
        } else if (containerItems.childCount == 1) {
            SectionBackgrounds.setSingleBackground(containerItems.getChildAt(0))
        }
    }

    /**
     * Adds the child to [binding].containerItems when children handling is enabled and
     * sets the right background for each of item.
     *
     * @param child View to be added
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Backgrounds are reassigned for every child on each change because a neighbour's position
        // shifts. Adding a third item turns the former bottom into a middle.
        if (childrenBackgroundEnabled) {
            // The index is ignored, so redirected children are always appended at the end.
            binding.containerItems.addView(child, params)
            setChildrenBackground(binding.containerItems)
        } else {
            super.addView(child, index, params)
        }
    }

    override fun removeView(view: View?) {
        // With one item left, it switches to the single background; with none left, nothing is
        // assigned.
        if (childrenBackgroundEnabled) {
            binding.containerItems.removeView(view)
            setChildrenBackground(binding.containerItems)
        } else {
            super.removeView(view)
        }
    }
}
