/*
 * Plain holder grouping model, color and body type objects with year, regnum and numeric settings;
 * none of its fields is annotated.
 */
package ru.aldera.hivetaxidriverapp.network.models;

public class WS_CarOld {
    public WS_CarModel model;
    public WS_CarColor color;
    public WS_CarBodyType bodyType;
    public int year;
    public int wheelPosition;
    public int regnumMaskId;
    public boolean isOrganizationOwner;
    public String regnum;
}
