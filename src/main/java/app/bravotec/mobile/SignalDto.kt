/*
 * Models one serializable signal entry.
 */
package app.bravotec.mobile

import kotlinx.serialization.Serializable

/**
 * Decoding needs every field except checklist, which defaults to an empty list.
 */
@Serializable
data class SignalDto(
    val id: String,
    val title: String,
    val status: String,
    val priority: Int,
    val category: String,
    val reason: String,
    val sourceLabel: String,
    val sourceUrl: String,
    val checklist: List<String> = emptyList(),
)
