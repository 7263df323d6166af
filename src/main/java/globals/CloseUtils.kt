package globals

import app.media.AndroidSensorInput
import app.media.AppHost
import app.media.GLSurfaceManager
import app.media.StoragePaths

/**
 * The current Spine screen's parts, pointed at the resumed SpineActivity on every resume: its
 * host, input, asset files and graphics.
 */
object CloseUtils {
    @JvmField var app: AppHost? = null
    lateinit var input: AndroidSensorInput
    lateinit var files: StoragePaths
    @JvmField var graphics: GLSurfaceManager? = null
}
