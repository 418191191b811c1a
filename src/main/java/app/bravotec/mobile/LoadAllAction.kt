/*
 * Bundles a coroutine scope, an HTTP client and six Compose state holders into a no-argument
 * callback that hands them all to loadAll each time it is invoked.
 */
package app.bravotec.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope

internal class LoadAllAction(
    private val scope: CoroutineScope,
    private val client: HttpClient,
    private val completed: SnapshotStateList<String>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val pace: MutableState<PaceDto?>,
    private val signals: MutableState<List<SignalDto>>,
    private val tasks: MutableState<List<TaskDto>>,
) : () -> Unit {
    override fun invoke() {
        // The arguments follow loadAll's parameter order, and every call reuses the same held
        // state references.
        loadAll(scope, client, completed, loading, error, pace, signals, tasks)
    }
}
