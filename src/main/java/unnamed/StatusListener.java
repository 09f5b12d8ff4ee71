/*
 * Callback that receives a boolean status and an accompanying message each time the status
 * changes.
 */
package unnamed;

public interface StatusListener {

    void onStatusChanged(boolean status, String msg);
}
