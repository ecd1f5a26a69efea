package com.dortano.feature.kids.mainnavigation.ui

import com.dortano.feature.mainnavigation.ui.MainFragmentsProvider

/**
 * Makes the screen of each section of the kids' main screen (null where it has none).
 */
interface KidsMainFragmentsProvider : MainFragmentsProvider
