/*
 * Holds one store order as plain fields; callers must supply id, productName and customerName.
 */
package com.valroria.commandcenter

/**
 * Omitted fields default to empty strings, and quantity defaults to 1.
 */
internal data class StpgStoreOrder(
    val id: String,
    val productName: String,
    val customerName: String,
    val email: String = "",
    val phone: String = "",
    val customerAddress: String = "",
    val addressLine2: String = "",
    val city: String = "",
    val state: String = "",
    val postalCode: String = "",
    val country: String = "",
    val orderStatus: String = "",
    val paymentStatus: String = "",
    val quantity: Int = 1,
    val vendor: String = "",
    val createdAt: String = ""
)
