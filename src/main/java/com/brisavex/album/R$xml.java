/*
 * Holds the int IDs of this app's XML resources, six consecutive entries from 2132082688
 * (0x7F150000) up, read through the platform's resource lookup calls.
 */
package com.brisavex.album;

public final class R$xml {
    public static final int network_security_config = 2132082688;
    public static final int provider_paths = 2132082689;
    public static final int standalone_badge = 2132082690;
    public static final int standalone_badge_gravity_bottom_end = 2132082691;
    public static final int standalone_badge_gravity_bottom_start = 2132082692;
    public static final int standalone_badge_gravity_top_start = 2132082693;

    private R$xml() {
    }
}
