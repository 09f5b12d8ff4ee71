package com.dalritro.pipi.wallpaper.base.bean;

import com.dalritro.pipi.wallpaper.home.bean.AuthorBean;

import java.io.Serializable;

import unnamed.WallPaperExecItem;

/**
 * Base of the content beans (wallpaper, gravity, magic, landing, widget…): the kind of content
 * ({@link BeanType}) and the item members, which the beans override with their own values.
 */
public class BaseBean implements WallPaperExecItem, Serializable {
    private BeanType beanType = BeanType.NONE;

    /** Set on the ad cards that list helpers mix into a list: which kind of ad slot the card is (null for content). */
    private Enum<?> coverAdType;

    public Enum<?> getCoverAdType() {
        return coverAdType;
    }

    public void setCoverAdType(Enum<?> coverAdType) {
        this.coverAdType = coverAdType;
    }

    public BeanType getBeanType() {
        return beanType;
    }

    public void setBeanType(BeanType beanType) {
        this.beanType = beanType;
    }

    @Override
    public String getExecId() {
        return "";
    }

    @Override
    public int getExecVipFeatures() {
        return 0;
    }

    @Override
    public AuthorBean getExecAuthorPhoto() {
        return null;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
