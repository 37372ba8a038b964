/*
 * Holds one public constant whose value is always null.
 */
package ru.aldera.hivetaxidriverapp.utils;

public class PlaceholderStrings {

    public static final String placeholder = null;

}
