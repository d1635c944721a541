/*
 * Static entry points that pass each call unchanged to o00OO00O_2, or to o00OO000_2 for ʿ. They
 * take a job, a CoroutineContext, or a Future with its owner. ʻ, ʼ, ˆ and ˊ return the target's
 * result, while the other five return nothing. ʼ and ʾ carry an extra int and Object through as
 * given.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

// Forwards each call to the job implementations.
@kotlin.OooOOO0_2
public final class o00O_2 {
    public static final o0OO00O_2 ʻ(o00O0OO_2 job) {
        return o00OO00O_2.ʻ(job);
    }

    public static o0OO00O_2 ʼ(o00O0OO_2 job, int mask, Object marker) {
        return o00OO00O_2.ʼ(job, mask, marker);
    }

    public static final void ʽ(CoroutineContext context, CancellationException cause) {
        o00OO00O_2.ʽ(context, cause);
    }

    public static void ʾ(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        o00OO00O_2.ʾ(context, cause, mask, marker);
    }

    public static final void ʿ(Oooo000_2<?> owner, Future<?> future) {
        o00OO000_2.ʻ(owner, future);
    }

    public static final o000O ˆ(o00O0OO_2 job, o000O handle) {
        return o00OO00O_2.ʿ(job, handle);
    }

    public static final void ˈ(CoroutineContext context) {
        o00OO00O_2.ˆ(context);
    }

    public static final void ˉ(o00O0OO_2 job) {
        o00OO00O_2.ˈ(job);
    }

    public static final o00O0OO_2 ˊ(CoroutineContext context) {
        return o00OO00O_2.ˉ(context);
    }
}
