/*
 * Holds one entry of the app list: the package name whose store page a click opens, the drawable
 * id of its icon, and its title, none of which change after construction.
 */
package com.zaldelio.extractsgeneral.model;

public class App {

    private String packageName;
    private int iconResourceId;
    private String title;

    public App(String packageName, int iconResourceId, String title) {
        this.packageName = packageName;
        this.iconResourceId = iconResourceId;
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getTitle() {
        return title;
    }
}
