/*
 * Holds two consecutive int constants, 2131820544 and 2131820545, in an uninstantiable class.
 */
package com.brisavex.nim;

public final class R$raw {
    public static final int guji_server = 2131820544;
    public static final int keep = 2131820545;

    private R$raw() {
    }
}
