/*
 * Empty Serializable type with a fixed serialVersionUID and no data fields.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * @Description 登陆后退出登陆页面
 */
public class LoginClosePageBean implements Serializable {
	private static final long serialVersionUID = 8848612791997192758L;
}
