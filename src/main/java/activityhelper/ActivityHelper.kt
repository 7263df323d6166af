package activityhelper

/** Per-screen helper that the base screens create on first use. */
class ActivityHelper
