// Stand-in for the SVGAPlayer parser (not served by Maven Central): the shared parser keeps the application context.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
