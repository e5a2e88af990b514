// Stand-in for the (renamed) Kotlin/JetBrains @NotNull annotation.
package aj;

public @interface NotNull {
}
