/*
 * Holds int IDs for two raw resources, on consecutive values.
 */
package com.brisavex.main;

public final class R$raw {
  public static final int guji_server = 2131820544;

  public static final int keep = 2131820545;

  private R$raw() {
    }
}
