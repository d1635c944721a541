package app.rx;

import o00O0OoO.o00Oo0_2;
import o00O0OoO.o00oO0o;
import o00O0OoO.o0ooOOo_2;

import o00O0oOO.o00000O0_2;
import o00O0o00.OooO0OO_2;

/**
 * Returns upstream with two chained operators applied; element type stays T.
 */
public class IoMainTransformer<T> implements o0ooOOo_2<T, T> {
    @Override
    public o00oO0o<T> ʻ(o00Oo0_2<T> upstream) {
        return upstream.י(o00000O0_2.ʼ()).ˈ(OooO0OO_2.ʻ());
    }
}
