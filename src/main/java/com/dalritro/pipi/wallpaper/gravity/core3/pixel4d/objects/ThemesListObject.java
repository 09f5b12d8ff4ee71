package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import java.io.File;

/** A 4D (gravity) theme as listed: its flags and the file its layers are read from. */
public class ThemesListObject {

    public enum Status { NOT_INSTALLED, INSTALLED }

    public boolean backIs4D;
    public int category;
    public boolean frontIs4D;
    public int idx;
    public boolean includedFront;
    public boolean includedMiddle;
    public String keywords;
    public int mVersion;
    public boolean middleIs4D;
    public boolean payed;
    public Status status = Status.NOT_INSTALLED;
    public String themeFile;
    public String themeInfo;
    public String themeName;
    public int tokensCost;
    public long uploaded;
    /** Full path of the theme file: the cache directory joined with themeFile. */
    public String realThemeFile;

    public ThemesListObject() {
    }

    public ThemesListObject(String dir, String themeFile) {
        this.themeFile = themeFile;
        this.realThemeFile = new File(dir, themeFile).getPath();
        this.status = new File(realThemeFile).exists() ? Status.INSTALLED : Status.NOT_INSTALLED;
    }
}
