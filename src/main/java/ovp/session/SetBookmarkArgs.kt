/*
 * Bundles the inputs of one bookmark write: the OVP item, its metadata, the position, a timestamp
 * and the callback.
 */
package ovp.session

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata

data class SetBookmarkArgs(
    val sessionItem: OvpSessionItem,
    val sessionMetadata: SessionMetadata,
    val bookmark: Long,
    val timestamp: Long,
    val callback: Completable<Unit, Exception>
)
