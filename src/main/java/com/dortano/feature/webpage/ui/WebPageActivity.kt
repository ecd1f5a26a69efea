/*
 * Opens an information web page in its own activity. createIntent packs the page type, an optional
 * title and the content into extras. onCreate passes those extras unchanged as arguments to
 * InfoWebPageComposeFragment and keeps tablets in portrait.
 */
package com.dortano.feature.webpage.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.dortano.feature.webpage.ui.compose.InfoWebPageComposeFragment
import com.dortano.feature.webpage.ui.navigation.InfoWebPageType
import dagger.hilt.android.AndroidEntryPoint
import com.dortano.core.info.DeviceInfo
import com.dortano.core.info.DeviceInfoUtils
import javax.inject.Inject

/**
 * Activity that hosts [InfoWebPageComposeFragment], passing the intent extras as its arguments.
 */
@AndroidEntryPoint(FragmentActivity::class)
public class WebPageActivity : Hilt_WebPageActivity() {
    @Inject
    public lateinit var deviceInfo: DeviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(
                    android.R.id.content,
                    InfoWebPageComposeFragment::class.java,
                    intent.extras,
                    "InfoWebPageComposeFragment",
                )
            }
        }

        // Runs on every creation. Tablets follow the sensor between both portrait directions, and
        // other devices let the system choose.
        requestedOrientation = if (DeviceInfoUtils.isTablet(deviceInfo)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    public companion object {
        /**
         * The keys "type", "title" and "content" become the fragment's argument keys, and title
         * may be null.
         */
        public fun createIntent(
            context: Context,
            type: InfoWebPageType,
            title: String?,
            content: String,
        ): Intent {
            return Intent(context, WebPageActivity::class.java).apply {
                putExtra("type", type)
                putExtra("title", title)
                putExtra("content", content)
            }
        }
    }
}
