/*
 * Event carrying a download percentage, which VersionUpdateService posts on every poll.
 */
package app.event

class ProgressEvent(var progress: Int) {

}
