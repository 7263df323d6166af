/*
 * Plain mutable record of a texture, float and int fields and a string g; toString returns g, so
 * it is null until g is set.
 */
package f0;

public final class d {
    public e0.g a;
    public float b;
    public float c;
    public float d;
    public float e;
    public int f;
    public String g;
    public float h;
    public float i;
    public int j;
    public int k;
    public int l;
    public int m;
    public int n;

    @Override
    public final String toString() {
        return this.g;
    }
}
