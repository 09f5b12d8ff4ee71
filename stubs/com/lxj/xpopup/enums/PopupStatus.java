// Stand-in for the XPopup library (not served by Maven): only the members this app calls.
package com.lxj.xpopup.enums;

public enum PopupStatus { Show, Showing, Dismiss, Dismissing }
