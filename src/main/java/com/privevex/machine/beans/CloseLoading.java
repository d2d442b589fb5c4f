/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.privevex.machine.beans;

public class CloseLoading {
}
