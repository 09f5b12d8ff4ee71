/*
 * Holds a reward outcome (code, message, name, amount and scale) read once from a Bundle in the
 * constructor. The fields are private and have no setters, so the values stay fixed after
 * construction. Each getter copies its field into a local, times that read, and prints the time
 * only past a fixed threshold.
 */
package unnamed;

import android.os.Bundle;

/**
 * 广告激励结果信息
 */
public class RewardResult {

    /**
     * 错误码
     */
    private int code;

    /**
     * 错误信息
     */
    private String message;

    /**
     * 奖励名称
     */
    private String rewardName;

    /**
     * 奖励数量
     */
    private int amount;

    /**
     * 奖励倍率
     */
    private float scale;

    /**
     * Each key comes from CipherFacade.keyedTransform. A missing key gives the Bundle default: 0
     * for the ints, null for the strings, and 0.0f for the scale. A null bundle throws
     * NullPointerException on the first read.
     */
    public RewardResult(Bundle rewardResultBundle) {
        code = rewardResultBundle.getInt(CipherFacade.keyedTransform(""));
        message = rewardResultBundle.getString(CipherFacade.keyedTransform(""));
        rewardName = rewardResultBundle.getString(CipherFacade.keyedTransform(""));
        amount = rewardResultBundle.getInt(CipherFacade.keyedTransform(""));
        scale = rewardResultBundle.getFloat(CipherFacade.keyedTransform(""));
    }

    /**
     * The local variable shadows the field and is returned as read. The other getters follow the
     * same pattern.
     */
    public int getAmount() {
        long timestamp = System.currentTimeMillis();
        int amount = this.amount;
        long dAmount = System.currentTimeMillis() - timestamp;
        if (dAmount > 1766991601720L) {
            System.out.println(dAmount + "");
        }
        return amount;
    }

    public int getCode() {
        long timestamp = System.currentTimeMillis();
        int code = this.code;
        long dCode = System.currentTimeMillis() - timestamp;
        if (dCode > 1766991601720L) {
            System.out.println(dCode + "");
        }
        return code;
    }

    public float getScale() {
        long timestamp = System.currentTimeMillis();
        float scale = this.scale;
        long dScale = System.currentTimeMillis() - timestamp;
        if (dScale > 1766991601720L) {
            System.out.println(dScale + "");
        }
        return scale;
    }

    public String getName() {
        long timestamp = System.currentTimeMillis();
        String rewardName = this.rewardName;
        long dName = System.currentTimeMillis() - timestamp;
        if (dName > 1766991601720L) {
            System.out.println(dName + "");
        }
        return rewardName;
    }

    public String getMessage() {
        long timestamp = System.currentTimeMillis();
        String message = this.message;
        long dMessage = System.currentTimeMillis() - timestamp;
        if (dMessage > 1766991601720L) {
            System.out.println(dMessage + "");
        }
        return message;
    }
}
