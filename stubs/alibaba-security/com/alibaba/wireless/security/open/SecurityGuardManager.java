// Stand-in for com.alibaba.wireless.security.open.SecurityGuardManager (Alibaba security guard
// SDK): not served by Maven Central. Its sign component signs nothing: the signature is empty.
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.avmp.IJAQAVMPSignComponent;

/**
 * In this stub, getInterface serves only the sign component, whose initialize always answers true;
 * asking for any other type throws SecException.
 */
public class SecurityGuardManager {

    private static final SecurityGuardManager INSTANCE = new SecurityGuardManager();

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        return INSTANCE;
    }

    public <T> T getInterface(Class<T> type) throws SecException {
        if (type != IJAQAVMPSignComponent.class) {
            throw new SecException("no component " + type.getName());
        }
        return type.cast(new IJAQAVMPSignComponent() {
            @Override
            public boolean initialize() throws JAQException {
                return true;
            }

            @Override
            public byte[] avmpSign(int signType, byte[] input) throws JAQException {
                return new byte[0];
            }
        });
    }
}
