package ru.meltalio.propishi.presentation.shop

/**
 * Returns null for every argument, whatever its type.
 */
internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(it: Any?) = null
}
