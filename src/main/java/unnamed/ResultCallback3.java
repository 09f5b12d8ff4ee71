/*
 * Single-method callback that receives a String result through onResult.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(String data);
}
