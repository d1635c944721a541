/*
 * Declares seven public int constants for plural-form string resources, numbered by one from
 * 2131755008 to 2131755014, in a final class with a private constructor.
 */
package com.brisavex.album;

public final class R$plurals {
  /**
   * Each limit entry has a _camera twin whose value is exactly one higher, e.g. 2131755008 and
   * 2131755009.
   */
  public static final int album_check_album_limit = 2131755008;

  public static final int album_check_album_limit_camera = 2131755009;

  public static final int album_check_image_limit = 2131755010;

  public static final int album_check_image_limit_camera = 2131755011;

  public static final int album_check_video_limit = 2131755012;

  public static final int album_check_video_limit_camera = 2131755013;

  public static final int mtrl_badge_content_description = 2131755014;

  private R$plurals() {
  }
}
