/*
 * Marker interface that adds nothing beyond what ApiBase declares.
 */
package unnamed;

public interface ApiListener extends ApiBase {
}
