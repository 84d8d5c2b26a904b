package app.audio

import app.media.Song
import app.media.SongsSource
import io.reactivex.Completable
import io.reactivex.Single
import r3.FileRepository
import java.io.File

/** The songs a video post can use, and the download of a song's audio to a local file. */
open class AudioUseCase(
    private val songsSource: SongsSource,
    private val fileRepository: FileRepository
) {
    open fun getSongs(): Single<List<Song>> = songsSource.getSongs()

    open fun download(url: String, file: File): Completable = fileRepository.downloadFile(url, file)
}
