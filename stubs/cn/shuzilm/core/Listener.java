// Stand-in for the ShuZiLianMeng device-id SDK (not served by Maven): only the members this app calls; no device-id service is reached.
package cn.shuzilm.core;

/** Receives an id or label string. */
public interface Listener {
    void handler(String value);
}
