// Stand-in for a (renamed) Guava annotation on com.google.common.cache.a_2.
package e9;

public @interface e_2 {
}
