/*
 * A single-method callback whose onFinished takes no arguments and returns nothing.
 */
package unnamed;

public interface TaskCallback {
    void onFinished();
}
