package media.playback;

public final class MediaPeriodId extends PeriodId {
    public MediaPeriodId(Object periodUid) {
        // Passes -1 as the window sequence number, the same slot the two-argument constructor
        // fills.
        super(periodUid, -1L);
    }

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber,
                         int adLastAdGroupIndex) {
        super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, adLastAdGroupIndex);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber, int adLastAdGroupIndex) {
        // Both ad indices are set to -1.
        super(periodUid, -1, -1, windowSequenceNumber, adLastAdGroupIndex);
    }

    public MediaPeriodId withUid(Object newPeriodUid) {
        // When the uid matches, this id's fields are copied unchanged. Otherwise every field is
        // kept except the uid. Either way a new instance comes back.
        return new MediaPeriodId(periodUid.equals(newPeriodUid) ? this
                : new PeriodId(newPeriodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, adLastAdGroupIndex));
    }

    public MediaPeriodId(PeriodId mediaPeriodId) {
        super(mediaPeriodId);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        super(periodUid, windowSequenceNumber);
    }

}
