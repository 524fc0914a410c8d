/*
 * An empty subclass of Data that gives the balance request its own answer type.
 */
package com.obdarex.perkwallet.models;

import com.jalsafen.request.model.Data;

/**
 * The Plastik card balance answer; the app reads nothing from it.
 */
public class PlastikBalanceData extends Data {

    private static final long serialVersionUID = 1L;
}
