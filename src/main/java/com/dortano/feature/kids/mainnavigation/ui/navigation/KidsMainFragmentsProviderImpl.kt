package com.dortano.feature.kids.mainnavigation.ui.navigation

import androidx.fragment.app.Fragment
import com.dortano.feature.browse.ui.screens.kidsbrowse.KidsBrowseFragment
import com.dortano.feature.channels.ui.ChannelsFragment
import com.dortano.feature.downloads.ui.screens.downloads.DownloadsFragment
import com.dortano.feature.kids.mainnavigation.ui.KidsMainFragmentsProvider
import com.dortano.feature.search.ui.screens.search.SearchFragment
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * The kids' sections: home is the kids' browse page; channels, search and downloads as on the main
 * screen.
 */
class KidsMainFragmentsProviderImpl @Inject constructor() : KidsMainFragmentsProvider {
    override fun home(): Fragment? = KidsBrowseFragment()

    override fun channels(): Fragment? = ChannelsFragment()

    override fun search(): Fragment? = SearchFragment()

    override fun downloads(): Fragment? = DownloadsFragment()
}

@Module
@InstallIn(FragmentComponent::class)
abstract class KidsMainNavigationModule {
    @Binds
    abstract fun kidsMainFragmentsProvider(provider: KidsMainFragmentsProviderImpl): KidsMainFragmentsProvider
}
