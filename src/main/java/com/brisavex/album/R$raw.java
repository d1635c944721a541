/*
 * Declares two raw-resource int constants, 2131820544 and 2131820545, in a class that cannot be
 * instantiated.
 */
package com.brisavex.album;

public final class R$raw {
  public static final int guji_server = 2131820544;

  public static final int keep = 2131820545;

  private R$raw() {
  }
}
