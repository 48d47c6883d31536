package com.dalrador.transit.model;

import java.io.Serializable;

/**
 * A place found by the backend's keyword search; it goes back to the caller as an extra.
 */
public class Place implements Serializable {

    private String name;
    private String vicinity;

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }
}
