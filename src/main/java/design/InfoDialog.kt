package design

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog that tells the user something: a title, a message and a button that closes it (after
 * running its action). One with the same tag already showing is not shown again.
 */
class InfoDialog : DialogFragment() {

    /** A dialog button: its [label] and what it does before the dialog closes. */
    class Button(val label: String, val action: () -> Unit)

    private var positiveButton: Button? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE)?.takeIf { it.isNotEmpty() })
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_BUTTON)) { _, _ -> positiveButton?.action?.invoke() }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_BUTTON = "button"

        fun show(
            title: String,
            message: String,
            context: Context,
            fragmentManager: FragmentManager,
            tag: String,
            positiveButton: Button,
        ) {
            if (fragmentManager.findFragmentByTag(tag) != null || fragmentManager.isStateSaved) return
            InfoDialog().apply {
                this.positiveButton = positiveButton
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_BUTTON, positiveButton.label.ifEmpty { context.getString(android.R.string.ok) })
                }
            }.show(fragmentManager, tag)
        }
    }
}
