/*
 * Returns true only for the Ready state and false for every other state.
 */
package app.download

class ReadyCheck {

    operator fun invoke(state: DownloadsState): Boolean = when {

        state == DownloadsState.Ready -> true

        else -> false

    }

}
