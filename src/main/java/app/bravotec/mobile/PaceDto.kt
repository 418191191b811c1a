/*
 * Serializable data holder for a status snapshot of slot, epoch, blockhash and health values, plus
 * a list of sources.
 */
package app.bravotec.mobile

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is missing; for example, an
 * absent mode becomes "verify".
 */
@Serializable
data class PaceDto(
    val updatedAt: String = "",
    val health: String = "unknown",
    val slot: Long = 0,
    val epoch: Long = 0,
    val epochProgress: Double = 0.0,
    val slotsRemaining: Long = 0,
    val blockhash: String = "",
    val lastValidBlockHeight: Long = 0,
    val mode: String = "verify",
    val summary: String = "",
    val sources: List<SourceDto> = emptyList(),
)
