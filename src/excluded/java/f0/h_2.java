/*
 * Mutable holder whose c to h fields are set by f0.e from parsed values.
 */
package f0;

public final class h_2 {
    public d0.a_2 a;
    public e0.g b;
    public boolean c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
}
