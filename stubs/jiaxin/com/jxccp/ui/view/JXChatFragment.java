// Stand-in for com.jxccp.ui.view.JXChatFragment (JiaXin customer-service chat SDK): not served by
// Maven Central. An empty chat screen.
package com.jxccp.ui.view;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.jxccp.ui.listeners.JXChatGeneralCallback;

import java.io.File;
import java.util.List;

public class JXChatFragment extends Fragment {

    public boolean isChatWithRobot;
    public File cameraPhoto;
    private ProgressDialog progress;
    private JXChatGeneralCallback callback;

    public void setProgress(ProgressDialog progress) {
        this.progress = progress;
    }

    /**
     * Stored only; this stub never calls it, where the SDK reports session and panel events.
     */
    public void setJXChatGeneralCallback(JXChatGeneralCallback callback) {
        this.callback = callback;
    }

    public void configFunctionPanel(List<Integer> images, List<String> names) {
    }

    public void showEvaluateWindow(String sessionId, boolean closeAfter) {
    }

    public void showQuickQuestionWindows() {
    }

    protected void OnCloseSessionClick() {
        closeSession();
    }

    protected void closeSession() {
    }
}
