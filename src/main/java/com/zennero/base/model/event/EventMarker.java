package com.zennero.base.model.event;

/**
 * 回到首页时发出，打开着的对话框收到后关闭
 */
public class EventMarker {
}
