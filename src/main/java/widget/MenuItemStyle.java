/*
 * Describes how one menu item looks as read-only values: drawables for the background and icon,
 * text and title, text color, sizes, width and height, typeface and text gravity. Any caller that
 * styles a menu entry reads these values through the getters.
 */
package widget;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class MenuItemStyle {
    private Drawable background;
    /**
     * A ColorStateList lets the text color change with view state, such as pressed or enabled.
     */
    private ColorStateList textColor;
    private String text;
    private int textSize;
    private Drawable icon;
    /**
     * Unlike text, title is a CharSequence, so it can carry styled spans.
     */
    private CharSequence title;
    private int iconSize;
    private int width;
    private int height;
    private Typeface typeface;
    private int textGravity;

    public Drawable getBackground() {
        return background;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSize;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTextGravity() {
        return textGravity;
    }

}
