/*
 * Kodein type token carrying StatFs for injection into download code.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import android.os.StatFs
import org.kodein.type.TypeReference

class StatFsTypeToken : TypeReference<StatFs>()
