package unnamed

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ZipUtils
import com.dalritro.pipi.wallpaper.pet.PetBean
import java.io.File
import java.net.URL

/**
 * Fetches a pet's animation package (its downloadUrl, a zip of the Lottie files) into
 * PetManager.getPetCacheDir(pet) and reports on the main thread. An already unpacked pet is ready at once.
 */
class PetDataLoader(
    private val pet: PetBean,
    private val callback: ResultCallback2<PetBean, PetBean>
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute() = load()

    fun load() {
        val dir = File(PetManager.getPetCacheDir(pet))
        if (dir.isDirectory && (dir.list()?.isNotEmpty() == true)) {
            callback.onSuccess(pet)
            return
        }
        val url = pet.downloadUrl
        if (url.isNullOrEmpty()) {
            callback.onFailure(pet)
            return
        }
        Thread {
            val ok = try {
                dir.mkdirs()
                val zip = File(dir.parentFile, "${pet.id}.zip")
                URL(url).openStream().use { input -> zip.outputStream().use { input.copyTo(it) } }
                val files = ZipUtils.unzipFile(zip, dir)
                zip.delete()
                !files.isNullOrEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!ok) dir.deleteRecursively()
            mainHandler.post { if (ok) callback.onSuccess(pet) else callback.onFailure(pet) }
        }.start()
    }
}
