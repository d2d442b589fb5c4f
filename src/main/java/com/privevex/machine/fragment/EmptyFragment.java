/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.privevex.machine.fragment;

public class EmptyFragment {
}
