/*
 * Has no members; an instance conveys information only by its type.
 */
package com.privevex.machine.beans;

public class UpdateHomeWorking {
}
