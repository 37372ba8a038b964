/*
 * Stores polygons by id and finds which one, and which tariff condition, covers a point.
 * loadPolygons builds them from feature coordinates. findPolygon picks the containing polygon with
 * the lowest priority value. findConditionId maps that polygon back to a condition id, where 0
 * means none.
 */
package ru.aldera.hivetaxidriverapp.geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.network.WSTariffGetGeometry;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;

public class PolygonIndex {
    ConcurrentHashMap<Long, Polygon> polygons = new ConcurrentHashMap<Long, Polygon>();

    public void requestGeometry(long orderId) {
        WSTariffGetGeometry.request(orderId);
    }

    public void loadPolygons(List<WS_GeometryRequestResult> features) {
        for (WS_GeometryRequestResult feature : features) {
            long polygonId = feature.properties.polygonId;
            PolygonBuilder builder = new PolygonBuilder();
            // Only the first ring is read. Each pair's second element becomes x, to match the
            // (lat, lon) points that findPolygon builds. A ring with fewer than three points makes
            // build throw partway through the loop.
            for (List<Double> coord : feature.geometry.coordinates.get(0))
                builder.addPoint(new Point(coord.get(1).floatValue(), coord.get(0).floatValue()));
            Polygon result = builder.build();
            result.priority = feature.properties.priority;
            polygons.put(polygonId, result);
        }
    }

    public long findPolygon(float lat, float lon, List<Long> polygonIds) {
        long result = 0;
        // Polygons with priority 1000 or more are never picked, and ties keep the first id. E.g.
        // if polygons with priorities 5 and 3 both contain the point, the one with 3 is picked.
        int priority = 1000;
        for (Long id : polygonIds) {
            Polygon ps = polygons.get(id);
            if (ps == null) continue;
            if (ps.priority < priority && ps.contains(new Point(lat, lon))) {
                result = id;
                priority = ps.priority;
            }
        }
        return result;
    }

    public long findConditionId(float lat, float lon, WS_GeometryConditions[] conditions) {
        long conditionId = 0;
        if (conditions != null) {
            List<Long> polySet = new ArrayList<Long>();
            for (WS_GeometryConditions c : conditions) polySet.add(c.props.polygonId);
            long polyId = findPolygon(lat, lon, polySet);
            if (polyId != 0) {
                for (WS_GeometryConditions c : conditions) {
                    if (c.props.polygonId == polyId) {
                        conditionId = c.props.id;
                        break;
                    }
                }
            }
        }
        return conditionId;
    }
}
