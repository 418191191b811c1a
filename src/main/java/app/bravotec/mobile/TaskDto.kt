/*
 * Serializable task record whose tab is a plain string, not a Tab constant.
 */
package app.bravotec.mobile

import kotlinx.serialization.Serializable

@Serializable
data class TaskDto(
    val id: String,
    val title: String,
    val tab: String,
    val reason: String,
)
