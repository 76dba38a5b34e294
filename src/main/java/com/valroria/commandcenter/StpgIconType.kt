package com.valroria.commandcenter

/**
 * Reordering entries changes ordinals and compareTo order; renaming changes valueOf lookups.
 */
enum class StpgIconType { NAVIGATION, COMMS, MISSIONS, ASSIST, VEHICLE, PORTAL, DISPATCH, EMERGENCY }

/** The screen each home tile opens. */
internal fun StpgIconType.target() = when (this) {
    StpgIconType.NAVIGATION -> CommandScreen.NAVIGATION
    StpgIconType.COMMS -> CommandScreen.COMMS
    StpgIconType.MISSIONS -> CommandScreen.MISSIONS
    StpgIconType.ASSIST -> CommandScreen.FIELD_ASSISTANCE
    StpgIconType.VEHICLE -> CommandScreen.VEHICLE
    StpgIconType.PORTAL -> CommandScreen.ORDERS
    StpgIconType.DISPATCH -> CommandScreen.DISPATCH
    StpgIconType.EMERGENCY -> CommandScreen.ASSISTANCE_COMMAND
}
