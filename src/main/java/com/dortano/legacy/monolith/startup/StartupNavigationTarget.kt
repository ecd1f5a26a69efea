package com.dortano.legacy.monolith.startup

import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.core.deeplinks.DeeplinkProfilesParams
import com.dortano.feature.template.ui.models.Template

/**
 * The screens the startup screen navigates to.
 */
sealed class StartupNavigationTarget {
    data class Home(val isComingFromTemplate: Boolean) : StartupNavigationTarget()
    data class Roadblock internal constructor(
        val navigation: DeeplinkNavigation,
        internal val template: Template,
        val slug: String,
    ) : StartupNavigationTarget()
    object Startup : StartupNavigationTarget()
    data class Profiles(val params: DeeplinkProfilesParams, val isComingFromTemplate: Boolean) : StartupNavigationTarget()
    data class DeeplinkProfiles(val params: DeeplinkProfilesParams) : StartupNavigationTarget()
}
