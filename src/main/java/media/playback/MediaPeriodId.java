/*
 * Subclasses the library's MediaPeriodId so that its constructors and uid swap return this type,
 * each one delegating to a library constructor.
 */
package media.playback;

public final class MediaPeriodId extends com.google.android.exoplayer2.source.MediaPeriodId {
    public MediaPeriodId(Object periodUid) {
        super(periodUid, -1L);
    }

    /**
     * An adGroupIndex of -1 builds a content id that carries adLastAdGroupIndex. Any other index,
     * say 2, builds an ad id for group 2 at adIndexInAdGroup and drops adLastAdGroupIndex.
     */
    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber,
                         int adLastAdGroupIndex) {
        // The library builds an ad period (adGroupIndex set) without a next ad group index.
        super(adGroupIndex == -1 ? new com.google.android.exoplayer2.source.MediaPeriodId(periodUid, windowSequenceNumber, adLastAdGroupIndex)
                : new com.google.android.exoplayer2.source.MediaPeriodId(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber));
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber, int adLastAdGroupIndex) {
        super(periodUid, windowSequenceNumber, adLastAdGroupIndex);
    }

    /**
     * A new wrapper is returned every time: built from this when the uid matches, otherwise from
     * copyWithPeriodUid.
     */
    public MediaPeriodId withUid(Object newPeriodUid) {
        return new MediaPeriodId(periodUid.equals(newPeriodUid) ? this
                : copyWithPeriodUid(newPeriodUid));
    }

    public MediaPeriodId(com.google.android.exoplayer2.source.MediaPeriodId mediaPeriodId) {
        super(mediaPeriodId);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        super(periodUid, windowSequenceNumber);
    }

}
