/*
 * A SessionResult carrying a PinOvpError together with a numeric error code.
 */
package player.session

import com.sky.core.player.sdk.data.PinOvpError

class PinErrorResult(val error: PinOvpError, val errorCode: Int) : SessionResult()
