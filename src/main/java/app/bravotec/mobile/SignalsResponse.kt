/*
 * Groups SignalDto items with an updatedAt string; both default to empty when missing from the
 * input.
 */
package app.bravotec.mobile

import kotlinx.serialization.Serializable

@Serializable
data class SignalsResponse(
    val updatedAt: String = "",
    val items: List<SignalDto> = emptyList(),
)
