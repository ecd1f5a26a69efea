/*
 * Lists two batch update outcomes, CONFIRMED_DELETED and CANCELLED, which valueOf matches by exact
 * name.
 */
package com.sky.sps.client

enum class SpsBatchUpdateStatus {
    CONFIRMED_DELETED,
    CANCELLED
}
