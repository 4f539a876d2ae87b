package com.zennero.travel.api;

public class RequestFactory {
}
