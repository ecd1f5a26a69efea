package com.dortano.feature.pdp.data

import com.dortano.backend.sections.dto.ContentItem
import com.dortano.configs.Configs
import com.dortano.core.network.BackendApi
import javax.inject.Inject

/**
 * Reads a catalogue node by its slug (what a search result or a rail tile hands to the details
 * page): GET the configured PCMS "node by slug" path with the slug. A failed call throws
 * [java.io.IOException].
 */
class PdpDetailsRepository @Inject constructor(
    private val api: BackendApi,
    private val configs: Configs,
) {
    suspend fun nodeBySlug(slug: String): ContentItem {
        val path = configs.get().pcms?.nodeBySlug?.path?.trim('/')?.takeIf { it.isNotEmpty() } ?: DEFAULT_PATH
        return api.get(path, ContentItem::class.java, mapOf("slug" to slug))
    }

    private companion object {
        const val DEFAULT_PATH = "node/slug"
    }
}
