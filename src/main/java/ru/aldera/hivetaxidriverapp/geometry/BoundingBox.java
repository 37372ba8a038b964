/*
 * Holds the x and y extremes of a polygon's points, set by PolygonBuilder.
 */
package ru.aldera.hivetaxidriverapp.geometry;

class BoundingBox {
    public float maxX = Float.NEGATIVE_INFINITY;
    public float minX = Float.NEGATIVE_INFINITY;
    public float maxY = Float.NEGATIVE_INFINITY;
    public float minY = Float.NEGATIVE_INFINITY;
}
