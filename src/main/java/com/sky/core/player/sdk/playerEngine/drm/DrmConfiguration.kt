/*
 * Holds the DRM download folder name and storage path, plus a shutdown delay that defaults to -1.
 */
package com.sky.core.player.sdk.playerEngine.drm

data class DrmConfiguration(val downloadFolderName: String?,
                            val downloadStoragePath: String?,
                            val shutdownDelaySeconds: Int = -1)
