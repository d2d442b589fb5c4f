/*
 * Stand-in for XXPermissions 5–9 (not served by a registry here): told the outcome of an
 * XXPermissions request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** granted: the permissions held; isAll: whether that is every permission asked for. */
    void hasPermission(List<String> granted, boolean isAll);

    /** denied: the permissions refused; quick: whether some were refused for good (not to be asked again). */
    void noPermission(List<String> denied, boolean quick);
}
