package com.dortano.legacy.monolith.main

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject

/**
 * Base of the app's main activities. An activity with a delayed background starts without a window
 * background: its content draws one once it is ready.
 */
abstract class BaseActivity : FragmentActivity() {

    @Inject
    lateinit var destinationChangeHandler: DestinationChangeHandler

    open fun isDelayedBackground(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isDelayedBackground()) {
            window.setBackgroundDrawable(null)
        }
    }
}
