/*
 * Extends annotationDescriptor with one query that tells whether the implementer is ready.
 */
package unnamed;

public interface ReadyCheckable extends annotationDescriptor {

    boolean isReady();
}
