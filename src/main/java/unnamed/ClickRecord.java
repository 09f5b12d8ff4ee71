/*
 * Holds one ad click: the clicked app's package and the click time in milliseconds. Gson
 * serializes them under adAppPackageName and clickTime, and tag keeps its field name. isExpired
 * measures the record's age against the system clock.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 点击记录
 *
 */
public class ClickRecord {
    @SerializedName(value = "adAppPackageName")
    private String packageName;
    @SerializedName(value = "clickTime")
    private long clickTime;
    private String tag;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The 3-day span is 259,200,000 ms, which fits in an int; an unset clickTime of 0 counts as
     * expired, and a future one does not.
     */
    public boolean isExpired() {
        //设置 3 天间隔
        return System.currentTimeMillis() - clickTime >= (3 * 24 * 60 * 60 * 1000);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return CipherFacade.keyedTransform("")
                + packageName + '\''
                + CipherFacade.keyedTransform("")
                + clickTime +
                '}';
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }
}
