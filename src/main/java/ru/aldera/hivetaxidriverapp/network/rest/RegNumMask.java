/*
 * Plain model of one registration number mask: a regexp, an id, a format, a priority and a name.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

public class RegNumMask {
    public String regexp;
    public int id;
    public String format;
    public int priority;
    public String name;
}
