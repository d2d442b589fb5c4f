/*
 * Carries no data; only its type matters, and the empty constructor takes nothing.
 */
package com.privevex.machine.beans;

/**
 * Description:推送设置别名成功
 * */
public class PushSetAliasSuccessEvent{

    public PushSetAliasSuccessEvent(){

    }
}
