// Stand-in for the (renamed) Kotlin runtime's null checks (kotlin.jvm.internal.Intrinsics).
package mg;

public final class Intrinsics {
    private Intrinsics() {
    }

    /** Checks a non-null parameter. */
    public static void p(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Checks the value of a platform call. */
    public static void o(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Checks a value that Kotlin asserted non-null with !!. */
    public static void m(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
