/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.obdarex.perkwallet.aphone;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obdarex.perkwallet.aphone.permission.C2D_MESSAGE";
    }
}
