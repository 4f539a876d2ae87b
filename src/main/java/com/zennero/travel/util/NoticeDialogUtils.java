package com.zennero.travel.util;


public class NoticeDialogUtils {
}
