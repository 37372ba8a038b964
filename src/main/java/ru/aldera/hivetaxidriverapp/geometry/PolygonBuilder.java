package ru.aldera.hivetaxidriverapp.geometry;

import java.util.ArrayList;
import java.util.List;

public class PolygonBuilder {
    /**
     * Список точек.
     */
    private List<Point> points = new ArrayList<Point>();

    /**
     * Список сегментов.
     */
    private List<Segment> edges = new ArrayList<Segment>();

    /**
     * Границы.
     */
    private BoundingBox bounds = null;

    /**
     * Флаг первой точки.
     */
    private boolean closed = true;

    /**
     * Флаг полигона, строящегося по списку точек.
     */
    private boolean hasPoints = false;

    /**
     * Конструктор.
     */
    public PolygonBuilder() {
    }

    /**
     * Добавляет точку в конец списка точек фигуры, или в пустую фигуру.
     *
     * @param point Точка.
     * @return Возвращает себя.
     */
    public PolygonBuilder addPoint(Point point) {
        // hasPoints is never set true here, so the point list is never reset.
        if (hasPoints) {
            points = new ArrayList<Point>();
            hasPoints = false;
        }

        // Bounds are updated before the add so the first point initialises them.
        updateBounds(point);
        points.add(point);

        if (points.size() > 1) { //добавим сегмент
            Segment s = new Segment(points.get(points.size() - 2), point);
            edges.add(s);
        }

        return this;
    }

    /**
     * Создает полигон.
     *
     * @return Полигон.
     */
    public Polygon build() {
        // Throws RuntimeException for fewer than 3 points.
        validate();

        // Closes the ring with an edge from the last point back to the first.
        if (!hasPoints)
            edges.add(new Segment(points.get(points.size() - 1), points.get(0)));

        return new Polygon(edges, bounds);
    }

    /**
     * Обновляет границы.
     *
     * @param point Точка, которую нужно учесть.
     */
    private void updateBounds(Point point) {
        // closed marks that no point has been seen yet; the first point sets all four bounds.
        if (closed) {
            bounds = new BoundingBox();
            bounds.maxX = point.x;
            bounds.minX = point.x;
            bounds.maxY = point.y;
            bounds.minY = point.y;
            closed = false;
            return;
        }

        // else-if is sound here: after the first point a value above max cannot also be below min.
        if (point.x > bounds.maxX)
            bounds.maxX = point.x;
        else if (point.x < bounds.minX)
            bounds.minX = point.x;

        if (point.y > bounds.maxY)
            bounds.maxY = point.y;
        else if (point.y < bounds.minY)
            bounds.minY = point.y;
    }

    /**
     * Валидация.
     */
    private void validate() {
        if (points.size() < 3)
            throw new RuntimeException("Polygon must have at least 3 points");
    }
}
