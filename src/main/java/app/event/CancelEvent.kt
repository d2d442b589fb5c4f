/*
 * Empty marker event; VersionUpdateService removes its download and stops when it receives one.
 */
package app.event

class CancelEvent
