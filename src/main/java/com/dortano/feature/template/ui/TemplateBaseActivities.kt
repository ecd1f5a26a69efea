package com.dortano.feature.template.ui

import androidx.fragment.app.FragmentActivity

/** Base of the fix-billing template screen: a fragment activity hosting the template's navigation graph. */
abstract class FixBillingBaseActivity : FragmentActivity()

/** Base of the concurrency template screen: a fragment activity hosting the concurrency navigation graph. */
abstract class ConcurrencyBaseActivity : FragmentActivity()
