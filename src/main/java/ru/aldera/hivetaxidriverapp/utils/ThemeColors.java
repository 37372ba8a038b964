/*
 * Resolves a color for a theme: resolveColorId asks App.settings for the resource id that matches
 * the theme, and getThemeColor turns that id into a color value through ContextCompat.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.support.v4.content.ContextCompat;

import ru.aldera.hivetaxidriverapp.App;

public class ThemeColors {
    public static int getThemeColor(int id,int theme_id){
        return ContextCompat.getColor( App.context,App.settings.selectByTheme(id,theme_id));
    }
    public static int resolveColorId(int id, int theme_id){
        return App.settings.selectByTheme(id,theme_id);
    }
}
