/*
 * Adds no members of its own; it exposes whatever ApiBase declares under a second interface name.
 */
package unnamed;

public interface ExtendedConstants extends ApiBase {
}
