/*
 * The two ad kinds a value can take: Advert or Other.
 */
package com.dortano.feature.chromecast.entity

enum class AdType {
    Advert,
    Other
}
