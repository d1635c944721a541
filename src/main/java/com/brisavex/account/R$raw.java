/*
 * Holds two int IDs, guji_server and keep, for Android raw-resource lookups.
 */
package com.brisavex.account;

public final class R$raw {
    public static final int guji_server = 2131820544;
    public static final int keep = 2131820545;

    private R$raw() {
    }
}
