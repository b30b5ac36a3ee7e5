// Stand-in for Kotlin's Intrinsics.areEqual: null-safe equality.
package lang;

import java.util.Objects;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
