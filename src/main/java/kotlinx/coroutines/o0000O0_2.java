/*
 * Two lookup tables, indexed by CoroutineStart ordinal, that turn each constant into a case
 * number: DEFAULT 1, ATOMIC 2, UNDISPATCHED 3, LAZY 4. Both are filled in the static initializer
 * with the same values, and any constant not assigned here keeps 0.
 */
package kotlinx.coroutines;

@kotlin.OooOOO0_2
public final class o0000O0_2 {
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart = new int[CoroutineStart.values().length];
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart$;

    static {
        CoroutineStart start = CoroutineStart.DEFAULT;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start.ordinal()] = 1;
        CoroutineStart start1 = CoroutineStart.ATOMIC;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start1.ordinal()] = 2;
        CoroutineStart start2 = CoroutineStart.UNDISPATCHED;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start2.ordinal()] = 3;
        CoroutineStart start3 = CoroutineStart.LAZY;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start3.ordinal()] = 4;
        // The second table is allocated only after the first is filled, and is sized from values()
        // again so its length matches the enum.
        $SwitchMap$kotlinx$coroutines$CoroutineStart$ = new int[CoroutineStart.values().length];
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start1.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start2.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start3.ordinal()] = 4;
    }
}
