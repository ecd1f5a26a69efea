package playlist

internal object PlaylistUtil {
    /** Takes a playlist out of play: its sessions are torn down, its current item kept. */
    fun pauseItem(item: PlaylistItem) {
        val playlist = item as PlaylistControllerImpl
        playlist.setPlaylistState(PlaylistState.INACTIVE, playlist.currentIndex)
    }
}
