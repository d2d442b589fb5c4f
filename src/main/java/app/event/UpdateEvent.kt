/*
 * Sticky request naming the APK url, the file name and notification visibility.
 */
package app.event

class UpdateEvent {
    var url: String? = null
    var fileName: String? = null
    var visible = true
}
