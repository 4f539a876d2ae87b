/*
 * A single-method contract that lets code push a BaseFragment onto its host.
 */
package com.zennero.base.ui;

/**
 * 能在自身上叠加页面的宿主
 */
public interface FragmentHost {
    void addFragment(BaseFragment fragment);
}
