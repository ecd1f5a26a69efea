package com.dortano.feature.profiles.ui

import com.fenrario.dortano.R

/**
 * Ids of the views in a profile (avatar) card.
 */
object ProfileLayoutIds {
    val pw_button_container: Int = R.id.pw_button_container
    val pw_profile_container: Int = R.id.pw_profile_container

    // The name screen's content.
    val nameEndAlignedView: Int = R.id.name_end_aligned_view
    val nameEndAnchor: Int = R.id.name_end_anchor
    val topGuide: Int = R.id.top_guide

    // The age selector's content.
    val avatar: Int = R.id.avatar
    val titleEnd: Int = R.id.title_end

    // A card of set up your profiles.
    val itemClickContainer: Int = R.id.item_click_container
}
