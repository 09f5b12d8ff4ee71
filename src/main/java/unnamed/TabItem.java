/*
 * Plain holder for one bottom tab: its title, its page fragment, and the icon resources for its
 * unselected and selected states. Each field has a JavaBean getter and setter plus a short-named
 * reader that returns the same value.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * One bottom tab of the main screen: title, page and its two icons.
 */
public class TabItem {
    /**
     * The fields stay null or 0 until their setters run.
     */
    private String title;
    private Fragment fragment;
    private int unselectedIcon;
    private int selectedIcon;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Fragment getFragment() { return fragment; }
    public void setFragment(Fragment fragment) { this.fragment = fragment; }
    public int getUnselectedIcon() { return unselectedIcon; }
    public void setUnselectedIcon(int icon) { this.unselectedIcon = icon; }
    public int getSelectedIcon() { return selectedIcon; }
    public void setSelectedIcon(int icon) { this.selectedIcon = icon; }

    public String title() { return title; }
    public Fragment fragment() { return fragment; }
    /**
     * iconRes is the unselected icon.
     */
    public int iconRes() { return unselectedIcon; }
    public int selectedIconRes() { return selectedIcon; }
}
