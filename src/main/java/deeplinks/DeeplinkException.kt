package deeplinks

import android.net.Uri
import com.dortano.legacy.deeplinks.models.DeeplinkActionType
import com.dortano.legacy.deeplinks.models.DeeplinkOrigin

/**
 * Why a deeplink could not be followed.
 */
sealed class DeeplinkException(message: String) : Exception(message) {
    class InvalidLink(uri: Uri?) : DeeplinkException("not a link of this app: $uri")
    class Unsupported(action: DeeplinkActionType) : DeeplinkException("no screen for ${action.value} links")
    class ProfileNotSelected : DeeplinkException("no profile was selected")
    class DownloadsError(val origin: DeeplinkOrigin, message: String) : DeeplinkException(message)
}
