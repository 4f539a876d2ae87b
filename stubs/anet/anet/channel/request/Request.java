// Stand-in for anet.channel.request.Request (Alibaba ANet network library): not served by Maven
// Central.
package anet.channel.request;

import java.util.HashMap;
import java.util.Map;

public class Request {

    private String seq;
    private final Map<String, String> headers = new HashMap<>();

    public String getSeq() {
        return seq;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
