package playlist

/** What keeps the app's playlists in step (which one is active, which ones prepare). */
interface PlaylistSessionManagerApi

/** The coordinator a playlist is given is its session manager. */
typealias PlaylistCoordinator = PlaylistSessionManagerApi
