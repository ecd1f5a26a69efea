package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Leaves the verify PIN screen (its result is already set). */
interface VerifyProfilePinNavigation {
    fun close()
}

class VerifyProfilePinNavigationImpl @Inject constructor(private val fragment: Fragment) : VerifyProfilePinNavigation {
    override fun close() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class VerifyProfilePinNavigationModule {
    @Binds
    abstract fun navigation(navigation: VerifyProfilePinNavigationImpl): VerifyProfilePinNavigation
}
