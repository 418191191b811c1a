package app.bravotec.mobile

// Signal items use no content type.
object SignalsNoContentType : (SignalDto) -> Any? {
    /**
     * Returns null for every item, so all signal rows share one content type.
     */
    override fun invoke(item: SignalDto): Any? = null
}
