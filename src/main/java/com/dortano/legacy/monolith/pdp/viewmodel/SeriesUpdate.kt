package com.dortano.legacy.monolith.pdp.viewmodel

import pdpcollections.MovieAsset

/** A series page opened on one of its episodes ([selectedEpisode]) goes to its episodes. */
data class SeriesUpdate(val selectedEpisode: MovieAsset?)
