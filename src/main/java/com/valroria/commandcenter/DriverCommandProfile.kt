/*
 * Immutable driver record; driverNumber is nullable and badgePhotoPath is optional.
 */
package com.valroria.commandcenter

data class DriverCommandProfile(
    val userId: String,
    val fullName: String,
    val driverNumber: Int?,
    val vehicle: String,
    val badgePhotoPath: String = "",
)
