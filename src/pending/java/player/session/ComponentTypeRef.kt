package player.session

import app.device.RouteController
import org.kodein.type.TypeReference

/**
 * A [TypeReference] for [RouteController].
 */
internal class ComponentTypeRef : TypeReference<RouteController>()
