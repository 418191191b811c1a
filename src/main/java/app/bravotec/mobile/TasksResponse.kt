/*
 * Task list payload in which absent fields decode to an empty updatedAt and empty items.
 */
package app.bravotec.mobile

import kotlinx.serialization.Serializable

@Serializable
data class TasksResponse(
    val updatedAt: String = "",
    val items: List<TaskDto> = emptyList(),
)
