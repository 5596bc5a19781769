/*
 * An empty final class with no members, holding no state or behavior.
 */
package ru.meltalio.propishi;

public final class ProPishiApplication_ComponentTreeDeps {
}
