package resources

import com.fenrario.dortano.R

/** Sizes of the details page's collections tabs (res/values/dimens_selnelix.xml). */
object DimenResources {
    val tabSpacing: Int = R.dimen.pdp_tab_spacing
}
