package com.dortano.feature.downloads.ui.qualitypicker

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Opens the quality picker ([QualityPickerDialogFragment]) over a screen of [activity] for one
 * download, and tells the screen what was picked.
 */
class QualityPickerHandler @Inject constructor(private val activity: FragmentActivity) {

    /** The quality picked: its name, its bit rate ceiling (0: none) and, when known, the download's size. */
    data class QualityPickerResult(
        val quality: String,
        val bitrate: Long,
        val fileSize: Long? = null,
    )

    /**
     * Shows the picker for the download [contentId]; a picked quality reaches [onQualitySelected],
     * a picker left without one [onDismissed]. A picker already showing for it is not opened twice.
     */
    fun show(contentId: String, onQualitySelected: (QualityPickerResult) -> Unit, onDismissed: () -> Unit) {
        val manager = activity.supportFragmentManager
        val key = QualityPickerDialogFragment.buildRequestKey(contentId)
        manager.setFragmentResultListener(key, activity) { _, result ->
            manager.clearFragmentResultListener(key)
            val quality = result.getString(RESULT_QUALITY)
            if (quality != null) onQualitySelected(QualityPickerResult(quality, result.getLong(RESULT_BITRATE))) else onDismissed()
        }
        if (manager.findFragmentByTag(key) == null) {
            QualityPickerDialogFragment.newInstance(key).show(manager, key)
        }
    }

    internal companion object {
        const val RESULT_QUALITY = "quality"
        const val RESULT_BITRATE = "bitrate"
    }
}

/** Closes the picker [fragment] and hands the pick (or none) back under its request key. */
internal class QualityPickerNavigator @Inject constructor(private val fragment: Fragment) : Navigator<QualityPickerAction> {
    override suspend fun navigate(target: QualityPickerAction) {
        val result = when (target) {
            is QualityPickerAction.Picked -> bundleOf(
                QualityPickerHandler.RESULT_QUALITY to target.option.name,
                QualityPickerHandler.RESULT_BITRATE to target.option.bitRateCeiling,
            )
            QualityPickerAction.Dismissed -> bundleOf()
        }
        fragment.parentFragmentManager.setFragmentResult(fragment.requireArguments().getString("pickerRequestKey")!!, result)
        (fragment as DialogFragment).dismissAllowingStateLoss()
    }
}

@Module
@InstallIn(FragmentComponent::class)
internal abstract class QualityPickerModule {
    @Binds
    abstract fun navigator(navigator: QualityPickerNavigator): Navigator<QualityPickerAction>
}
