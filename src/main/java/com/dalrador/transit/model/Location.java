package com.dalrador.transit.model;

import java.io.Serializable;

/**
 * The checkpoint that a route step leads to.
 */
public class Location implements Serializable {

    private String address;

    public String getAddress() {
        return address;
    }
}
