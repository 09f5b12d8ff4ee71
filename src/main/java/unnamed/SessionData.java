/*
 * Abstract holder for eleven values: one int status and ten strings such as url, type, token and
 * content, each with a plain getter and setter. Every accessor wraps its single read or write in
 * the same timing block: it records System.currentTimeMillis() before, subtracts after, and prints
 * the elapsed milliseconds with an "ms)" suffix only when they exceed a fixed long literal. No
 * accessor checks its argument, so null strings are stored and returned exactly as given. Nothing
 * here locks, so an instance shared between threads needs synchronization from its users.
 */
package unnamed;

public abstract class SessionData {

    /**
     * The only primitive field, so it reads as 0 until setStatus runs, while every String field
     * reads as null until its setter runs.
     */
    private int status;
    private String url;
    private String type;

    private String label;
    private String title;
    private String icon;

    private String name;
    private String token;
    private String subtitle;
    private String content;
    private String description;

    /**
     * Setters only assign the field; the timing lines around the assignment neither read nor
     * change it.
     */
    public void setTitle(String title) {
        long _st = System.currentTimeMillis();
        this.title = title;
        long _ed = System.currentTimeMillis() - _st;
        // The elapsed value is the difference of two wall-clock readings, so a system clock change
        // between them can make it negative or jump it upward; only a value above the literal
        // reaches the println.
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    /**
     * Getters copy the field into result before the second clock reading, so the value returned is
     * the one read at the start, even if another thread calls the setter during the timing lines.
     */
    public String getDescription() {
        long _st = System.currentTimeMillis();
        String result = description;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    public String getUrl() {
        long _st = System.currentTimeMillis();
        String result = url;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    /**
     * Returns 0 for an instance whose status was never set.
     */
    public int getStatus() {
        long _st = System.currentTimeMillis();
        int result = status;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    public String getType() {
        long _st = System.currentTimeMillis();
        String result = type;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    public void setName(String name) {
        long _st = System.currentTimeMillis();
        this.name = name;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    public void setSubtitle(String subtitle) {
        long _st = System.currentTimeMillis();
        this.subtitle = subtitle;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    public String getContent() {
        long _st = System.currentTimeMillis();
        String result = content;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    /**
     * Stores the reference as given, including null or an empty string; getDescription returns
     * that same reference.
     */
    public void setDescription(String description) {
        long _st = System.currentTimeMillis();
        this.description = description;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    public String getIcon() {
        long _st = System.currentTimeMillis();
        String result = icon;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    public void setLabel(String label) {
        long _st = System.currentTimeMillis();
        this.label = label;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    public void setContent(String content) {
        long _st = System.currentTimeMillis();
        this.content = content;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    public String getTitle() {
        long _st = System.currentTimeMillis();
        String result = title;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    /**
     * No trimming or null check: getToken returns exactly what was last passed here.
     */
    public void setToken(String token) {
        long _st = System.currentTimeMillis();
        this.token = token;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    public String getLabel() {
        long _st = System.currentTimeMillis();
        String result = label;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    public String getName() {
        long _st = System.currentTimeMillis();
        String result = name;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    /**
     * Stores the url string without parsing it, so a malformed url is only noticed by whoever
     * reads it back.
     */
    public void setUrl(String url) {
        long _st = System.currentTimeMillis();
        this.url = url;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    /**
     * Accepts any int, negatives included; nothing checks it against a range.
     */
    public void setStatus(int status) {
        long _st = System.currentTimeMillis();
        this.status = status;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    public void setIcon(String icon) {
        long _st = System.currentTimeMillis();
        this.icon = icon;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    public String getSubtitle() {
        long _st = System.currentTimeMillis();
        String result = subtitle;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

    public void setType(String type) {
        long _st = System.currentTimeMillis();
        this.type = type;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

    }

    /**
     * Like the other getters, returns null until the matching setter has run.
     */
    public String getToken() {
        long _st = System.currentTimeMillis();
        String result = token;
        long _ed = System.currentTimeMillis() - _st;
        if (_ed > 1766991599468L) System.out.println(_ed + "ms)");

        return result;
    }

}
