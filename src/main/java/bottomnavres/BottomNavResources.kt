package bottomnavres

import com.fenrario.dortano.R

// Resources of com.dortano.ui.bottomnavigation.BottomTabLayout (res/values/bottomnavigation.xml).

object ColorRes {
    val bottom_tab_text_color: Int = R.color.bottom_tab_text_color
}

object DimenRes {
    val bottom_tab_horizontal_padding: Int = R.dimen.bottom_tab_horizontal_padding
}

object DrawableRes {
    val bottom_tab_background: Int = R.drawable.bottom_tab_background
    val bottom_tab_indicator: Int = R.drawable.bottom_tab_indicator
}

object IdRes {
    val bottomTab: Int = R.id.bottomTab
}
