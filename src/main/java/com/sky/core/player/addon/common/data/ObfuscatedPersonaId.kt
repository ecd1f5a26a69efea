package com.sky.core.player.addon.common.data

/** The services for which the current persona has an obfuscated id (keys of the add-on injector's id map). */
enum class ObfuscatedPersonaId { Freewheel, AdobeAnalytics, Conviva, Braze, YoSpace, TrackingId, MParticle, NewRelic }
