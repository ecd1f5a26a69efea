/*
 * Opens the template navigation graph as a paywall. It shares the inflated layout, the injected
 * graph provider and the start-only setGraph logic with the fix-billing activity. The difference
 * is that its intent bundle carries the Paywall template and the content segments taken from the
 * caller's params.
 */
package com.dortano.feature.template.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.selnelix.models.PaywallIntentParams
import androidx.fragment.app.FragmentActivity
import com.dortano.feature.template.ui.models.Template
import com.fenrario.dortano.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.TemplateBinding
import javax.inject.Inject

/**
 * Hilt generates Hilt_PaywallTemplateActivity as a subclass of FragmentActivity, which this class
 * then extends.
 */
@AndroidEntryPoint(FragmentActivity::class)
internal class PaywallTemplateActivity : Hilt_PaywallTemplateActivity() {

    @Inject
    lateinit var templateNavGraphProvider: TemplateNavGraphProvider

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TemplateBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Setting the graph again after a configuration change would discard the restored back
        // stack.
        if (savedInstanceState == null) {
            val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            hostFragment.navController.setGraph(templateNavGraphProvider.navGraph(), intent.extras)
        }
    }

    companion object {
        fun newIntent(context: Context, params: PaywallIntentParams, slug: String): Intent {
            return Intent(context, PaywallTemplateActivity::class.java).apply {
                // requiredContentSegments from the caller's params goes into the bundle as
                // segments, next to the slug.
                putExtras(
                    TemplateBundleFactory.create(
                        template = Template.Paywall,
                        segments = params.requiredContentSegments,
                        slug = slug
                    )
                )
            }
        }
    }
}
