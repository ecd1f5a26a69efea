/*
 * Lists five download status constants; each ordinal follows declaration order, from BOOKED at
 * zero to DELETED at four.
 */
package com.sky.sps.api.downloads

enum class SpsDownloadStatus {
    BOOKED,
    INITIATED,
    FINALISED,
    CANCELLED,
    DELETED
}
