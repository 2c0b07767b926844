/*
 * Copies the resource at url byte for byte into the file at path, replacing any earlier contents
 * of that file.
 */
package co.dorvobex

import java.io.FileOutputStream
import java.net.URL

class FileDownloadFunction(
    private val downloader: Downloader,
    private val url: String,
    private val path: String
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        URL(url).openStream().use { input ->
            FileOutputStream(path).use { output ->
                val bytes = ByteArray(4096)
                while (true) {
                    val read = input.read(bytes)
                    // A negative count marks the end of the stream; the use blocks close both
                    // streams even if reading or writing throws.
                    if (read < 0) {
                        break
                    }
                    output.write(bytes, 0, read)
                }
                output.flush()
            }
        }
    }
}
