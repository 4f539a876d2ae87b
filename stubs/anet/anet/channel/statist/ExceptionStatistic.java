// Stand-in for anet.channel.statist.ExceptionStatistic (Alibaba ANet network library): not served
// by Maven Central.
package anet.channel.statist;

public class ExceptionStatistic {
    public int resultCode;
    public String errorMsg;
    public Object requestStatistic;
    public Throwable exception;

    public ExceptionStatistic(int resultCode, String errorMsg, Object requestStatistic, Throwable exception) {
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
        this.requestStatistic = requestStatistic;
        this.exception = exception;
    }
}
