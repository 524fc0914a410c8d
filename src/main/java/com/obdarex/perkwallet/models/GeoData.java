/*
 * An empty subclass of Data that gives the geo-location request its own answer type.
 */
package com.obdarex.perkwallet.models;

import com.jalsafen.request.model.Data;

/**
 * The geo-location answer; the app reads nothing from it.
 */
public class GeoData extends Data {

    private static final long serialVersionUID = 1L;
}
