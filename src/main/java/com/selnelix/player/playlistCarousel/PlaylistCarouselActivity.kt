/*
 * Opens a full-screen playlist screen from an intent that carries a list id and an optional
 * campaign, and passes both to a navigation host as fragment arguments. createIntent packs the
 * extras. onCreate checks initialization, sets immersive flags, inflates the layout and reads the
 * extras back before navigating. Key presses go to injected use cases in coroutines and still
 * reach the default handling.
 */
package com.selnelix.player.playlistCarousel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.selnelix.ContainerIds
import com.selnelix.ViewIds
import com.selnelix.databinding.PlaylistCarouselBinding
import com.selnelix.domain.node.entity.Campaign
import com.dortano.core.restart.InitializationManager
import com.dortano.player.ui.playlist.PlaylistFragmentArgs
import com.dortano.player.usecase.OnKeyDownUseCase
import com.dortano.player.usecase.OnKeyUpUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseCarouselActivity::class)
class PlaylistCarouselActivity : Hilt_PlaylistCarouselActivity() {

    companion object IntentFactory {
        private const val LIST_ID = "LIST_ID"
        private const val GROUP_CAMPAIGN = "groupCampaign"

        /**
         * The id is always stored. The campaign extra is written only when non-null, so when it is
         * absent onCreate reads it back as null.
         */
        fun createIntent(context: Context, listId: String, groupCampaign: Campaign? = null) = Intent(context, PlaylistCarouselActivity::class.java).apply {
            putExtra(LIST_ID, listId)
            groupCampaign?.let { putExtra(GROUP_CAMPAIGN, it) }
        }
    }

    /**
     * Lazy without synchronization, so it must first be touched on the main thread; onCreate does
     * this through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PlaylistCarouselBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var initializationManager: InitializationManager

    @Inject
    lateinit var onKeyUpUseCase: OnKeyUpUseCase

    @Inject
    lateinit var onKeyDownUseCase: OnKeyDownUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this check fails, the method returns before any layout or navigation is set up.
        if (!initializationManager.checkInitialized(this)) return

        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        setContentView(binding.root)
        // A missing LIST_ID becomes an empty string. A missing or wrongly typed campaign becomes
        // null through the safe cast.
        intent.getStringExtra(LIST_ID).let {
            showPlaylistFragment(it ?: "", intent.getSerializableExtra(GROUP_CAMPAIGN) as? Campaign)
        }
    }

    private fun showPlaylistFragment(listId: String, groupCampaign: Campaign?) {
        val bundle = PlaylistFragmentArgs(listId, groupCampaign).toBundle()
        // If no NavHostFragment is found under this id, navigation is silently skipped.
        val navHostFragment = (supportFragmentManager.findFragmentById(ViewIds.playlistNavHost) as? NavHostFragment)
        navHostFragment?.navController?.navigate(ContainerIds.playlistDestination, bundle)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The use case runs asynchronously and is cancelled with the activity's lifecycle. The
        // returned value does not wait for it and comes only from the default handling.
        lifecycleScope.launch { onKeyDownUseCase.execute(keyCode) }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        lifecycleScope.launch { onKeyUpUseCase.execute(keyCode) }
        return super.onKeyUp(keyCode, event)
    }
}
