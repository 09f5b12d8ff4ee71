/*
 * Single-method callback reporting whether an operation ended in error.
 */
package unnamed;

public interface ResultListener {

    void onResult(boolean hasError);
}
