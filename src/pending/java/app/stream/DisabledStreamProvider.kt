/*
 * A RemoteService in DISABLED mode whose resolveStream always returns null.
 */
package app.stream

object DisabledStreamProvider : RemoteService {
  override val mode = StreamMode.DISABLED

  override fun resolveStream(resolvedStreamUrl: String): SolvaRiaInfo? {
    return null
  }
}
