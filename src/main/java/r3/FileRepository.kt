package r3

import io.reactivex.Completable
import java.io.File

/** Downloads a remote file to a local one (FileDataRepository). */
interface FileRepository {
    fun downloadFile(url: String, file: File): Completable
}
