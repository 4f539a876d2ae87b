// Stand-in for com.alibaba.wireless.security.jaq.avmp.IJAQAVMPSignComponent (Alibaba JAQ security
// SDK): not served by Maven Central.
package com.alibaba.wireless.security.jaq.avmp;

import com.alibaba.wireless.security.jaq.JAQException;

public interface IJAQAVMPSignComponent {

    boolean initialize() throws JAQException;

    byte[] avmpSign(int signType, byte[] input) throws JAQException;
}
