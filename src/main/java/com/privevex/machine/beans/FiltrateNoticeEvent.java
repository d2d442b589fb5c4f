/*
 * An empty Serializable type; it carries no state, only its class identity.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * @Description 消息中心界面条件筛选
 */
public class FiltrateNoticeEvent implements Serializable {

	private static final long serialVersionUID = -3456837418606128162L;

}
