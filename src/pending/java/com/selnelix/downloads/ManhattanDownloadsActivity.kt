/*
 * Hosts the downloads screen. On creation it inflates and shows the view binding, sets the
 * toolbar's navigation icon to close the activity, and creates an offline notification manager for
 * itself. The companion builds the intent that opens this screen, with no extras.
 */
package com.selnelix.downloads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.selnelix.AppDrawables
import com.selnelix.databinding.ManhattanDownloadsBinding
import com.dortano.feature.offlinenotification.manager.OfflineNotificationManagerFactory
import javax.inject.Inject

internal class ManhattanDownloadsActivity : DownloadsBaseActivity() {

    @Inject lateinit var offlineNotificationManagerFactory: OfflineNotificationManagerFactory

    /**
     * Inflated on first access in onCreate; NONE skips locking, and the only access shown is from
     * lifecycle callbacks.
     */
    private val binding: ManhattanDownloadsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ManhattanDownloadsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val toolbar: Toolbar = binding.toolbar
        toolbar.setNavigationIcon(AppDrawables.navigationIcon)
        toolbar.setNavigationOnClickListener(::onNavigationClick)
        offlineNotificationManagerFactory.create(this, false)
    }

    private fun onNavigationClick(view: View) {
        // Ignores the clicked view and just ends the activity.
        finish()
    }

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, ManhattanDownloadsActivity::class.java)
    }
}
