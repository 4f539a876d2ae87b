// Stand-in for udesk.core.model.MessageInfo (Udesk customer-service chat SDK): not served by Maven
// Central.
package udesk.core.model;

public class MessageInfo {

    private String msgId;
    private String msgContent;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
