package com.dortano.feature.profiles.ui.createedit.name

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * The create/edit profile journey's arguments: the profile edited, none when one is created.
 */
class CreateEditNameFragmentArgs(private val profileId: String?) {

    enum class Mode { Create, Edit }

    fun profileId(): String? = profileId

    fun mode(): Mode = if (profileId == null) Mode.Create else Mode.Edit

    companion object {
        const val ARG_PROFILE_ID = "profileId"
    }
}

@Module
@InstallIn(FragmentComponent::class)
object CreateEditNameModule {
    @Provides
    fun navArgs(fragment: Fragment): CreateEditNameFragmentArgs =
        CreateEditNameFragmentArgs(fragment.arguments?.getString(CreateEditNameFragmentArgs.ARG_PROFILE_ID))

    @Provides
    fun navigation(navigation: LegacyNavigationImpl): LegacyNavigation = navigation
}
