package com.dortano.feature.webpage.ui.navigation

import androidx.fragment.app.Fragment
import com.dortano.feature.webpage.ui.InfoWebPageViewModel
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * What the web page screens are given: their navigator and the page of their arguments.
 */
@Module
@InstallIn(FragmentComponent::class)
object InfoWebPageModule {

    @Provides
    fun navigator(navigator: InfoWebPageNavigator): Navigator<InfoWebPageViewModel.Destination> = navigator

    @Provides
    fun args(fragment: Fragment): InfoWebPageArgs = InfoWebPageArgs.from { fragment.requireArguments().get(it) }
}
