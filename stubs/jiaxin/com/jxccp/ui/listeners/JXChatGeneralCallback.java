// Stand-in for com.jxccp.ui.listeners.JXChatGeneralCallback (JiaXin customer-service chat SDK): not
// served by Maven Central.
package com.jxccp.ui.listeners;

public interface JXChatGeneralCallback {

    void onChatSession(boolean status);

    void onFunctionItemClick(int position, int imageSrc);
}
