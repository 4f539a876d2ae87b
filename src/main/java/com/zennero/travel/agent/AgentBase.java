/*
 * Base for request agents: requests are tagged with the agent so they can be cancelled together,
 * and release() also clears enabled so subclasses that check it send nothing afterwards.
 */
package com.zennero.travel.agent;

import com.zennero.base.network.request.RequestManager;

public class AgentBase {
    protected boolean enabled = true;

    public void release() {
        unregister();
        this.enabled = false;
    }

    public void unregister() {
        RequestManager.cancelRequests(this);
    }
}
