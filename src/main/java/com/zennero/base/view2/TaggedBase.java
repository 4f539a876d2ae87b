package com.zennero.base.view2;

/**
 * Presenter 的基类，自身作为请求的 tag
 */
public abstract class TaggedBase {
}
