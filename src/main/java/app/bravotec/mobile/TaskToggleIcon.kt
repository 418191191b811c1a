/*
 * Draws the task checkbox icon, whose shape and colour follow the done flag.
 */
package app.bravotec.mobile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckBox
import androidx.compose.material.icons.rounded.CheckBoxOutlineBlank
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class TaskToggleIcon(
    private val done: Boolean,
) {
    @Composable
    operator fun invoke() {
        // When done, the icon is a filled CheckBox tinted Lime; otherwise it is an empty outline
        // tinted TextSecondary.
        Icon(if (done) Icons.Rounded.CheckBox else Icons.Rounded.CheckBoxOutlineBlank, "Toggle task", tint = if (done) Lime else TextSecondary)
    }
}
