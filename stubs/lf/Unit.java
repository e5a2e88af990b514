// Stand-in for the (renamed) Kotlin runtime's Unit.
package lf;

public final class Unit {
    public static final Unit a = new Unit();

    private Unit() {
    }
}
