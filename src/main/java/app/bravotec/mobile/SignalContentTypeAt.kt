/*
 * Turns a per-signal content-type function into a lookup by index over a fixed list.
 */
package app.bravotec.mobile

class SignalContentTypeAt(
    private val contentType: (SignalDto) -> Any?,
    private val items: List<SignalDto>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
