/*
 * A Parcelable license window for a download, with optional start, expiry and mutable offline
 * metadata.
 */
package com.dortano.feature.downloads.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadLicenseInformation(
    val validFrom: Date?,
    val expiresOn: Date?,
    var offlineMetaData: HashMap<String, String>?
) : Parcelable
