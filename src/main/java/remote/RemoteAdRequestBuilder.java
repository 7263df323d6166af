package remote;

import settings.AdLoadParams;

/**
 * Ad setup of the secondary provider.
 */
public class RemoteAdRequestBuilder extends AdLoadParams {
}
