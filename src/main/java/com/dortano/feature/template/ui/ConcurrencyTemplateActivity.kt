/*
 * Hosts a navigation graph inside an activity whose content view is an inflated binding containing
 * a nav host fragment. On a fresh launch, the injected provider supplies the graph, and the
 * launching intent's extras become its start arguments. The companion builds that intent, storing
 * the item details and playback origin under the keys "basicDetails" and "playbackOrigin".
 */
package com.dortano.feature.template.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ConcurrencyTemplateBinding
import javax.inject.Inject

@AndroidEntryPoint(ConcurrencyBaseActivity::class)
class ConcurrencyTemplateActivity : Hilt_ConcurrencyTemplateActivity() {
    @Inject
    lateinit var concurrencyNavGraphProvider: ConcurrencyNavGraphProvider

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConcurrencyTemplateBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The graph is set only on a fresh start. After recreation, the NavHostFragment restores
        // its own state, and calling setGraph again would reset navigation to the start
        // destination.
        if (savedInstanceState == null) {
            // This unchecked cast throws if the layout has no NavHostFragment under this id.
            val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment
            hostFragment.navController.setGraph(concurrencyNavGraphProvider.navGraph(), intent.extras)
        }
    }

    companion object {
        /**
         * The keys written here are the ones the graph's start arguments will contain.
         */
        fun newIntent(context: Context, item: ItemBasicDetails, playbackOrigin: PlaybackOrigin): Intent {
            return Intent(context, ConcurrencyTemplateActivity::class.java).apply {
                putExtra("basicDetails", item)
                putExtra("playbackOrigin", playbackOrigin)
            }
        }
    }
}
