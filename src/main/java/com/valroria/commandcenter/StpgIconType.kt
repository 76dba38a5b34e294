package com.valroria.commandcenter

/**
 * Reordering entries changes ordinals and compareTo order; renaming changes valueOf lookups.
 */
enum class StpgIconType { NAVIGATION, COMMS, MISSIONS, ASSIST, VEHICLE, PORTAL, DISPATCH, EMERGENCY }
