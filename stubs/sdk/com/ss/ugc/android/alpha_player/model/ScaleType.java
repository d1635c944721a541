// Stand-in for ByteDance's AlphaPlayer (not served by Maven Central): how the video fits its view.
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType { ScaleToFill, ScaleAspectFitCenter, ScaleAspectFill }
