package com.dortano.player.ui.hud

/** The HUDs the player view shows over the video; [statsKey] names the HUD's stats. */
enum class HudType(val statsKey: String) {
    None("none"),
    Preview("preview"),
    PreviewMini("previewMini"),
    Vod("vod"),
    Sle("sle"),
    Linear("linear"),
    LinearMini("linearMini"),
    VodChannel("vodChannel"),
    VodChannelMini("vodChannelMini"),
    Playlist("playlist"),
    PictureInPicture("pictureInPicture"),
}
