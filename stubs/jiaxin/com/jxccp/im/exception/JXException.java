// Stand-in for com.jxccp.im.exception.JXException (JiaXin customer-service chat SDK): not served by
// Maven Central.
package com.jxccp.im.exception;

public class JXException extends Exception {

    public JXException(String message) {
        super(message);
    }
}
