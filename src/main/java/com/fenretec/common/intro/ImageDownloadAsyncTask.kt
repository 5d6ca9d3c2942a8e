/*
 * Downloads one intro image over HTTP into a cache subfolder, writing a "temp_"-prefixed file
 * first and renaming it to the requested name afterwards. Each call launches a coroutine that
 * moves the transfer onto the IO dispatcher. When the transfer ends, the coroutine advances the
 * IntroDownloadService counter and asks the service for the next list entry. Once the count
 * reaches the total, it stops the service and sends the finish message instead. The class is its
 * own coroutine scope on the main dispatcher, and close cancels that context.
 */
package com.fenretec.common.intro

import android.content.Context
import com.fenretec.common.util.Logger
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ImageDownloadAsyncTask() : Closeable, CoroutineScope {

    private val TAG = ImageDownloadAsyncTask::class.java.simpleName

    /**
     * Starts as the SupervisorJob captured by init, but imageDownLoad reassigns it to the launched
     * download job, so later job.cancel() calls hit that download while close still cancels the
     * original SupervisorJob.
     */
    private var job: Job = SupervisorJob()

    override lateinit var coroutineContext: CoroutineContext

    init {
        coroutineContext = job + Dispatchers.Main
    }

    override fun close() {
        coroutineContext.cancel()
    }

    /**
     * Canonical paths resolve ".." segments and symlinks, and the trailing separator stops a
     * sibling such as ".../intro2" from matching ".../intro"; for example "../a.png" resolves
     * outside the base and fails the check.
     */
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }


    /**
     * Returns the outer GlobalScope job, not the inner IO job stored in the job field.
     */
    fun imageDownLoad(
        context: Context, introDownloadService: IntroDownloadService, downloadUrl: String
        , imageName: String
    ): Job {
        return GlobalScope.launch {
            job = CoroutineScope(Dispatchers.Main).launch(Dispatchers.IO) {
                Logger.e(TAG, "Dispatchers.IO")

                try {
                    val url = URL(downloadUrl)
                    var absolutePathTemp =
                        context.cacheDir.absolutePath + "/" + ".LotteHomeShopping/intro"
                    val tempFile = File(absolutePathTemp)

                    if (!tempFile.exists()) {
                        tempFile.mkdirs()
                    }
                    // The temporary name means the final file name only appears after the stream
                    // has been written and closed.
                    val viewResourceName = "temp_" + imageName
                    val tempSaveFile = File(tempFile, viewResourceName)
                    val targetFile = File(tempFile, imageName)
                    // Both names are checked because imageName may carry path segments that would
                    // escape the intro folder.
                    if (!isInsideDir(tempFile, tempSaveFile) || !isInsideDir(tempFile, targetFile)) {
                        throw IOException("Invalid image name: " + imageName)
                    }
                    if (tempSaveFile.exists()) {
                        tempSaveFile.delete()
                    }

                    val conn = url.openConnection() as HttpURLConnection
                    conn.requestMethod = "GET"
                    conn.connect()

                    val inputStream: InputStream? =
                        if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                            conn.inputStream
                        } else null
                    val fos = FileOutputStream(tempSaveFile)

                    // read returns -1 at end of stream, so the check on read ending at zero or
                    // below stops the loop there.
                    val tmpByte = ByteArray(1024)
                    var read = 0

                    while (true) {
                        try {
                            inputStream?.let {
                                read = it.read(tmpByte)
                            }
                            if (read <= 0) {
                                break
                            }
                            fos.write(tmpByte, 0, read)

                        } catch (e: Exception) {
                            Logger.e(TAG, e.message)
                            job.cancel()
                            break
                        }
                    }
                    try {
                        fos.close()
                    } catch (e: java.lang.Exception) {
                        Logger.e(TAG, e.message)
                        job.cancel()
                    }

                    tempSaveFile.renameTo(targetFile)
                    Logger.i(
                        TAG,
                        "intro Image " + introDownloadService + ".curIntroDownloadCount  is download complete, " + introDownloadService + ".introTotalCount"
                    )
                    // Downloads are chained one at a time. Each completion starts the list entry
                    // at the new count, and when the count reaches introTotalCount the service stops
                    // itself and the finish message is sent instead.
                    introDownloadService.curIntroDownloadCount += 1
                    // With introTotalCount 3, the first completion makes the count 1, so entry 1
                    // is requested next; after the third completion the count is 3 and the else
                    // branch runs.
                    if (introDownloadService.curIntroDownloadCount < introDownloadService.introTotalCount) {
                        introDownloadService.mList?.let {
                            // If mList is null, mMap keeps the previous entry.
                            introDownloadService.mMap = it[introDownloadService.curIntroDownloadCount] as HashMap<*, *>
                        }
                        // Each entry must supply "imgPath" and "imgNm"; a missing key is passed on
                        // as the string "null".
                        introDownloadService.introImageDownLoad(
                            introDownloadService.mMap?.get("imgPath").toString(),
                            introDownloadService.mMap?.get("imgNm").toString()
                        )
                    } else {
                        introDownloadService.stopSelf()
                        introDownloadService.sendFinishMessage()
                        job.cancel()
                    }
                } catch (e: IOException) {
                    Logger.e(TAG, e.message)
                    job.cancel()
                } catch (e: Exception) {
                    Logger.e(TAG, e.message)
                    job.cancel()
                }
            }
        }
    }
}
