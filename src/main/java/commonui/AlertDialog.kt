package commonui

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * A simple alert with a title, a message and one button. The button's action runs through a
 * fragment result, so it reaches [show]'s owner even after the dialog was recreated.
 */
object AlertDialog {

    class Button(val text: String, val onClick: () -> Unit)

    fun show(
        title: String,
        message: String,
        owner: LifecycleOwner,
        fragmentManager: FragmentManager,
        tag: String,
        button: Button,
    ) {
        fragmentManager.setFragmentResultListener(tag, owner) { _, _ -> button.onClick() }
        // One alert per tag: showing it again (a recreated screen shows it anew) replaces the one shown.
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
        AlertDialogFragment().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message, ARG_BUTTON to button.text, ARG_REQUEST to tag)
            isCancelable = false
        }.show(fragmentManager, tag)
    }

    class AlertDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            return android.app.AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(args.getString(ARG_BUTTON)) { _, _ ->
                    parentFragmentManager.setFragmentResult(args.getString(ARG_REQUEST).orEmpty(), Bundle())
                }
                .create()
        }
    }

    private const val ARG_TITLE = "title"
    private const val ARG_MESSAGE = "message"
    private const val ARG_BUTTON = "button"
    private const val ARG_REQUEST = "request"
}
