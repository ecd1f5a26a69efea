/*
 * Pairs a session item with its session options as one value with data-class equality.
 */
package player.session

import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions

internal data class SessionCapabilitiesArgs(val sessionItem: SessionItem, val sessionOptions: SessionOptions)
