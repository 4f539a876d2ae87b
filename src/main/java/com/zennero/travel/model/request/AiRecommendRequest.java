/*
 * Request carrying a session string and a result string. The two-argument constructor sets both,
 * and the empty constructor leaves both null.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class AiRecommendRequest extends RequestModel {
    private String session;
    private String result;

    public AiRecommendRequest(String session, String result) {
        this.session = session;
        this.result = result;
    }

    public AiRecommendRequest() {
    }
}
