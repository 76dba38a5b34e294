/*
 * Names nine screen values as a closed set of enum constants.
 */
package com.valroria.commandcenter

enum class CommandScreen {
    HOME,
    NAVIGATION,
    COMMS,
    DISPATCH,
    MISSIONS,
    ASSISTANCE_COMMAND,
    FIELD_ASSISTANCE,
    ORDERS,
    VEHICLE,
}
