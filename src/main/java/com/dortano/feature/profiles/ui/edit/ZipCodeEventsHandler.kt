/*
 * Forwards each zip-code section event unchanged to the view model's handleZipCodeEvents, exposing
 * that method as a one-argument callback.
 */
package com.dortano.feature.profiles.ui.edit

import zip.ZipCodeSectionModel

private class ZipCodeEventsHandler(
    private val receiver: ProfilesEditProfileViewModel,
) : (@ParameterName(name = "event") ZipCodeSectionModel.ZipCodeSectionEvent) -> Unit {
    public operator override fun invoke(event: ZipCodeSectionModel.ZipCodeSectionEvent) {
        receiver.handleZipCodeEvents(event)
    }
}
