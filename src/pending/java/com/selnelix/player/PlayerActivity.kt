/*
 * Hosts the player screen. Intents built by the companion's two factory methods supply either a
 * session item or a playlist id. onCreate hands that item to PlaybackItemsProvider and then
 * attaches PlayerFragment to the layout container. Key presses and configuration changes go to
 * injected use cases and the orientation manager in lifecycle coroutines. When the user leaves the
 * app, the activity asks for picture-in-picture.
 */
package com.selnelix.player

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.selnelix.databinding.ActivityPlayerBinding
import com.selnelix.domain.node.entity.Campaign
import com.dortano.core.logging.Logger
import com.dortano.core.restart.InitializationManager
import com.dortano.feature.pictureinpicture.PictureInPicture
import com.dortano.feature.pictureinpicture.PictureInPictureIntegration
import com.dortano.player.legacy.PlaybackItemsProvider
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.ui.main.ScreenOrientationManager
import com.dortano.player.ui.main.view.PlayerFragment
import com.dortano.player.usecase.OnKeyDownUseCase
import com.dortano.player.usecase.OnKeyUpUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class PlayerActivity : BasePlayerActivity(), PictureInPicture.Host {

    /**
     * NONE skips synchronization, since the binding is only read on the main thread; it is first
     * inflated when setContentView reads root.
     */
    private val viewBinding: ActivityPlayerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlayerBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var pictureInPictureIntegration: PictureInPictureIntegration

    @Inject
    lateinit var onKeyUpUseCase: OnKeyUpUseCase

    @Inject
    lateinit var onKeyDownUseCase: OnKeyDownUseCase

    @Inject
    lateinit var initializationManager: InitializationManager

    @Inject
    lateinit var playbackItemsProvider: PlaybackItemsProvider

    @Inject
    lateinit var screenOrientationManager: ScreenOrientationManager

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The orientation update runs in a coroutine, so it finishes after this callback has
        // returned.
        lifecycleScope.launch {
            screenOrientationManager.updateOrientation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If initialization reports false, onCreate stops here, so no content view is set and no
        // fragment is added.
        if (!initializationManager.initialize(this)) return
        val extras = intent.extras
        // The session item is checked first, so an intent carrying both keys is treated as a
        // single session, not a playlist.
        if (extras != null && extras.containsKey(CORE_SESSION_ITEM_KEY)) {
            val coreSessionItem = intent.getParcelableExtra<CoreSessionItem>(CORE_SESSION_ITEM_KEY)
            // If the key is present but the parcel resolves to null, nothing is added to the
            // provider.
            if (coreSessionItem != null) {
                playbackItemsProvider.addSession(coreSessionItem)
            }
        } else if (intent.extras?.containsKey(LIST_ID) == true) {
            val listId = intent.getStringExtra(LIST_ID)
            // as? yields null when the extra is absent or not a Campaign, matching the nullable
            // argument of createPlaylistIntent.
            val groupCampaign = intent.getSerializableExtra(GROUP_CAMPAIGN) as? Campaign
            if (listId != null) {
                playbackItemsProvider.addPlaylist(listId, groupCampaign)
            }
        } else {
            // Neither a session item nor a playlist was supplied
            Logger.error { "PlayerActivity not correctly provisioned" }
            finish()
        }
        setContentView(viewBinding.root)
        lifecycleScope.launch {
            screenOrientationManager.updateOrientation()
        }
        // The fragment is added only to the container inflated above, so this must follow
        // setContentView.
        supportFragmentManager.commit {
            add<PlayerFragment>(viewBinding.container.id)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The use case runs asynchronously and cannot consume the event; the return value comes
        // only from super.
        lifecycleScope.launch {
            onKeyDownUseCase.execute(keyCode)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        lifecycleScope.launch {
            onKeyUpUseCase.execute(keyCode)
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onUserLeaveHint() {
        // onUserLeaveHint fires when the user navigates away, for example with Home, so the player
        // switches to picture-in-picture rather than stopping.
        pictureInPictureIntegration.enterPictureInPicture()
        super.onUserLeaveHint()
    }

    companion object {
        private const val CORE_SESSION_ITEM_KEY = "coreSessionItemKey"
        private const val LIST_ID = "LIST_ID"
        private const val GROUP_CAMPAIGN = "groupCampaign"

        /**
         * The keys used here must match those read in onCreate, since onCreate routes the intent
         * by key presence alone.
         */
        fun createIntent(context: Context, coreSessionItem: CoreSessionItem): Intent =
            Intent(context, PlayerActivity::class.java).apply {
                putExtra(CORE_SESSION_ITEM_KEY, coreSessionItem)
            }

        fun createPlaylistIntent(context: Context, playlistId: String, groupCampaign: Campaign?): Intent =
            Intent(context, PlayerActivity::class.java).apply {
                putExtra(LIST_ID, playlistId)
                putExtra(GROUP_CAMPAIGN, groupCampaign)
            }
    }
}
