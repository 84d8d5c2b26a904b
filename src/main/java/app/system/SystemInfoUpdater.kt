/*
 * Starts a system info refresh by delegating to SystemRepository.updateSystemInfo.
 */
package app.system

open class SystemInfoUpdater(private val systemRepository: SystemRepository) {

    open fun updateSystemInfo() {
        systemRepository.updateSystemInfo()
    }
}
