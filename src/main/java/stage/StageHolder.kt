package stage

import com.badlogic.gdx.scenes.scene2d.Stage

/** The libGDX stage of the current Spine surface, whose viewport maps touches into the scene. */
object StageHolder {
    @JvmField var stage: Stage? = null
}
