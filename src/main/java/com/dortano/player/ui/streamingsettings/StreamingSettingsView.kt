/*
 * View that lists capping options under a heading. setCappings builds a new CappingAdapter for the
 * list, and each selection goes to whichever listener setOnCappingSelectedListener last stored.
 * The adapter's callback reads that listener only when a selection happens, so it can be set
 * before or after setCappings. Setup is skipped in the layout editor, where labels is never read.
 */
package com.dortano.player.ui.streamingsettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import com.dortano.feature.mediaquality.CappingOption
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import databinding.StreamingSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseStreamingSettingsView::class)
class StreamingSettingsView(
    context: Context,
    attrs: AttributeSet?
) : Hilt_StreamingSettingsView(context, attrs),
    DefaultLifecycleObserver {

    private val binding: StreamingSettingsBinding =
        StreamingSettingsBinding.inflate(LayoutInflater.from(this.context), this)

    @Inject
    lateinit var labels: Labels

    private var cappingSelectedListener: ((CappingOption) -> Unit)? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        if (isInEditMode) return

        // Passing null still marks the root clickable, so taps on the panel are consumed instead
        // of reaching views beneath it.
        binding.root.setOnClickListener(null)

        binding.title.text = labels.get(LabelKeys.STREAMING_SETTINGS_HEADING)

        binding.cappingsList.itemAnimator = null

        binding.cappingsList.clipToOutline = true
    }

    fun setCappings(cappings: List<CappingOption>) {
        val adapter = CappingAdapter(labels, { cappingSelectedListener?.invoke(it) }, cappings)
        binding.cappingsList.adapter = adapter
    }

    fun setOnCappingSelectedListener(onCappingSelected: (CappingOption) -> Unit) {
        cappingSelectedListener = onCappingSelected
    }
}
