/*
 * Extends l0.d with five calls, including z taking a texture plus float array and o returning a
 * Matrix4.
 */
package f0;

import com.badlogic.gdx.math.Matrix4;

public interface a_2 extends l0.d {
    void c();

    void z(e0.g texture, float[] vertices);

    void n();

    Matrix4 o();

    void g(int x, int y, int width, int height);
}
