package stubs;

/**
 * The default, empty ad listener of the ad setup.
 */
public class AdListenerStub {
}
