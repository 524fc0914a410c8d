/*
 * Declares no fields, so serializing it records nothing but its class; the fixed version id keeps
 * stored copies readable.
 */
package com.obdarex.perkwallet.models;

import java.io.Serializable;

/**
 * The member's Viggle link as User carries it; the app reads nothing from it.
 */
public class Viggle implements Serializable {

    private static final long serialVersionUID = 1L;
}
