/*
 * Renders the signal found at a lazy-list index as a SignalRow, passing onOpen through so tapping
 * a row can open that signal.
 */
package app.bravotec.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SignalItemContent(
    private val items: List<SignalDto>,
    private val onOpen: (SignalDto) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val dto = items[index]
        SignalRow(dto, onOpen)
    }
}
