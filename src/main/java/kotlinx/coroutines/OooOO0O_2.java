/*
 * Static entry points that pass every call unchanged to OooOOO_2 or OooOOO0_2 and return its
 * result. ʻ and ʼ take a scope, a context, a CoroutineStart and a block, and return an o00O0OO_2.
 * ʽ and ʾ take a context and a block, return a value directly and declare InterruptedException. ʿ
 * also takes a continuation and returns Object.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

// Forwards each call to the builder implementations.
@kotlin.OooOOO0_2
public final class OooOO0O_2 {
    public static final o00O0OO_2 ʻ(o0000O00_2 scope, CoroutineContext context, CoroutineStart start,
            o00OO000.o0OoOo0<? super o0000O00_2, ? super kotlin.coroutines.OooO0OO_2<? super kotlin.oo000o_2>, ? extends Object> block) {
        return OooOOO_2.ʻ(scope, context, start, block);
    }

    /**
     * The extra int and Object are handed to the target exactly as given.
     */
    public static o00O0OO_2 ʼ(o0000O00_2 scope, CoroutineContext context, CoroutineStart start, o00OO000.o0OoOo0 block,
            int mask, Object marker) {
        return OooOOO_2.ʼ(scope, context, start, block, mask, marker);
    }

    public static final <T> T ʽ(CoroutineContext context,
            o00OO000.o0OoOo0<? super o0000O00_2, ? super kotlin.coroutines.OooO0OO_2<? super T>, ? extends Object> block)
            throws InterruptedException {
        return OooOOO0_2.ʻ(context, block);
    }

    public static Object ʾ(CoroutineContext context, o00OO000.o0OoOo0 block, int mask, Object marker) throws InterruptedException {
        return OooOOO0_2.ʼ(context, block, mask, marker);
    }

    public static final <T> Object ʿ(CoroutineContext context,
            o00OO000.o0OoOo0<? super o0000O00_2, ? super kotlin.coroutines.OooO0OO_2<? super T>, ? extends Object> block,
            kotlin.coroutines.OooO0OO_2<? super T> continuation) {
        return OooOOO_2.ʽ(context, block, continuation);
    }
}
