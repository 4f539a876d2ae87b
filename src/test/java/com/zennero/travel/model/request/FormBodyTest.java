/*
 * Checks toWWWStr on two request bodies: fields come out as name=value joined by &, values are
 * URL-encoded ("+" as %2B, a space as +, & as %26, @ as %40, = as %3D), and an unset field gives
 * an empty value.
 */
package com.zennero.travel.model.request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * 表单格式（x-www-form-urlencoded）的请求体
 */
@RunWith(RobolectricTestRunner.class)
public class FormBodyTest {

    @Test
    public void valuesAreUrlEncodedAndNullIsEmpty() {
        VerifyPhoneCode phone = new VerifyPhoneCode();
        phone.setAreaCode("+86");
        phone.setMobile("138 0000");
        assertEquals("areaCode=%2B86&mobile=138+0000&code=", phone.toWWWStr());

        SetPwForEmail email = new SetPwForEmail();
        email.setEmail("a&b@example.com");
        email.setPassword("p=1");
        email.setCode("123456");
        assertEquals("email=a%26b%40example.com&password=p%3D1&code=123456", email.toWWWStr());
    }
}
