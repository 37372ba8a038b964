/*
 * Represents a polygon as a ring of edges with a bounding box and tests whether a point is inside
 * it. contains rejects points outside the box, then walks the edge start vertices around the point
 * and keeps a winding count, where nonzero means inside. PolygonIndex reads priority to rank
 * overlapping polygons.
 */
package ru.aldera.hivetaxidriverapp.geometry;

import java.util.List;

public class Polygon {
    private final List<Segment> edges;
    private final BoundingBox bounds;
    /**
     * Lower values win when several polygons in PolygonIndex contain the same point.
     */
    public int priority;

    Polygon(List<Segment> edges, BoundingBox bounds) {
        this.edges = edges;
        this.bounds = bounds;
    }

    // winding count from quadrant transitions of the vertices around the point
    public boolean contains(Point point) {
        if (inBounds(point)) {
            // Quadrants count counterclockwise: 0 is dx and dy both at least zero, 1 is only dx
            // negative, 2 is both negative, 3 is only dy negative.
            int[][] d2Quadrant = {{0, 1}, {3, 2}};
            float dx, dy, prevDx, prevDy;
            int side, curSide, sidesD;
            int sign = 0;
            if (edges.size() < 3) return false;
            Segment first_edge = edges.get(edges.size() - 1);
            prevDx = first_edge.getStart().x - point.x;
            prevDy = first_edge.getStart().y - point.y;
            side = d2Quadrant[prevDy < 0 ? 1 : 0][prevDx < 0 ? 1 : 0];

            for (Segment edge : edges) {
                dx = edge.getStart().x - point.x;
                dy = edge.getStart().y - point.y;
                curSide = d2Quadrant[dy < 0 ? 1 : 0][dx < 0 ? 1 : 0];
                sidesD = curSide - side;
                // Only moves between quadrants 3 and 0 change the count. A difference of ±3 is a
                // direct wrap. A difference of ±2 skips a quadrant, and the cross product decides
                // which way round it went. E.g. with vertices in quadrants 0, 1, 2, 3, the step
                // from the last vertex (3) back to the first (0) is -3, so sign ends at 1.
                switch (sidesD) {
                    case 2:
                        if (prevDx * dy < prevDy * dx) {
                            sign--;
                        }
                        break;
                    case -2:
                        if (prevDx * dy >= prevDy * dx) {
                            ++sign;
                        }
                        break;
                    case 3:
                        --sign;
                        break;
                    case -3:
                        ++sign;
                        break;
                }
                prevDx = dx;
                prevDy = dy;
                side = curSide;
            }
            return sign != 0;
        } else {
            return false;
        }
    }

    private boolean inBounds(Point point) {
        return !(point.x < bounds.minX) &&
                !(point.x > bounds.maxX) &&
                !(point.y < bounds.minY) &&
                !(point.y > bounds.maxY);
    }
}
