// Stand-in for the album picker library: true filters the item out.
package com.brisavex.album;

public interface Filter<T> {
    boolean filter(T attributes);
}
