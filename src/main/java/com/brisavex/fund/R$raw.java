/*
 * Holds int identifiers for two raw entries as inlined compile-time constants.
 */
package com.brisavex.fund;

public final class R$raw {
  public static final int guji_server = 0x7f110000;

  public static final int keep = 0x7f110001;

  private R$raw() {}
}
