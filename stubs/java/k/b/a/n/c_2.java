// Stands in for the Fragmentation library's FragmentAnimator (obfuscated name k.b.a.n.c_2):
// the four transition animations used when a fragment is started or popped.
package k.b.a.n;

/**
 * Not Parcelable in this stub, unlike the library's animator.
 */
public class c_2 {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public c_2() {
    }

    public c_2(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    /** Sets the enter animation. */
    public c_2 a(int enter) {
        this.enter = enter;
        return this;
    }

    /** Sets the exit animation. */
    public c_2 b(int exit) {
        this.exit = exit;
        return this;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
