/*
 * Interface with no methods; DialogDismisser implements it and AppOpenConfig stores one as
 * dialogHandler.
 */
package ads.appopen;

public interface DialogController {
}
