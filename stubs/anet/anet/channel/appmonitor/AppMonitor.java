// Stand-in for anet.channel.appmonitor.AppMonitor (Alibaba ANet network library): not served by
// Maven Central. Records nothing.
package anet.channel.appmonitor;

public class AppMonitor {

    private static final AppMonitor INSTANCE = new AppMonitor();

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public void commitStat(Object statistic) {
    }
}
