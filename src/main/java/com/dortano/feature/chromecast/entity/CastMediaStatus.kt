/*
 * Lists media statuses, with Uninitialized and Unknown kept apart from Idle.
 */
package com.dortano.feature.chromecast.entity

enum class CastMediaStatus { Uninitialized, Unknown, Playing, Stopped, Idle }
