package com.valroria.commandcenter

/**
 * Reordering entries changes ordinals and compareTo order; renaming changes valueOf lookups.
 */
enum class StpgIconType { NAVIGATION, COMMS, MISSIONS, ASSIST, VEHICLE, PORTAL, DISPATCH, EMERGENCY }

/**
 * The screen each home tile opens, and the tile's line in the tour.
 */
internal fun StpgIconType.target(): Pair<CommandScreen, String> = when (this) {
    StpgIconType.NAVIGATION -> CommandScreen.NAVIGATION to "Live map that follows your position."
    StpgIconType.COMMS -> CommandScreen.COMMS to "Dispatches from command, newest first."
    StpgIconType.MISSIONS -> CommandScreen.MISSIONS to "Open a mission, then mark it complete."
    StpgIconType.ASSIST -> CommandScreen.FIELD_ASSISTANCE to "Ask command for help where you stand."
    StpgIconType.VEHICLE -> CommandScreen.VEHICLE to "Your vehicle with live speed and heading."
    StpgIconType.PORTAL -> CommandScreen.ORDERS to "Store orders waiting for delivery."
    StpgIconType.DISPATCH -> CommandScreen.DISPATCH to "Command sends a dispatch to all drivers."
    StpgIconType.EMERGENCY -> CommandScreen.ASSISTANCE_COMMAND to "Command answers drivers' requests."
}
