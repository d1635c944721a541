/*
 * Declares no members; being final, it cannot be subclassed either.
 */
package com.brisavex.nim.emoticon;

public final class EmoticonUtils {
}
