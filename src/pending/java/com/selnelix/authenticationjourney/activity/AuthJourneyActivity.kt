package com.selnelix.authenticationjourney.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import databinding.AuthJourneyBinding
import com.selnelix.authenticationjourney.AuthJourneyFragment

/**
 * Hosts the authentication journey fragment.
 */
class AuthJourneyActivity : BaseAuthJourneyActivity() {

    companion object

    /**
     * Lazy without locking; it is read here only from onCreate, on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AuthJourneyBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<AuthJourneyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The fragment is added only on a fresh start; after a recreation with saved state the
        // fragment manager restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace<AuthJourneyFragment>(binding.fragmentContainer.id)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on each onStart, so start() repeats whenever the activity becomes visible
        // again.
        viewModel.start()
    }
}
