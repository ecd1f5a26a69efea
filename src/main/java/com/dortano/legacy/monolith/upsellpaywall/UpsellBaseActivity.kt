package com.dortano.legacy.monolith.upsellpaywall

import androidx.fragment.app.FragmentActivity

/**
 * Base of the upsell screens: a fragment activity that hosts the upsell journey's fragments.
 */
abstract class UpsellBaseActivity : FragmentActivity()
