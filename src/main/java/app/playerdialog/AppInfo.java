/*
 * Mutable holder for one resolved app's package name, label and icon.
 */
package app.playerdialog;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    public String packageName;
    public String label;
    public Drawable icon;
}
