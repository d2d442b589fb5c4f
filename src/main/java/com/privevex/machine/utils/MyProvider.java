/*
 * Subclasses FileProvider without adding any members, so it behaves exactly as the base class.
 */
package com.privevex.machine.utils;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
