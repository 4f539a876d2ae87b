// Stand-in for cn.udesk.config.UdeskConfig (Udesk customer-service chat SDK): not served by Maven
// Central.
package cn.udesk.config;

public class UdeskConfig {

    public final String firstMessage;

    private UdeskConfig(Builder builder) {
        this.firstMessage = builder.firstMessage;
    }

    public static class Builder {
        private String firstMessage;

        public Builder setFirstMessage(String firstMessage) {
            this.firstMessage = firstMessage;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
