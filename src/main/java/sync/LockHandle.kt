package sync

/** The monitor object a SkeletonRenderer's state is guarded by. */
class LockHandle
