// Stand-in for the album picker library: the picker's look (only its title here).
package com.brisavex.album.api.widget;

import android.content.Context;

public class Widget {
    public static Widget create(Context context, String title) {
        return new Widget();
    }
}
