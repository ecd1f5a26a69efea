package app.download.foreground

import android.os.StatFs
import org.kodein.type.TypeReference

/**
 * Kodein resolves the StatFs binding through this token.
 */
class StatFsTypeToken : TypeReference<StatFs>()
