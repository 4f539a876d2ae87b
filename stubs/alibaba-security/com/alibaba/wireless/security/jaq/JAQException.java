// Stand-in for com.alibaba.wireless.security.jaq.JAQException (Alibaba JAQ security SDK): not
// served by Maven Central.
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {

    public JAQException(String message) {
        super(message);
    }
}
