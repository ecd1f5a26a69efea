/*
 * Lets the user pick a download's quality in a Compose dialog placed according to device type.
 * newInstance stores the caller's request key in the arguments. Render draws the content from
 * view-model state and sends user events back to that view model. onCreate and onStart choose the
 * theme and window layout, and onCancel posts an empty result under the stored key.
 */
package com.dortano.feature.downloads.ui.qualitypicker

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.DeviceInfo.DeviceType
import com.dortano.ui.arch.ComposeDialogFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.collectState
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment for displaying a quality picker dialog in a modal presentation style. This is used
 * to allow for a user to choose the appropriate rendition for a download.
 */
@AndroidEntryPoint(ComposeDialogFragment::class)
internal class QualityPickerDialogFragment : Hilt_QualityPickerDialogFragment() {

    companion object {
        /**
         * Callers pass a key, usually from buildRequestKey, and listen for the fragment result
         * under that same key; onCancel reads it back from these arguments.
         */
        fun newInstance(key: String): QualityPickerDialogFragment {
            return QualityPickerDialogFragment().apply {
                arguments = bundleOf(
                    "pickerRequestKey" to key,
                    "downloadRetryContentId" to null
                )
                arguments?.putParcelable("QualityPickerDownloadItemContentId", null)
            }
        }

        /**
         * For example, content id "abc" gives "quality-picker-abc", so different content ids never
         * share a key.
         */
        fun buildRequestKey(contentId: String): String = "quality-picker-$contentId"
    }

    @Inject
    lateinit var navigator: Navigator<QualityPickerAction>

    @Inject
    lateinit var labelProvider: Labels

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Composable
    @Suppress("CyclomaticComplexMethod")
    override fun Render() {
        val pickerViewModel = viewModel<QualityPickerViewModel>()
        // State is collected together with the injected navigator; events from the content go back
        // through emitEvent.
        val state by pickerViewModel.collectState(navigator)

        QualityPickerContent(
            state = state,
            emitEvent = pickerViewModel::emitEvent
        )
    }

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only phones get the modal theme overlay; other device types keep the default dialog
        // style.
        if (deviceInfo.deviceType() == DeviceType.Phone) {
            setStyle(STYLE_NORMAL, R.style.ThemeOverlay_DialogFragment_Modal)
        }
    }

    @Suppress("DEPRECATION", "MagicNumber")
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.decorView.systemUiVisibility = activity?.window?.decorView?.systemUiVisibility ?: 0
            // Tablets get a content-wide dialog centred on screen; any other device gets a
            // full-width sheet anchored at the bottom.
            window.setLayout(
                if (deviceInfo.deviceType() == DeviceType.Tablet) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(if (deviceInfo.deviceType() == DeviceType.Tablet) Gravity.CENTER else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(window.context, R.color.downloads_dialog_background)))
        }
    }

    // Left by back or outside the picker: whoever opened it hears that no quality was picked.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Needs arguments holding the request key, as newInstance sets; otherwise requireArguments
        // or the non-null assertion throws.
        parentFragmentManager.setFragmentResult(requireArguments().getString("pickerRequestKey")!!, bundleOf())
    }
}
