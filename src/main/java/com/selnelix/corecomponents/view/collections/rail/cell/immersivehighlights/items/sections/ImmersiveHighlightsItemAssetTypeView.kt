/*
 * A ConstraintLayout that shows an asset-type label with an optional icon. It is styled once from
 * XML attributes at construction and then filled through setAssetType. The styled attributes are
 * font, icon width and height, text start margin and letter spacing. Each dimension uses -1 as a
 * "not set" marker, so the inflated layout's own values stay in place.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import res.AssetTypeStyleable
import com.selnelix.corecomponents.databinding.AssetTypeViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

class ImmersiveHighlightsItemAssetTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block because Kotlin runs initializers in order, and
     * applyStyledAttributes reads binding.
     */
    private val binding = AssetTypeViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        applyStyledAttributes(context, attrs, defStyleAttr)
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AssetTypeStyleable.ImmersiveHighlightsAssetTypeTextStyle,
            defStyleAttr,
            0
        )

        // Apply text font family if defined
        val fontRes = typedArray.getResourceId(
            AssetTypeStyleable.fontFamily,
            -1
        )
        // A missing attribute returns the -1 default and skips the font. A null result from
        // getFont also keeps the current typeface.
        if (fontRes != -1) {
            ResourcesCompat.getFont(context, fontRes)?.let { typeface ->
                binding.tvAssetType.typeface = typeface
            }
        }

        val imageWidth = typedArray.getDimensionPixelSize(
            AssetTypeStyleable.width,
            -1
        )
        val imageHeight = typedArray.getDimensionPixelSize(
            AssetTypeStyleable.height,
            -1
        )
        val textStartMargin = typedArray.getDimensionPixelSize(
            AssetTypeStyleable.marginStart,
            -1
        )

        if (imageWidth != -1) {
            binding.imgAssetType.layoutParams.width = imageWidth
        }

        if (imageHeight != -1) {
            binding.imgAssetType.layoutParams.height = imageHeight
        }

        // The margin is changed on the existing params and then reassigned, so the text view picks
        // up the new margin on its next layout.
        if (textStartMargin != -1) {
            (binding.tvAssetType.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = textStartMargin
                binding.tvAssetType.layoutParams = this
            }
        }

        // Unlike the other attributes this is always applied, so an unset attribute resets letter
        // spacing to 0.
        binding.tvAssetType.letterSpacing = typedArray.getFloat(
            AssetTypeStyleable.letterSpacing,
            0f
        )

        typedArray.recycle()
    }

    fun setAssetType(assetType: String, @DrawableRes assetTypeIcon: Int? = null) {
        binding.tvAssetType.text = assetType
        binding.tvAssetType.isVisible = true

        // Text such as " " hides the icon even when a resource is given, and a null icon hides it
        // for any text. The label itself is shown in both cases.
        val showIcon = assetType.isNotBlank() && assetTypeIcon != null
        if (showIcon) {
            assetTypeIcon?.let { binding.imgAssetType.setImageResource(it) }
        }

        binding.imgAssetType.isVisible = showIcon
    }
}
