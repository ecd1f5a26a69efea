package player.session

/** The session whose buffering spells a buffering timer times (its playback fails when one runs out). */
interface BufferingTimerListener
