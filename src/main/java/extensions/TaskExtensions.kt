package extensions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Waits on this thread for the task and gives its result; a failed task throws its exception.
 */
fun <T> Task<T>.synchronousResult(): T = Tasks.await(this)
