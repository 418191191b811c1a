/*
 * Names each screen that can open over a tab, with the data it shows.
 */
package app.bravotec.mobile

sealed class Detail {
    data class Signal(val signal: SignalDto) : Detail()
    data class Task(val task: TaskDto) : Detail()
    data class PaceSource(val pace: PaceDto) : Detail()
    data object WalletSession : Detail()
    data object About : Detail()
}
