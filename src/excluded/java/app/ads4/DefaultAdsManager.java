/*
 * Declares an abstract manager that adds nothing to AbstractAdsManager's load logic.
 */
package app.ads4;

public abstract class DefaultAdsManager extends AbstractAdsManager {}
