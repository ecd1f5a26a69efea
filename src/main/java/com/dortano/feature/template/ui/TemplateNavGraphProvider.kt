package com.dortano.feature.template.ui

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavArgument
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.fragment.NavHostFragment
import com.dortano.configs.Configs
import com.dortano.feature.template.ui.models.Template
import com.dortano.ui.core.extensions.ContextExtensions
import com.fenrario.dortano.R
import javax.inject.Inject

/** The navigation graph of a template screen of its own (res/xml/template_nav_graph.xml: the template first, then the plan picker). */
class TemplateNavGraphProvider @Inject constructor() {
    fun navGraph(): Int = R.xml.template_nav_graph
}

/**
 * The concurrency template's navigation graph (res/xml/concurrency_nav_graph.xml): the template of
 * the app settings' concurrency error (products.templates.concurrencyError: its compact slug on a
 * phone, its medium one on a larger screen).
 */
class ConcurrencyNavGraphProvider @Inject constructor(
    private val activity: Activity,
    private val configs: Configs,
) {
    fun navGraph(): NavGraph {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val templates = configs.get().products?.templates?.concurrency
        val large = ContextExtensions.isLargeScreen(ContextExtensions.formFactor(activity))
        val slug = (if (large) templates?.medium else templates?.compact).orEmpty()
        return host.navController.navInflater.inflate(R.xml.concurrency_nav_graph).apply {
            findNode(startDestinationId)?.addArgument(
                TemplateViewModel.ARG_SLUG,
                NavArgument.Builder().setType(NavType.StringType).setDefaultValue(slug).build(),
            )
        }
    }
}

/** The arguments of a template screen: its [Template], the content segments it is about and its widget's slug. */
internal object TemplateBundleFactory {
    const val ARG_REQUIRED_CONTENT_SEGMENTS = "requiredContentSegments"

    fun create(template: Template, segments: List<String>?, slug: String): Bundle = bundleOf(
        TemplateViewModel.ARG_TEMPLATE to template.name,
        TemplateViewModel.ARG_SLUG to slug,
        ARG_REQUIRED_CONTENT_SEGMENTS to segments?.let(::ArrayList),
    )
}
