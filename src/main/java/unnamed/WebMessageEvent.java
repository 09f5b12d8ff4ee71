package unnamed;

/** EventBus message from a web page (WebViewUtils.postEvent): an event code and its value. */
public class WebMessageEvent {
    public final int code;
    public final String value;

    public WebMessageEvent(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
