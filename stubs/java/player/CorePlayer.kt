package player

/**
 * Stand-in for the player library's core player (the library is not served): the player a
 * session's seek controller seeks on. The library's engine is one ([com.comcast.helio.api.HelioVideoEngine]).
 */
interface CorePlayer
