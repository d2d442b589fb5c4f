/*
 * Empty event class with only an explicit no-argument constructor.
 */
package com.privevex.machine.beans

class LoginSuccessEvent{
    constructor()
}
