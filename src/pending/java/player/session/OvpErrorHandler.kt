/*
 * Routes an OVP failure for a session item either to the manifest result callback or to the
 * controller. Only PIN-related errors on an OVP item become a PinErrorResult. Any other
 * PinOvpException goes to controller.onOvpError, and every other exception becomes an
 * ExceptionResult.
 */
package player.session

import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.PinOvpError
import com.sky.core.player.sdk.data.SessionItem
import errors.PinOvpException

internal class OvpErrorHandler(
    val item: SessionItem,
    val onResult: ManifestLambda,
    val statusCode: Int,
    val controller: SessionContentManagerImpl,
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        if (exception is PinOvpException) {
            // Maps the exception's own status code to a PinOvpError; the result that is sent
            // carries the handler's statusCode field instead.
            val pinOvpError = PinOvpError.fromStatusCode(exception.statusCode)
            when (pinOvpError) {
                // For example, a code that maps to PIN_Required on an OvpSessionItem yields
                // PinErrorResult(PIN_Required, statusCode).
                PinOvpError.PIN_Not_Validated,
                PinOvpError.PIN_Required,
                PinOvpError.PIN_Revoked,
                -> {
                    when (item) {
                        is OvpSessionItem -> onResult(
                            PinErrorResult(
                                pinOvpError,
                                statusCode,
                            ),
                        )
                        else -> controller.onOvpError(exception)
                    }
                }
                else -> controller.onOvpError(exception)
            }
        } else {
            // Exceptions that are not PinOvpException never reach the controller; they go back
            // through onResult.
            onResult(ExceptionResult(exception))
        }
    }
}
