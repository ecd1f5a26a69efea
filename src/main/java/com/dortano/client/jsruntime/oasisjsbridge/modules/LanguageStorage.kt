/*
 * Exposes the stored language to JavaScript as a read-only property that asks the module on every
 * read.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import de.renmezo.oasisjsbridge.JsToJavaInterface

import ka.LanguageStorageModule

internal class LanguageStorage(
    private val languageStorageModule: LanguageStorageModule,
) : JsToJavaInterface {

    val language
        get() = languageStorageModule.language()
}
