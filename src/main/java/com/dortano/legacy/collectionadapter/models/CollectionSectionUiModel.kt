package com.dortano.legacy.collectionadapter.models

/** A section's header among a collection group's rails. */
class CollectionSectionUiModel(id: String?, title: String?) : CollectionGroupUiModel(id = id, title = title)
