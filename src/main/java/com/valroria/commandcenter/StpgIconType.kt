package com.valroria.commandcenter

/**
 * Reordering entries changes ordinals and compareTo order; renaming changes valueOf lookups.
 */
enum class StpgIconType { NAVIGATION, COMMS, MISSIONS, ASSIST, VEHICLE, PORTAL, DISPATCH, EMERGENCY }

/** The screen each home tile opens: the one of its name, but for three. */
internal fun StpgIconType.target() = CommandScreen.valueOf(
    when (this) {
        StpgIconType.ASSIST -> "FIELD_ASSISTANCE"
        StpgIconType.PORTAL -> "ORDERS"
        StpgIconType.EMERGENCY -> "ASSISTANCE_COMMAND"
        else -> name
    },
)
