package backend

/**
 * One skeleton to load: its id, its place on screen, and its atlas and skeleton files (.json or
 * binary .skel), read from the app's assets unless fromAssets is false.
 */
open class SkeletonEntry @JvmOverloads constructor(
    @JvmField val name: String,
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val atlasPath: String?,
    @JvmField val skeletonPath: String?,
    @JvmField val fromAssets: Boolean = true,
    @JvmField val scaleX: Float = 1f,
    @JvmField val scaleY: Float = 1f
)
