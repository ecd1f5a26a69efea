package com.dortano.legacy.monolith.player

import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's player activities: a fragment activity whose player fragment plays the session.
 */
abstract class BasePlayerActivity : FragmentActivity()
