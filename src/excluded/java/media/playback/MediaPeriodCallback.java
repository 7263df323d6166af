/*
 * Extends SequenceableLoaderCallback with a notice that a period is prepared.
 */
package media.playback;

public interface MediaPeriodCallback extends SequenceableLoaderCallback {
    void onPrepared(MediaPeriod period);
}
