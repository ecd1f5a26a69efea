/*
 * Launches the template navigation graph for the fix-billing page. The companion packs the
 * template kind and slug into intent extras through TemplateBundleFactory. On a fresh start,
 * onCreate hands those extras to the nav host as the graph's start arguments.
 */
package com.dortano.feature.template.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.template.ui.models.Template
import com.fenrario.dortano.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.TemplateBinding
import javax.inject.Inject

@AndroidEntryPoint(FixBillingBaseActivity::class)
internal class FixBillingPageTemplateActivity : Hilt_FixBillingPageTemplateActivity() {

    @Inject
    lateinit var templateNavGraphProvider: TemplateNavGraphProvider

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TemplateBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // On recreation the nav host restores its back stack, so the graph is set only when there
        // is no saved state.
        if (savedInstanceState == null) {
            val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            hostFragment.navController.setGraph(templateNavGraphProvider.navGraph(), intent.extras)
        }
    }

    companion object {
        fun newIntent(context: Context, slug: String): Intent {
            return Intent(context, FixBillingPageTemplateActivity::class.java).apply {
                // Segments are passed as null because this page has no content-segment
                // requirement, unlike the paywall intent.
                putExtras(
                    TemplateBundleFactory.create(
                        template = Template.FixBillingPage,
                        segments = null,
                        slug = slug
                    )
                )
            }
        }
    }
}
