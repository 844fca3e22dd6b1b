/*
 * String helpers that trim trailing zeros from a decimal string and stamp the current hour.
 */
package com.mivivo.pay.mobile.mlongsecservice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StringUtil {

	/**
	 * 去掉小数部分末尾的0, 如 "12.50" 变为 "12.5", "12.00" 变为 "12"; 没有小数点时原样返回
	 */
	public static String removeTrailingZeros(String number) {
		if (number.indexOf('.') < 0) {
			return number;
		}
		// "12.00" becomes "12." and then "12". The early return keeps an integer such as "100"
		// from losing its zeros.
		return number.replaceAll("0+$", "").replaceAll("\\.$", "");
	}

	/**
	 * 当前小时, 格式yyyyMMddHH
	 */
	public static String getCurrentHour() {
		return new SimpleDateFormat("yyyyMMddHH").format(new Date());
	}
}
