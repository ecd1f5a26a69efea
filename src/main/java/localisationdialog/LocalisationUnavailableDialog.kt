package localisationdialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenrario.dortano.R

/**
 * Tells that the localisation service could not tell where the user is. Retry posts
 * "key-dismissed" = true to "request-localisation-service-unavailable"; closing posts false.
 */
class LocalisationUnavailableDialog : DialogFragment() {

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        android.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.localisation_unavailable_title)
            .setMessage(R.string.localisation_unavailable_message)
            .setPositiveButton(R.string.error_retry) { _, _ -> post(retry = true) }
            .setNegativeButton(R.string.localisation_unavailable_close) { _, _ -> post(retry = false) }
            .create()

    /** One such dialog at a time: showing it again (a recreated screen shows it anew) replaces the one shown. */
    override fun show(manager: FragmentManager, tag: String?) {
        (manager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
        super.show(manager, tag)
    }

    private fun post(retry: Boolean) {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to retry))
    }

    private companion object {
        const val REQUEST_KEY = "request-localisation-service-unavailable"
        const val RESULT_KEY = "key-dismissed"
    }
}
