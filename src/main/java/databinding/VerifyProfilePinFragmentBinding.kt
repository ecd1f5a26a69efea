package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/**
 * View binding of layout/verify_profile_pin_fragment.xml.
 */
class VerifyProfilePinFragmentBinding private constructor(
    private val rootView: LinearLayout,
    val headerDoneButton: Button,
    val txtTitle: TextView,
    val txtSubtitle: TextView,
    val txtPinEntry0: TextView,
    val txtPinEntry1: TextView,
    val txtPinEntry2: TextView,
    val txtPinEntry3: TextView,
    val digit00: TextView,
    val digit01: TextView,
    val digit02: TextView,
    val digit03: TextView,
    val digit04: TextView,
    val digit05: TextView,
    val digit06: TextView,
    val digit07: TextView,
    val digit08: TextView,
    val digit09: TextView,
    val deleteButton: FrameLayout,
    val deleteIcon: ImageView,
    val linkButton: TextView,
    val linkText: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): VerifyProfilePinFragmentBinding = VerifyProfilePinFragmentBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.header_done_button),
            ViewCompat.requireViewById(view, R.id.txt_title),
            ViewCompat.requireViewById(view, R.id.txt_subtitle),
            ViewCompat.requireViewById(view, R.id.txt_pin_entry0),
            ViewCompat.requireViewById(view, R.id.txt_pin_entry1),
            ViewCompat.requireViewById(view, R.id.txt_pin_entry2),
            ViewCompat.requireViewById(view, R.id.txt_pin_entry3),
            ViewCompat.requireViewById(view, R.id.digit_00),
            ViewCompat.requireViewById(view, R.id.digit_01),
            ViewCompat.requireViewById(view, R.id.digit_02),
            ViewCompat.requireViewById(view, R.id.digit_03),
            ViewCompat.requireViewById(view, R.id.digit_04),
            ViewCompat.requireViewById(view, R.id.digit_05),
            ViewCompat.requireViewById(view, R.id.digit_06),
            ViewCompat.requireViewById(view, R.id.digit_07),
            ViewCompat.requireViewById(view, R.id.digit_08),
            ViewCompat.requireViewById(view, R.id.digit_09),
            ViewCompat.requireViewById(view, R.id.delete_button),
            ViewCompat.requireViewById(view, R.id.delete_icon),
            ViewCompat.requireViewById(view, R.id.link_button),
            ViewCompat.requireViewById(view, R.id.link_text),
        )
    }
}
