/*
 * Carries one purchase for PayManager: the activity, the product, the pay channel, the statistics
 * helper, the agreement check box, an extra string and the result callback. Several getters and
 * setters are aliases over the same field, so any of them reads or writes the one value.
 * getCheckEnabled combines the check box with a flag that setCheckEnabled stores, and buildExtra
 * makes the JSON extra for a single-item purchase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import com.dalritro.pipi.wallpaper.base.AliPayHelper;
import com.dalritro.pipi.wallpaper.base.EventHelper;
import com.dalritro.pipi.wallpaper.base.enum_class.PayType;
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as PayManager carries it: the screen, the product (goods), the pay channel, the
 * statistics helper, the agreement check box and the callback told of success (0) or failure.
 */
public class PayRequest {
    private final Activity activity;
    private final VipProductBean product;
    /**
     * Never null: it starts as ALI and setPayType ignores null, so the channel last set stays.
     */
    private PayType payType = PayType.ALI;
    private EventHelper eventHelper;
    private ResultCallback2<Integer, Integer> callback;
    private AliPayHelper aliPayHelper;
    private CheckBox checkBox;
    /**
     * Never null either, because setExtra turns null into an empty string.
     */
    private String extra = "";

    public PayRequest(Activity activity, VipProductBean product) {
        this.activity = activity;
        this.product = product;
    }

    public PayRequest(Context context, VipProductBean product) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        this((Activity) context, product);
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public VipProductBean getProduct() {
        return product;
    }

    public VipProductBean getGoods() {
        return product;
    }

    public VipProductBean getGoodsInfo() {
        return product;
    }

    public VipProductBean getVipBean() {
        return product;
    }

    public PayType getPayType() {
        return payType;
    }

    public PayType getPayMode() {
        return payType;
    }

    public void setPayType(PayType payType) {
        if (payType != null) this.payType = payType;
    }

    public EventHelper getEventHelper() {
        return eventHelper;
    }

    public void setEventHelper(EventHelper eventHelper) {
        this.eventHelper = eventHelper;
    }

    public ResultCallback2<Integer, Integer> getCallback() {
        return callback;
    }

    public void setCallback(ResultCallback2<Integer, Integer> callback) {
        this.callback = callback;
    }

    public void setResultCallback(ResultCallback2<Integer, Integer> callback) {
        this.callback = callback;
    }

    public AliPayHelper getAliPayHelper() {
        return aliPayHelper;
    }

    public void setAliPayHelper(AliPayHelper aliPayHelper) {
        this.aliPayHelper = aliPayHelper;
    }

    public void attachAliPayHelper(AliPayHelper aliPayHelper) {
        this.aliPayHelper = aliPayHelper;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public void setAgreeCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }

    /** Whether the user has ticked the agreement box (true when the screen has none). */
    public boolean getCheckEnabled() {
        // Example: with setCheckEnabled never called and no box, true; with an unticked box,
        // false; after setCheckEnabled(false), false whatever the box shows.
        return !checkDisabled && (checkBox == null || checkBox.isChecked());
    }

    /**
     * Stored inverted, so the default false of a new field means the check is enabled.
     */
    private boolean checkDisabled; public void setCheckEnabled(boolean enabled) { checkDisabled = !enabled; }

    /** The "extra" a single purchase sends: which item (type and id) it unlocks. */
    public static String buildExtra(Object beanType, String execId) {
        JSONObject json = new JSONObject();
        try {
            // The type goes in as text, so buildExtra(2, "a1") gives {"type":"2","id":"a1"}; a
            // null beanType becomes "null".
            json.put("type", String.valueOf(beanType));
            json.put("id", execId);
        } catch (JSONException e) {
            // A JSONException makes the extra an empty string instead of a partial object.
            return "";
        }
        return json.toString();
    }
}
