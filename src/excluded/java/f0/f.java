/*
 * Stores the integer in a[1] as the target's m; any value other than -1, such as 3, sets the
 * shared flag b[0], which this class never clears.
 */
package f0;

public final class f implements g {
    public final String[] a;
    public final boolean[] b;

    public f(String[] args, boolean[] found) {
        this.a = args;
        this.b = found;
    }

    @Override
    public final void a(Object target) {
        i_2 region = (i_2) target;
        int pageId = Integer.parseInt(a[1]);
        region.m = pageId;
        if (pageId != -1) {
            b[0] = true;
        }
    }
}
