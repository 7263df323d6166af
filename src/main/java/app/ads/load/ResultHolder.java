/*
 * Wraps one result value, possibly null, for passing to callbacks.
 */
package app.ads.load;

public class ResultHolder<A>
{
    public A value = null;

    public ResultHolder(A result)
    {
        this.value = result;
    }
}
