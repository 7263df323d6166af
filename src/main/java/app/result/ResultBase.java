package app.result;

/**
 * The outcome handed to ad callbacks when a load or show does not deliver an ad; code says why.
 */
public class ResultBase {
    public static final ResultBase SHARED = new ResultBase(0);

    public final int code;

    public ResultBase(int code) {
        this.code = code;
    }
}
