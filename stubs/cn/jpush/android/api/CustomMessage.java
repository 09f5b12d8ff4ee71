// Stand-in for the JPush SDK (not served by Maven): only the members this app calls; no push service is reached.
package cn.jpush.android.api;

/** A custom (in-app) message. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
    public String contentType;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "', contentType='" + contentType + "'}";
    }
}
