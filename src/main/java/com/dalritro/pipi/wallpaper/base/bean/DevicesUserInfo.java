package com.dalritro.pipi.wallpaper.base.bean;

import androidx.annotation.Keep;

import java.util.List;

/** The device user's state from the server: VIP status and text, VIP entries, first day, sex and two A/B switches (kept as JSON by AppManager). */
@Keep
public class DevicesUserInfo {
    private int vip;
    private String vipDoc;
    private WallpaperVipDto wallpaperVipDto;
    private Boolean firstDay;
    private Integer qqWxSkinAB;
    private Integer isPopAdForSlideHomeList;
    private Integer sex;

    /** 0 when the user is not VIP. */
    public int getVip() { return vip; }

    public void setVip(int vip) { this.vip = vip; }

    /** The VIP text the mine pages show. */
    public String getVipDoc() { return vipDoc; }

    public WallpaperVipDto getWallpaperVipDto() { return wallpaperVipDto; }

    public void setWallpaperVipDto(WallpaperVipDto wallpaperVipDto) { this.wallpaperVipDto = wallpaperVipDto; }

    public Boolean getFirstDay() { return firstDay; }

    public void setFirstDay(Boolean firstDay) { this.firstDay = firstDay; }

    public Integer getQqWxSkinAB() { return qqWxSkinAB; }

    public Integer getIsPopAdForSlideHomeList() { return isPopAdForSlideHomeList; }

    public Integer getSex() { return sex; }

    public void setSex(Integer sex) { this.sex = sex; }

    /** The user's VIP entries. */
    @Keep
    public static class WallpaperVipDto {
        private List<WallpaperVip> wallpaperVipList;

        public List<WallpaperVip> getWallpaperVipList() { return wallpaperVipList; }

        public void setWallpaperVipList(List<WallpaperVip> wallpaperVipList) { this.wallpaperVipList = wallpaperVipList; }
    }

    /** One VIP entry: its type (1 basic, 2 super, 3 premium) and until when. */
    @Keep
    public static class WallpaperVip {
        private int vipType;
        private String vipDate;

        public int getVipType() { return vipType; }

        public void setVipType(int vipType) { this.vipType = vipType; }

        public String getVipDate() { return vipDate; }

        public void setVipDate(String vipDate) { this.vipDate = vipDate; }
    }
}
