package views

import android.view.View
import com.fenrario.dortano.R

/** The backgrounds of the items of an edit-profile section, by their place in it. */
object SectionBackgrounds {
    fun setTopBackground(view: View) = view.setBackgroundResource(R.drawable.profiles_edit_section_top)

    fun setMiddleBackground(view: View) = view.setBackgroundResource(R.drawable.profiles_edit_section_middle)

    fun setBottomBackground(view: View) = view.setBackgroundResource(R.drawable.profiles_edit_section_bottom)

    fun setSingleBackground(view: View) = view.setBackgroundResource(R.drawable.profiles_edit_section_single)
}
