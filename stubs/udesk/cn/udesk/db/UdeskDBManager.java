// Stand-in for cn.udesk.db.UdeskDBManager (Udesk customer-service chat SDK): not served by Maven
// Central. Holds no messages.
package cn.udesk.db;

public class UdeskDBManager {

    private static final UdeskDBManager INSTANCE = new UdeskDBManager();

    public static UdeskDBManager getInstance() {
        return INSTANCE;
    }

    public boolean updateMsgHasRead(String msgId) {
        return false;
    }
}
