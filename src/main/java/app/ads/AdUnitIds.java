/*
 * Six ad unit ID constants, each an ID string wrapped in a LoadState. Each LoadState is built once
 * when the class initializes and is then shared by every reader.
 */
package app.ads;

import ads.consent.LoadState;

public class AdUnitIds {

    public static final LoadState adUnitId1 = new LoadState( "ca-app-pub-0000000000000000/0000000001");

    public static final LoadState adUnitId2 = new LoadState( "ca-app-pub-0000000000000000/0000000002");

    public static final LoadState adUnitId3 = new LoadState( "ca-app-pub-0000000000000000/0000000003");

    public static final LoadState adUnitId4 = new LoadState( "ca-app-pub-0000000000000000/0000000004");

    public static final LoadState adUnitId5 = new LoadState( "ca-app-pub-0000000000000000/0000000005");

    public static final LoadState adUnitId6 = new LoadState( "ca-app-pub-0000000000000000/0000000006");

}
