package request;

import adparams.AdConfigBuilder;

/**
 * Ad setup of the AdMob provider.
 */
public class DefaultAdRequestBuilder extends AdConfigBuilder {
}
