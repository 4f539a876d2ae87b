package com.zennero.travel.ui.fragment;

/**
 * Implemented by the host Activity so that a child Fragment is able to set itself as the
 * currently selected Fragment.
 */
public interface BackHandledInterface {

    /**
     * Called by a child Fragment, passing itself, to become the selected one.
     */
    public void setSelectedFragment(com.zennero.travel.ui.fragment.BaseFragment baseFragment);

}
