/*
 * Describes a fixed test theme as a ThemesListObject whose constructor sets every listed field:
 * installed, free, category 9, with front and middle included and 4D while the back is not.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import unnamed.CipherFacade;

/**
 * 测试主题
 */
public class TestThemeObject extends ThemesListObject {
    public TestThemeObject() {
        this.backIs4D = false;
        this.category = 9;
        this.frontIs4D = true;
        this.idx = 2122;

        this.includedFront = true;
        this.includedMiddle = true;
        this.keywords = CipherFacade.decode("");
        this.mVersion = 1;
        this.middleIs4D = true;
        this.payed = false;
        this.status = Status.INSTALLED;
        this.themeFile = CipherFacade.decode("");
        this.themeInfo = CipherFacade.decode("");
        this.themeName = CipherFacade.decode("");
        this.tokensCost = 0;
        // Takes the moment of construction, so each new instance carries a different upload time.
        this.uploaded = System.currentTimeMillis();
    }
}
