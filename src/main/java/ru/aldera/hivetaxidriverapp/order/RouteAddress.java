/*
 * Holds one stop of an order route: its text, optional city info, point type, distance and address
 * point model. getDisplayName prefers city info, then the text, and returns a fixed placeholder
 * only when both are missing. setPoint wraps a raw GjPoint in a new WS_AddressPoint, while
 * setPointModel stores the given model as it is. getComment and getTypeName return null when no
 * model is set.
 */
package ru.aldera.hivetaxidriverapp.order;

import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public class RouteAddress {
    /**
     * Filled by OrderManager from the server address type id.
     */
    public Long id;
    private String text;
    private String cityInfo;
    private int pointType;
    private float distance;

    private WS_AddressPoint point;

    public RouteAddress(String s, int t) {
        setText(s);
        setPointType(t);
    }

    public RouteAddress(String s, int t, WS_AddressPoint.GjPoint p) {
        setText(s);
        setPointType(t);
        setPoint(p);
    }

    public void setPoint(WS_AddressPoint.GjPoint p) {
        point = new WS_AddressPoint(p);
    }

    public String getDisplayName() {
        return cityInfo != null ? getCityInfo() : text != null ? getText() : "<WrongAddressInfo>";
    }

    public String getText() {
        return text;
    }

    public void setText(String string) {
        this.text = string;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public WS_AddressPoint getPoint() {
        return point;
    }

    public void setPointModel(WS_AddressPoint point) {
        this.point = point;
    }

    public String getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(String cityInfo) {
        this.cityInfo = cityInfo;
    }

    /**
     * Null when there is no point or the point has no info.
     */
    public String getComment() {
        String comment = null;
        if (point != null) {
            WS_AddressPoint.Info info = point.getInfo();
            if (info != null) {
                comment = info.comment;
            }
        }
        return comment;
    }

    public String getTypeName() {
        return point == null ? null : point.typeName;
    }
}
