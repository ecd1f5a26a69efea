package com.dortano.feature.mainnavigation.ui.navigation

import androidx.fragment.app.Fragment
import com.dortano.feature.browse.ui.screens.browse.BrowseFragment
import com.dortano.feature.channels.ui.ChannelsFragment
import com.dortano.feature.downloads.ui.screens.downloads.DownloadsFragment
import com.dortano.feature.mainnavigation.ui.MainFragmentsProvider
import com.dortano.feature.search.ui.screens.search.SearchFragment
import javax.inject.Inject

/**
 * The screens of the main sections that the app has.
 */
class MainFragmentsProviderImpl @Inject constructor() : MainFragmentsProvider {
    override fun home(): Fragment? = BrowseFragment()

    override fun channels(): Fragment? = ChannelsFragment()

    override fun search(): Fragment? = SearchFragment()

    override fun downloads(): Fragment? = DownloadsFragment()
}
