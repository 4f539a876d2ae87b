/*
 * Shared constants for the secure module: sign states, flow type tags, a server base address,
 * Intent extra keys, status codes, step and type numbers, and signcode action names. Interface
 * fields are implicitly public static final. Every field except the last five is a compile-time
 * constant.
 */
package com.zenbevio.secure.util;

public interface SecureConstants {

    int STATE_SIGN_NEW = 1;
    int STATE_SIGN_BOUND = 2;
    int STATE_SIGN_PENDING = 3;
    int STATE_SIGN_DONE = 4;

    public static final String NOCARD_PAY_TYPE = "nocard_pay";
    public static final String FIND_SIGNS_TYPE = "find_signs";
    public static final String FIND_PAYPASSWD_TYPE = "find_paypasswd";

    String EMPTY_STRING_A = "";
    String SERVER_BASE_URL = "http://203.0.113.13:8080/secure_server/";
    String EMPTY_STRING_B = "";
    /**
     * Keys for Intent extras. AgreementLauncher puts the agreement URL under EXTRA_SERVER_API_URL
     * and the proxy name under EXTRA_ACTIVITY_PROXY.
     */
    String EXTRA_SERVER_API_URL = "server_api_url";
    String EXTRA_ACTIVITY_PROXY = "activity_proxy";
    String EXTRA_ID_NO = "intent_id_no";
    String EXTRA_BANK_ITEM_KEY = "EXTRA_KEY_BANK_ITEM";
    String EXTRA_SIGN_CARD = "intent_sign_card";
    /**
     * Status codes are strings, not ints, so they must be compared with equals rather than ==.
     */
    String STATUS_SUCCESS_CODE = "0";
    String STATUS_FAIL_CODE = "1";
    String STATUS_PENDING_CODE = "2";
    String STATUS_CANCEL_CODE = "3";
    String STATUS_TIMEOUT_CODE = "4";
    String STATUS_RETRY_CODE = "3";
    String PROTOCOL_VERSION = "2.5.0";
    boolean DEBUG_MODE = false;
    String SDK_VERSION = "1.0";
    String SIGN_TYPE_ONE = "1";
    String SIGN_TYPE_TEN = "10";
    String SIGN_TYPE_THIRTY_TWO = "32";
    String CODE_ZERO = "0";
    String CODE_ONE = "1";
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    String STEP_ONE = "1";
    String STEP_TWO = "2";
    String STEP_THREE = "3";
    String STEP_FOUR = "4";
    String STEP_FIVE = "5";
    String STEP_SIX = "6";
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
    int TYPE_FIVE = 5;
    String EXTRA_SIGNCODE_ACTION = "SIGNCODE_EXTRA_ACTION";
    String ACTION_SET = "SET";
    String ACTION_VERIFY = "VERIFY";
    String ACTION_FOUND = "FOUND";
    String EXTRA_SIGNCODE_SELECT_CARD = "SIGNCODE_SELECT_CARD";
    String EMPTY_STRING_C = "";

    /**
     * These fields are computed when the interface is initialized, which runs Base64Codec.decode.
     * Reading one of the compile-time constants above does not trigger that initialization.
     */
    String ENCODED_LABEL_I = new String(Base64Codec.decode(""));
    String ENCODED_LABEL_L = new String(Base64Codec.decode(""));
    String ENCODED_LABEL_M = new String(Base64Codec.decode(""));
    String ENCODED_LABEL_N = new String(Base64Codec.decode(""));
    String ENCODED_LABEL_O = new String(Base64Codec.decode(""));
}
