/*
 * Wraps a path into Android's AssetManager as a libGDX internal file handle, turning backslashes
 * into slashes so paths match asset names; child, sibling and parent build new handles on the same
 * AssetManager.
 */
package backend

import android.content.res.AssetManager
import com.badlogic.gdx.Files
import com.badlogic.gdx.files.FileHandle
import java.io.File
import java.io.InputStream

/** A libGDX file handle on a file of the app's assets; its relatives are asset files too. */
class AssetFileHandle(@JvmField val assets: AssetManager, path: String) :
    FileHandle(path.replace('\\', '/'), Files.FileType.Internal) {

    override fun read(): InputStream = assets.open(path())

    override fun child(name: String): FileHandle =
        AssetFileHandle(assets, if (path().isEmpty()) name else File(path(), name).path)

    override fun sibling(name: String): FileHandle = AssetFileHandle(assets, File(File(path()).parent ?: "", name).path)

    override fun parent(): FileHandle = AssetFileHandle(assets, File(path()).parent ?: "")

    /**
     * The asset exists if it can be opened and closed, and any exception counts as absent.
     */
    override fun exists(): Boolean = try {
        read().close()
        true
    } catch (e: Exception) {
        false
    }

    override fun length(): Long = try {
        // openFd fails on compressed assets, so any exception here gives a length of 0.
        assets.openFd(path()).use { it.length }
    } catch (e: Exception) {
        0L
    }

    /**
     * Every path counts as a file, even a folder of assets.
     */
    override fun isDirectory(): Boolean = false
}
