package app.model

data class Page<T>(val data: T, val next: String?, val previous: String?) {

    val items: T get() = data

    /**
     * Copies pagination keys to new page
     */
    fun withData(data: T): Page<T> {
        // Keeps next and previous, so a transformed page still pages from the same position.
        return Page(data, next, previous)
    }
}
