package com.dortano.feature.myaccount.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Moves on from the my account screen within the app's navigation graph. */
class MyAccountNavigator @Inject constructor(private val fragment: Fragment) : Navigator<MyAccountDestination> {

    override suspend fun navigate(target: MyAccountDestination) {
        when (target) {
            MyAccountDestination.KonamiScreen -> NavHostFragment.findNavController(fragment).navigate(R.id.konamiFragment)
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object MyAccountModule {
    @Provides
    fun navigator(navigator: MyAccountNavigator): Navigator<MyAccountDestination> = navigator
}
