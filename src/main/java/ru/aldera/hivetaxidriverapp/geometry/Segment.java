/*
 * Holds a directed edge between two points and precomputes its line y = slope·x + intercept. When
 * both x values are equal, the edge is flagged vertical and slope and intercept stay NaN.
 */
package ru.aldera.hivetaxidriverapp.geometry;

public class Segment {
    private float slope = Float.NaN;
    private float intercept = Float.NaN;
    private boolean vertical = false;
    private final Point start;
    private final Point end;

    public Segment(Point start, Point end) {
        this.start = start;
        this.end = end;
        if (end.x - start.x != 0) {
            slope = (end.y - start.y) / (end.x - start.x);
            intercept = start.y - slope * start.x;
        } else {
            vertical = true;
        }
    }

    public Point getStart() {
        return start;
    }

    @Override
    public String toString() {
        return String.format("%s-%s", start.toString(), end.toString());
    }
}
