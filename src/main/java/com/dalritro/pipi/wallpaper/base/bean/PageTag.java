package com.dalritro.pipi.wallpaper.base.bean;

/**
 * The app's pages, as named in statistics and in "from page" extras: id (intent extras),
 * des (from-page key) and info (page name reported with events).
 */
public enum PageTag {
    UNKNOWN(0, "unknown"),
    MAIN(1, "main"),
    LAUNCH(2, "launch"),
    GUEST(3, "guest"),
    MINE(4, "mine"),
    SEARCH(5, "search"),
    KEYWORDS_VIEW(6, "keywords_view"),
    AUTHOR_VIEW(7, "author_view"),
    SUBJECT(8, "subject"),
    SUBJECT_DETAIL_LIST(9, "subject_detail_list"),
    DAY_RECOMMEND(10, "day_recommend"),
    STATIC_DETAIL(11, "static_detail"),
    DYNAMIC_DETAIL(12, "dynamic_detail"),
    CHARGE_ANIM(13, "charge_anim"),
    TEXT_LOCK_LIST_VIEW(14, "text_lock_list_view"),
    LOCK_SETTING_PARAMETER(15, "lock_setting_parameter"),
    MAKE_FOR_MINE(16, "make_for_mine"),
    SUPER_WIDGET(17, "super_widget"),
    TOUCH_WALLPAPER_TAB(18, "touch_wallpaper_tab"),
    TOUCH_WALLPAPER_LIST(19, "touch_wallpaper_list"),
    TOUCH_WALLPAPER_DETAIL(20, "touch_wallpaper_detail"),
    TRANSPARENT(21, "transparent"),
    VIDEO_COMMUNITY(22, "video_community");

    private final int id;
    private final String des;
    /** Extra mark a caller sets on the page it opens. */
    private int ext;

    public int getExt() {
        return ext;
    }

    public void setExt(int ext) {
        this.ext = ext;
    }

    PageTag(int id, String des) {
        this.id = id;
        this.des = des;
    }

    public int getId() {
        return id;
    }

    public String getDes() {
        return des;
    }

    public String getInfo() {
        return des;
    }
}
