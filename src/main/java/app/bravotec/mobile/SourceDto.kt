/*
 * Serializable pair of a display label and a URL string.
 */
package app.bravotec.mobile

import kotlinx.serialization.Serializable

@Serializable
data class SourceDto(val label: String, val url: String)
