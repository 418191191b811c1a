/*
 * Holds wallet status, address, signature and error text; only status defaults non-empty.
 */
package app.bravotec.mobile

data class WalletState(
    val status: String = "Not connected",
    val address: String = "",
    val signature: String = "",
    val error: String = ""
)
