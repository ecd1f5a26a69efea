package com.dortano.feature.mainnavigation.ui

import androidx.fragment.app.Fragment

/**
 * Makes the screen of each main section; null for a section whose screen the app does not have.
 */
interface MainFragmentsProvider {
    fun home(): Fragment?
    fun channels(): Fragment?
    fun search(): Fragment?
    fun downloads(): Fragment?
}
