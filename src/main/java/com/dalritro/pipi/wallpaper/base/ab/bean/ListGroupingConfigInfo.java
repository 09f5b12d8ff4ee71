/*
 * Holds one A/B configuration record as a serializable bean and derives its experiment value from
 * the JSON text in configData instead of storing it; getAbValue reparses that text on each call,
 * so it reflects the latest setConfigData.
 */
package com.dalritro.pipi.wallpaper.base.ab.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import unnamed.CipherFacade;

/**
 * AB配置实体
 */
public class ListGroupingConfigInfo implements Serializable {

    private long id;
    private String deviceLastLetter;
    private String prdId;
    private int status;
    private String desc;
    private String configData;
    private int code;


    /**
     * Looks up the key returned by CipherFacade.keyedTransform in the parsed object and returns ""
     * instead of null when parsing yields null or the key is absent, so callers can compare the
     * result without a null check; malformed JSON is not caught here, and the fastjson parse
     * exception reaches the caller.
     */
    public String getAbValue() {

        JSONObject jsonObject = JSON.parseObject(configData);
        if (jsonObject == null) {
            return "";
        }
        String value = jsonObject.getString(CipherFacade.keyedTransform(""));
        if (value == null) {
            return "";
        }
        return value;
    }

    public int getCode() {
        return code;
    }

    public String getConfigData() {
        return configData;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceLastLetter() {
        return deviceLastLetter;
    }

    public long getId() {
        return id;
    }

    public String getPrdId() {
        return prdId;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceLastLetter(String deviceLastLetter) {
        this.deviceLastLetter = deviceLastLetter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
