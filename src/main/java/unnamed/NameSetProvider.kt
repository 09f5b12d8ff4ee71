/*
 * Functional interface that supplies a set of names; a lambda can implement it.
 */
package unnamed

public fun interface NameSetProvider {
    public fun getNames(): Set<String>
}
