package com.dalrador.transit.model;

import java.io.Serializable;
import java.util.List;

/**
 * A route option as the backend computes it: type, duration in seconds, arrival "HH:mm" and steps.
 */
public class Route implements Serializable {

    private String type;
    private int duration;
    private String arrival;
    private List<RouteDetail> detail;

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getArrival() {
        return arrival;
    }

    public List<RouteDetail> getDetail() {
        return detail;
    }
}
