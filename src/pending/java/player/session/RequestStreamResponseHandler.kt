/*
 * Handles a successful playout response: it reorders CDN endpoints around a named CDN, rebuilds
 * the session from the first endpoint, resolves stream variants and appends URL parameters. It
 * then delivers a PlayoutResponseHolder through onResult. A FragmentException raised during
 * resolution is delivered as an ExceptionResult instead. The response object is changed in place
 * before it is resolved.
 */
package player.session

import app.player.deferred.SwitchCallable
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionItem
import app.solvaria.FragmentException
import app.solvaria.UrlTemplate

internal class RequestStreamResponseHandler(
    val controller: SessionContentManagerImpl,
    val item: SessionItem,
    val cdnName: String?,
    val onResult: ManifestLambda,
) : (PlayoutResponse) -> Unit {
    override fun invoke(response: PlayoutResponse) {
        // Posted before the response is touched, so the switch callable runs ahead of any manifest
        // work when already on the main thread.
        controller.threadScope.postInMainThreadIfNeeded(
            true,
            SwitchCallable(item, 23, controller),
        )

        val selectedCdn = cdnName

        // With no CDN name, the endpoints and the session from the response are left exactly as
        // received.
        if (selectedCdn != null) {
            val endpoints = response.asset?.endpoints

            if (endpoints != null) {
                // Only the first endpoint with a matching name is taken; any later duplicates are
                // dropped by the filter below.
                val selectedEndpoint = endpoints.firstOrNull { cdn ->
                    cdn.name == selectedCdn
                }

                // Moves the named CDN to the end of the endpoint list
                val orderedEndpoints =
                    if (selectedEndpoint != null) {
                        endpoints.filterNot { cdn ->
                            cdn.name == selectedCdn
                        }.toMutableList().also { it.add(selectedEndpoint) }
                    } else {
                        endpoints
                    }

                response.asset?.endpoints = orderedEndpoints
            }

            // The session is rebuilt from whatever endpoint is now first. For example, with [A, B,
            // C] and cdnName "A", the list becomes [B, C, A] and B's url and adsUrl are used; if
            // no endpoint matches, A stays first and is used.
            response.asset?.endpoints?.firstOrNull()?.let { selectedEndpoint ->
                response.session = OVP.Session.Original(selectedEndpoint.url, selectedEndpoint.adsUrl)
            }
        }

        try {
            val manifest = controller.resolveStreamVariants(response)

            // Reads the session URL set above, before resolution. Audio counts as included only
            // when stream variables exist and the URL template names audioCodecsQueryParam.
            val includeAudio = response.streamVariables != null && UrlTemplate(response.session.streamUrl).variableNames.contains("audioCodecsQueryParam")

            // Capability checks are skipped when the audio codec parameter is already templated,
            // and run otherwise.
            controller.appendUrlParams(
                playoutResponse = manifest,
                shouldCheckCapabilities = includeAudio.not(),
            )
            onResult(PlayoutResponseHolder(manifest))
        } catch (e: FragmentException) {
            onResult(ExceptionResult(e))
        }
    }
}
