package com.galnotra.mobile.cover.photo.activity;

import android.graphics.Typeface;

/**
 * One font of the text tool: its title, the typeface to show it in, and whether it is the chosen one.
 */
public class TextModel {
    String title;
    Typeface typeface;
    boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
