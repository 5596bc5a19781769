package ru.meltalio.propishi.presentation.shop

/**
 * The shop grid's content type: null for every item, so all cells share one type.
 */
internal object NullContentType : (Any?) -> Any? {
    override fun invoke(it: Any?) = null
}
