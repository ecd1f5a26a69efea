package com.dortano.client.features.localisation.models

import localisation.TerritoryAvailabilityStatus

/**
 * Whether the service is offered in the localised territory: the localisation service's status.
 */
typealias Availability = TerritoryAvailabilityStatus
