package forceupdate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenrario.dortano.R

/**
 * Tells that this version of the app must be updated before it can be used, and opens the app's
 * store page. It cannot be dismissed.
 */
class ForceUpdateDialog : DialogFragment() {

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        android.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.force_update_title)
            .setMessage(R.string.force_update_message)
            .setPositiveButton(R.string.force_update_button, null)
            .create()

    /** The button opens the store and leaves the dialog up, as the update is still required on return. */
    override fun onStart() {
        super.onStart()
        (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { openStore() }
    }

    private fun openStore() {
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
