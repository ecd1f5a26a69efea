/*
 * Adds AuthJourneyFragment on first creation, passing it the launching intent's extras as
 * arguments, and starts the view model whenever the activity becomes visible.
 */
package com.dortano.legacy.monolith.authenticationjourney

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import databinding.AuthJourneyBinding
import kotlin.LazyThreadSafetyMode

/**
 * Activity to host Authentication stuff
 */
internal class AuthJourneyActivity : LegacyNavigation() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AuthJourneyBinding.inflate(layoutInflater)
    }

    private val viewModel: AuthJourneyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(binding.container.id, AuthJourneyFragment::class.java, intent.extras, null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including returns from the background, so start can be called
        // more than once per instance.
        viewModel.start()
    }
}
