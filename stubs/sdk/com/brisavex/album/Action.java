// Stand-in for the album picker library: the result callback.
package com.brisavex.album;

public interface Action<T> {
    void onAction(T result);
}
