package com.aldabex.mobile.fortersdk.network;

/**
 * 一次请求的应答
 */
public class ApiResponse {
}
