/*
 * A mutable holder for one theme, with a getter and setter per field. The same int type also
 * serves as the item type for multi-type adapters. vipFeatures and id are passed on through the
 * BaseBean overrides, with id turned into a string. String fields default to empty, while the
 * lists and author stay null until set.
 */
package com.dalritro.pipi.wallpaper.theme;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalritro.pipi.wallpaper.base.bean.BaseBean;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean;

import java.util.ArrayList;

/** A theme: title, cover, carousel images, and what setting it installs (wallpapers, icons, widgets). */
@Keep
public class ThemeBean extends BaseBean implements MultiItemEntity {
    /**
     * Returned by getItemType, so it picks the item layout in a multi-type adapter; the
     * one-argument constructor sets only this field.
     */
    private int type;
    private int id;
    private String themeTitle = "";
    private String coverImg = "";
    private String usedCountStr = "";
    /**
     * ThemeDetailAct treats the value 1 as a VIP-only theme; the same number is returned by
     * getExecVipFeatures.
     */
    private int vipFeatures;
    private Author author;
    /**
     * These lists start null when never set, so readers such as ThemeDetailAct reach them through
     * null-safe calls.
     */
    private ArrayList<PreImgBean> carousels;
    private ArrayList<ThemeWallpaperBean> wps;
    private ArrayList<AppInfoBean> apps;
    private ArrayList<WidgetBean> widgets;

    public ThemeBean() {
    }

    public ThemeBean(int type) {
        this.type = type;
    }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getThemeTitle() { return themeTitle; }

    public void setThemeTitle(String themeTitle) { this.themeTitle = themeTitle; }

    public String getCoverImg() { return coverImg; }

    public void setCoverImg(String coverImg) { this.coverImg = coverImg; }

    public String getUsedCountStr() { return usedCountStr; }

    public void setUsedCountStr(String usedCountStr) { this.usedCountStr = usedCountStr; }

    public int getVipFeatures() { return vipFeatures; }

    public void setVipFeatures(int vipFeatures) { this.vipFeatures = vipFeatures; }

    public Author getAuthor() { return author; }

    public void setAuthor(Author author) { this.author = author; }

    public ArrayList<PreImgBean> getCarousels() { return carousels; }

    public void setCarousels(ArrayList<PreImgBean> carousels) { this.carousels = carousels; }

    public ArrayList<ThemeWallpaperBean> getWps() { return wps; }

    public void setWps(ArrayList<ThemeWallpaperBean> wps) { this.wps = wps; }

    public ArrayList<AppInfoBean> getApps() { return apps; }

    public void setApps(ArrayList<AppInfoBean> apps) { this.apps = apps; }

    public ArrayList<WidgetBean> getWidgets() { return widgets; }

    public void setWidgets(ArrayList<WidgetBean> widgets) { this.widgets = widgets; }

    @Override
    public int getItemType() { return type; }

    @Override
    public int getExecVipFeatures() { return vipFeatures; }

    /**
     * The numeric id as text, e.g. 42 becomes "42"; an id that was never set gives "0".
     */
    @Override
    public String getExecId() { return String.valueOf(id); }
}
