// Stands in for the Fragmentation library's ISupportFragment (obfuscated name k.b.a.c_2):
// the type of a fragment that can take part in the SupportActivity/SupportFragment stack.
package k.b.a;

/**
 * Empty in this stub, unlike the library's fragment interface, which declares the support
 * fragment's lifecycle, start and back-press methods.
 */
public interface c_2 {
}
