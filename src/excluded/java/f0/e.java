/*
 * Applies one line's values to a target: the kind code a picks which fields of an i_2 or h_2
 * object are filled from the strings in b, which are read from index 1 onward. Kinds 3 to 7 expect
 * an h_2 target and every other kind an i_2, so a target of the wrong type fails with a
 * ClassCastException.
 */
package f0;

public final class e implements g {
    public final int a;
    public final String[] b;

    public e(int kind, String[] args) {
        this.a = kind;
        this.b = args;
    }

    // Applies the values of one parsed line to the target; the kind selects which values
    @Override
    public final void a(Object target) {
        // Integer fields go through Integer.parseInt, so a non-numeric entry throws
        // NumberFormatException and too few entries throw ArrayIndexOutOfBoundsException; any kind
        // above 10 or below 0 falls to the default branch.
        switch (a) {
            case 0 -> {
                i_2 region = (i_2) target;
                region.i = Integer.parseInt(b[1]);
                region.j = Integer.parseInt(b[2]);
            }
            case 1 -> {
                i_2 region = (i_2) target;
                region.g = Integer.parseInt(b[1]);
                region.h = Integer.parseInt(b[2]);
                region.i = Integer.parseInt(b[3]);
                region.j = Integer.parseInt(b[4]);
            }
            case 2 -> {
                i_2 region = (i_2) target;
                String valueStr = b[1];
                // For example "true" gives k = 90 and l true, "45" gives k = 45 and l false, and
                // "false" keeps the earlier k and derives l from it.
                if (valueStr.equals("true")) region.k = 90;
                else if (!valueStr.equals("false")) region.k = Integer.parseInt(valueStr);
                region.l = region.k == 90;
            }
            case 3 -> {
                h_2 page = (h_2) target;
                Integer.parseInt(b[1]);
                Integer.parseInt(b[2]);
            }
            case 4 -> {
                h_2 page = (h_2) target;
                int resolvedIndex;
                String key = b[1];
                if (key == null) {
                    throw new NullPointerException("Name is null");
                }
                // The name maps to its position in this list, so "Alpha" gives 1 and "RGBA8888"
                // gives 7; an unknown name throws with the same message text that Enum.valueOf
                // would use.
                resolvedIndex = switch (key) {
                    case "Alpha" -> 1;
                    case "Intensity" -> 2;
                    case "LuminanceAlpha" -> 3;
                    case "RGB565" -> 4;
                    case "RGBA4444" -> 5;
                    case "RGB888" -> 6;
                    case "RGBA8888" -> 7;
                    default -> throw new IllegalArgumentException("No enum constant com.badlogic.gdx.graphics.Pixmap.Format." + key);
                };
                page.d = resolvedIndex;
            }
            case 5 -> {
                h_2 page = (h_2) target;
                page.e = com.mbridge.msdk.activity.a_2.E(b[1]);
                page.f = com.mbridge.msdk.activity.a_2.E(b[2]);
                int minFilter = com.mbridge.msdk.activity.a_2.e(page.e);
                // 9728 and 9729 are GL_NEAREST and GL_LINEAR; every other minification filter uses mipmaps
                page.c = minFilter != 9728 && minFilter != 9729;
            }
            case 6 -> {
                h_2 page = (h_2) target;
                // Each axis letter is checked on its own, so "xy" sets both g and h to 3, while a
                // value with neither letter leaves both unchanged.
                if (b[1].indexOf('x') != -1) {
                    page.g = 3;
                }
                if (b[1].indexOf('y') != -1) {
                    page.h = 3;
                }
            }
            case 7 -> {
                h_2 page = (h_2) target;
                b[1].equals("true");
            }
            case 8 -> {
                i_2 region = (i_2) target;
                region.c = Integer.parseInt(b[1]);
                region.d = Integer.parseInt(b[2]);
            }
            case 9 -> {
                i_2 region = (i_2) target;
                region.e = Integer.parseInt(b[1]);
                region.f = Integer.parseInt(b[2]);
            }
            case 10 -> {
                i_2 region = (i_2) target;
                region.c = Integer.parseInt(b[1]);
                region.d = Integer.parseInt(b[2]);
                region.e = Integer.parseInt(b[3]);
                region.f = Integer.parseInt(b[4]);
            }
            default -> {
                i_2 region = (i_2) target;
                region.g = Integer.parseInt(b[1]);
                region.h = Integer.parseInt(b[2]);
            }
        }
    }
}
