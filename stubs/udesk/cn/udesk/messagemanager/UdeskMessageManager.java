// Stand-in for cn.udesk.messagemanager.UdeskMessageManager (Udesk customer-service chat SDK): not
// served by Maven Central. No message ever arrives.
package cn.udesk.messagemanager;

public class UdeskMessageManager {

    public interface UdeskMsgCallBack {
        void onUdeskMsgReceived();
    }

    private static final UdeskMessageManager INSTANCE = new UdeskMessageManager();

    private UdeskMsgCallBack msgCallBack;

    public static UdeskMessageManager getInstance() {
        return INSTANCE;
    }

    public void setMsgCallBack(UdeskMsgCallBack callBack) {
        this.msgCallBack = callBack;
    }
}
