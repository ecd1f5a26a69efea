/*
 * Hosts the player screen. Creation stops early unless initialization succeeds, and playlist
 * intents are forwarded to the carousel screen, which closes this one. Otherwise the activity
 * finishes whenever the view model emits a finish event, and it shows a PlayerFragment. New
 * intents and restored state reach the view model before the fragment is refreshed. Key events go
 * to the injected router before default dispatch.
 */
package com.dortano.legacy.monolith.player

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrario.dortano.databinding.ActivityPlayerBinding
import androidx.core.content.IntentCompat
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.player.playlistCarousel.PlaylistCarouselActivity
import com.dortano.core.restart.InitializationManager
import com.dortano.feature.pictureinpicture.PictureInPictureContract
import com.dortano.feature.pictureinpicture.PictureInPictureIntegration
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.repository.PlayerKeyEventRouter
import com.dortano.player.ui.main.PlayerOrientation
import com.dortano.player.ui.main.view.PlayerFragment
import com.dortano.ui.core.extensions.collectWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_PlayerActivity on top of BasePlayerActivity, and the injected fields below
 * are set during super.onCreate.
 */
@AndroidEntryPoint(BasePlayerActivity::class)
class PlayerActivity : Hilt_PlayerActivity(), PictureInPictureContract.Host {

    private val viewModel: PlayerViewModel by viewModels()

    /**
     * Unsynchronized lazy is enough because the binding is read only from lifecycle callbacks on
     * the main thread.
     */
    private val binding: ActivityPlayerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlayerBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var pictureInPictureIntegration: PictureInPictureIntegration

    @Inject
    lateinit var keyboardRouteRepository: PlayerKeyEventRouter

    @Inject
    lateinit var initializationManager: InitializationManager

    @Inject
    lateinit var screenOrientationManager: PlayerOrientation

    /**
     * A true result from the router consumes the event, so default dispatch is skipped.
     */
    override fun dispatchKeyEvent(
        event: KeyEvent,
    ): Boolean = keyboardRouteRepository.handleKeyEvent(event) || super.dispatchKeyEvent(event)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation is reapplied after each configuration change, in a coroutine cancelled with
        // the activity.
        lifecycleScope.launch { screenOrientationManager.applyOrientation() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On failure the activity returns with no content view and no fragment.
        if (!initializationManager.ensureInitialized(this)) return
        // A playlist plays in the playlist carousel screen.
        intent.getStringExtra("LIST_ID")?.let { listId ->
            startActivity(PlaylistCarouselActivity.createIntent(this, listId, IntentCompat.getSerializableExtra(intent, "groupCampaign", Campaign::class.java)))
            finish()
            // Returning here keeps the finish subscription and fragment setup from running for a
            // forwarded playlist.
            return
        }
        viewModel.finishEvents().collectWithLifecycle(this) {
            finish()
        }
        setContentView(binding.root)

        lifecycleScope.launch { screenOrientationManager.applyOrientation() }
        // Only a fresh creation adds the fragment, because on recreation the fragment manager
        // restores it and adding again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, PlayerFragment::class.java, null, null)
                .commit()
        } else {
            // The view model is told first, then the existing fragment is refreshed.
            viewModel.onRestored()
            refreshPlayerFragment()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.onNewIntent(intent)
        refreshPlayerFragment()
    }

    override fun onUserLeaveHint() {
        pictureInPictureIntegration.onUserLeaveHint()
        super.onUserLeaveHint()
    }

    /**
     * The safe cast makes this a no-op when the container holds no PlayerFragment.
     */
    private fun refreshPlayerFragment() {
        (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? PlayerFragment)?.refresh()
    }

    companion object {
        fun createIntent(context: Context, coreSessionItem: CoreSessionItem): Intent {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra(
                "coreSessionItemKey",
                coreSessionItem,
            )
            return intent
        }

        /**
         * These extras use the keys onCreate reads, so a LIST_ID extra triggers the carousel
         * redirect, and the campaign may be null.
         */
        fun createPlaylistIntent(context: Context, playlistId: String, groupCampaign: Campaign?): Intent {
            return Intent(context, PlayerActivity::class.java).apply {
                putExtra("LIST_ID", playlistId)
                putExtra("groupCampaign", groupCampaign)
            }
        }
    }
}
