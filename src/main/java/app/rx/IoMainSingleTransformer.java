package app.rx;

import o00O0OoO.o000000O_2;
import o00O0OoO.o000000_2;
import o00O0OoO.o0OO00O_2;

import o00O0oOO.o00000O0_2;
import o00O0o00.OooO0OO_2;

/**
 * Single counterpart of IoMainTransformer; applies two chained operators, keeps type.
 */
public class IoMainSingleTransformer<T> implements o000000O_2<T, T> {

    @Override
    public o000000_2<T> ʻ(o0OO00O_2<T> upstream) {
        return upstream.ˊ(o00000O0_2.ʼ()).ʿ(OooO0OO_2.ʻ());
    }
}
