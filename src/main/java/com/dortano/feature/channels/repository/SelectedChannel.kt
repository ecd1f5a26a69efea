package com.dortano.feature.channels.repository

/** A channel picked outside the channels tab (its [serviceKey]) for the tab to show, with the campaign it was picked from. */
data class SelectedChannel(val serviceKey: String, val campaignId: String?, val campaignName: String?)
