package com.sky.core.player.addon.common

/** Marks an advertising add-on whose ads the player inserts into the content itself (client side). */
interface ClientSideAdInsertion
