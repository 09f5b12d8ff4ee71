/*
 * Declares no members of its own and only extends ApiBase.
 */
package unnamed;

public interface FieldExtensionMarker extends ApiBase {
}
