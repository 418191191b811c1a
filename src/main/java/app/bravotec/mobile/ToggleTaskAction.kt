/*
 * A callback that passes only the bound task's id to the toggle handler.
 */
package app.bravotec.mobile

internal class ToggleTaskAction(
    private val onToggle: (String) -> Unit,
    private val task: TaskDto,
) : () -> Unit {
    override fun invoke() {
        onToggle(task.id)
    }
}
