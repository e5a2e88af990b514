// Stand-in for the (renamed) Kotlin/JetBrains @Nullable annotation.
package aj;

public @interface Nullable {
}
