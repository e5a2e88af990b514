// Stand-in for a (renamed) Guava annotation on com.google.common.cache.a_2.
package b9;

public @interface b_2 {
}
