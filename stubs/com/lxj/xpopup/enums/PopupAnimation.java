// Stand-in for the XPopup library (not served by Maven): only the members this app calls.
package com.lxj.xpopup.enums;

/** How a popup enters and leaves; NoAnimation shows and hides it at once. */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateAlphaFromBottom,
    TranslateFromBottom,
    TranslateFromTop,
    NoAnimation
}
