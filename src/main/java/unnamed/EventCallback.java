/*
 * Callback for one event, identified by an integer phase and a name.
 */
package unnamed;

public interface EventCallback {

    void onEvent(int phase,String eventName);
}
