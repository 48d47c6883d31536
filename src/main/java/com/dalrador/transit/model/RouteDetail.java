package com.dalrador.transit.model;

import java.io.Serializable;

/**
 * One step of a route: "w_walk" or "take_halte", what to do, notes and where it leads.
 */
public class RouteDetail implements Serializable {

    private String identifier;
    private String action;
    private String notes;
    private Location to;

    public String getIdentifier() {
        return identifier;
    }

    public String getAction() {
        return action;
    }

    public String getNotes() {
        return notes;
    }

    public Location getTo() {
        return to;
    }
}
