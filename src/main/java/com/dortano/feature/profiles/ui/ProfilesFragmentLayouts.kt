package com.dortano.feature.profiles.ui

import com.fenrario.dortano.R

/**
 * Layouts of the profile screens.
 */
object ProfilesFragmentLayouts {
    val whos_watching_fragment: Int = R.layout.whos_watching_fragment
    val profiles_name_fragment: Int = R.layout.profiles_name_fragment
    val DELETE_PROFILE: Int = R.layout.profiles_delete_profile_fragment
    val ageSelector: Int = R.layout.profiles_age_selector_fragment
    val yourProfilesFragment: Int = R.layout.your_profiles_fragment
}
