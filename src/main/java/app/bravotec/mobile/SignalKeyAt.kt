/*
 * Turns a per-signal key function into a key lookup by index.
 */
package app.bravotec.mobile

class SignalKeyAt(
    private val key: (SignalDto) -> Any,
    private val items: List<SignalDto>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
