package com.zennero.base.sdk;

/**
 * 把生命周期事件转给各 SDK 连接器的代理的基类
 */
public abstract class SdkAgentBase {
}
