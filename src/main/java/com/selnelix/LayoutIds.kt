package com.selnelix

import com.fenrario.dortano.R

/** Layouts of the screens of this package's features. */
object LayoutIds {
    val profilesDataCaptureGenderFragment: Int = R.layout.profiles_data_capture_gender_fragment
}
