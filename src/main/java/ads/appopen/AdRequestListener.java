/*
 * Interface with no methods; AppOpenConfig holds one as its requestListener.
 */
package ads.appopen;

public interface AdRequestListener {
}
