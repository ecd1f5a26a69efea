/*
 * Shows a series' downloads by hosting one fragment. The launcher puts the parameters into the
 * intent under a single key. onCreate then passes the same parcelable to the fragment as its
 * arguments, under that same key.
 */
package com.selnelix.downloads.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.selnelix.databinding.DownloadsSeriesDetailsBinding

internal class DownloadsSeriesDetailsActivity : BaseSeriesDetailsActivity() {

    private val binding: DownloadsSeriesDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        DownloadsSeriesDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily, so a missing extra throws only on first access. onCreate makes that access only
     * when it adds the fragment.
     */
    private val params: DownloadsSeriesDetailsIntentParams by lazy {
        intent?.getParcelableExtra<DownloadsSeriesDetailsIntentParams>(PARAM_DOWNLOADS_SERIES_DETAILS)
            ?: throw IllegalStateException("DownloadSeriesDetailsParams must be passed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    binding.fragmentContainer.id,
                    DownloadsSeriesDetailsFragment::class.java,
                    bundleOf(PARAM_DOWNLOADS_SERIES_DETAILS to params),
                )
            }
        }
    }

    companion object DownloadsSeriesLauncher {
        private const val PARAM_DOWNLOADS_SERIES_DETAILS = "PARAM_DOWNLOADS_SERIES_DETAILS"
        fun createIntent(context: Context, params: DownloadsSeriesDetailsIntentParams) =
            Intent(context, DownloadsSeriesDetailsActivity::class.java)
                .putExtra(PARAM_DOWNLOADS_SERIES_DETAILS, params)
    }
}
