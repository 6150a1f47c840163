// Stands in for the Fragmentation library's DefaultHorizontalAnimator (obfuscated name k.b.a.n.a_2):
// a FragmentAnimator whose pops slide out sideways.
package k.b.a.n;

public class a_2 extends c_2 {
    public a_2() {
        // This stub uses the platform's fade and slide animations, where the library's horizontal
        // animator uses its own slide resources for all four.
        super(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
