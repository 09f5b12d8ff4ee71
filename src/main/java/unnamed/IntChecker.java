/*
 * Predicate that accepts or rejects a single int value.
 */
package unnamed;

public interface IntChecker {
    boolean isValid(int t);
}
