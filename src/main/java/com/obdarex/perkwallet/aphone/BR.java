/*
 * Holds binding variable ids; only _all, with id zero, is declared.
 */
package com.obdarex.perkwallet.aphone;

public class BR {
    public static final int _all = 0;
}
