/*
 * Empty class with no state; instances differ only by their type.
 */
package com.privevex.machine.beans;

public class CreateTaskcompleteEvent {
}
