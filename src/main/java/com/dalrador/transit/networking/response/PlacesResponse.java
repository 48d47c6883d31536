/*
 * Gson target for the places search reply; places stays null if the reply lacks that key.
 */
package com.dalrador.transit.networking.response;

import com.dalrador.transit.model.Place;

import java.util.List;

/**
 * The backend's answer to places?keyword=.
 */
public class PlacesResponse {

    private List<Place> places;

    public List<Place> getPlaces() {
        return places;
    }
}
