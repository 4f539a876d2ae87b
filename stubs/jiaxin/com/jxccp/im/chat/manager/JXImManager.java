// Stand-in for com.jxccp.im.chat.manager.JXImManager (JiaXin customer-service chat SDK): not served
// by Maven Central. No chat server is reached: there are no workgroups and no sessions.
package com.jxccp.im.chat.manager;

import android.content.Context;

import com.jxccp.im.chat.mcs.entity.JXWorkgroup;
import com.jxccp.im.exception.JXException;

import java.util.ArrayList;
import java.util.List;

/**
 * Both levels hand out one shared instance: the set-up calls do nothing, and the queries give
 * null, new empty lists or false.
 */
public class JXImManager {

    private static final JXImManager INSTANCE = new JXImManager();

    public static JXImManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public static class McsUser {

        private static final McsUser INSTANCE = new McsUser();

        public static McsUser getInstance() {
            return INSTANCE;
        }

        public JXWorkgroup isNeedRequest() {
            return null;
        }

        public List<JXWorkgroup> getCustomerServices() throws JXException {
            return new ArrayList<>();
        }

        public List<String> getQuickQuestions() {
            return new ArrayList<>();
        }

        public boolean isVisitorSatisfyOpen() {
            return false;
        }

        public void closeSession(String workgroupName) throws JXException {
        }
    }
}
