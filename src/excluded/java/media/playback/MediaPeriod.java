/*
 * Declares a period that extends SequenceableLoader with seeking, seek-position adjustment, track
 * selection, discontinuity reads and buffer reevaluation. prepare takes a MediaPeriodCallback,
 * whose onPrepared receives a MediaPeriod.
 */
package media.playback;

import player.SeekParameters;
import trackselection.TrackSelection;

public interface MediaPeriod extends SequenceableLoader {
    long adjustSeekPositionUs(long positionUs, SeekParameters parameters);

    TrackGroupArray getTrackGroups();

    void maybeThrowPrepareError();

    long readDiscontinuity();

    void reevaluateBuffer(long positionUs);

    long seekToUs(long positionUs);

    long selectTracks(TrackSelection[] newGroups, boolean[] mayRetainStreamFlags, SampleStream[] currentStreams, boolean[] streamResetFlags, long positionUs);

    void prepare(MediaPeriodCallback callback, long positionUs);
}
