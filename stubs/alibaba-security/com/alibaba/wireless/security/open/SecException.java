// Stand-in for com.alibaba.wireless.security.open.SecException (Alibaba security guard SDK): not
// served by Maven Central.
package com.alibaba.wireless.security.open;

public class SecException extends Exception {

    public SecException(String message) {
        super(message);
    }
}
