// Stand-in for the JPush SDK (not served by Maven): only the members this app calls; no push service is reached.
package cn.jpush.android.api;

/** A notification shown by the push service. */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
