/*
 * Binds one task to an open handler as a reusable no-argument callback.
 */
package app.bravotec.mobile

internal class OpenTaskAction(
    private val onOpen: (TaskDto) -> Unit,
    private val task: TaskDto,
) : () -> Unit {
    override fun invoke() {
        onOpen(task)
    }
}
