/*
 * Persists the login user, role, privacy value, car number, QR code, latest cost image and a
 * waybill record as strings in the app's private SharedPreferences. The login phone is kept in a
 * second, separate preferences file. Every setter writes through commit(), so the value is on disk
 * before the call returns. Every plain getter returns "" when nothing was stored. The waybill
 * record is stored as JSON and turned back into a one-entry map when read.
 */
package com.melsaza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsaza.app.ItmsApp;
import com.melsaza.bean.WayBillBean;

import java.util.HashMap;
import java.util.Map;

public class SpUserUtil {

	/**
	 * Name of the main preferences file; every key here except LOGIN_PHONE is stored in it.
	 */
	private static final String PARKING = "PARKING_SP_USER";
	public static final String LOGIN_USER = "login_user";
	private static final String LOGIN_PHONE = "login_phone";
	private static final String ROLE = "role";
	private static final String PRIVACY = "privacy";
	private static final String CAR_NO = "car_no";
	private static final String QR_CODE = "qr_code";
	private static final String COST_IMAGE = "cost_image";
	/**
	 * Name of the second file, which holds only LOGIN_PHONE, so clearUser() leaves the phone
	 * untouched.
	 */
	private static final String LOGIN_PHONE_SP = "login_phone_sp";
	private static final String WAY_BILL_MAP = "way_bill_map";

	/**
	 * Looks the file up through the application instance, so callers need no Context of their own.
	 */
	public static SharedPreferences getSp() {
		return ItmsApp.getInstance().getSharedPreferences(PARKING,
				Context.MODE_PRIVATE);
	}

	public static SharedPreferences getLoginPhoneSp() {
		return ItmsApp.getInstance().getSharedPreferences(LOGIN_PHONE_SP,
				Context.MODE_PRIVATE);
	}

	public static void setLoginUser(String signid) {
		getSp().edit().putString(LOGIN_USER, signid).commit();
	}

	public static void setRole(String role) {
		getSp().edit().putString(ROLE, role).commit();
	}

	public static String getRole() {
		return getSp().getString(ROLE, "");
	}

	public static void setPrivacy(String privacy) {
		getSp().edit().putString(PRIVACY, privacy).commit();
	}

	public static String getPrivacy() {
		return getSp().getString(PRIVACY, "");
	}

	public static String getLoginUser() {
		return getSp().getString(LOGIN_USER, "");
	}

	public static void setLoginPhone(String phone) {
		getLoginPhoneSp().edit().putString(LOGIN_PHONE, phone).commit();
	}

	public static String getLoginPhone() {
		return getLoginPhoneSp().getString(LOGIN_PHONE, "");
	}

	/**
	 * 设置车牌号
	 */

	public static void setCarNo(String carNo) {
		getSp().edit().putString(CAR_NO, carNo).commit();
	}

	/**
	 * 获取车牌号
	 */
	public static String getCarNo() {
		return getSp().getString(CAR_NO, "");
	}

	/**
	 * 设置车辆二维码
	 */

	public static void setQrCode(String carNo) {
		getSp().edit().putString(QR_CODE, carNo).commit();
	}

	/**
	 * 获取车辆二维码
	 */
	public static String getQrCode() {
		return getSp().getString(QR_CODE, "");
	}

	/**
	 * 设置最新一条费用图片
	 */
	public static void setCostImage(String carNo) {
		getSp().edit().putString(COST_IMAGE, carNo).commit();
	}

	/**
	 * 获取当前最新一条费用图片
	 */
	public static String getCostImage() {
		return getSp().getString(COST_IMAGE, "");
	}

	/**
	 * 设置运单与费用
	 */
	public static void setWayBillMap(String costAndWayBill) {
		// Expects a JSON string that GsonUtils can map onto WayBillBean; the string is stored
		// unchanged and parsed only on read.
		getSp().edit().putString(WAY_BILL_MAP, costAndWayBill).commit();
	}

	/**
	 * 获取运单与费用
	 */
	public static Map<String, String> getWayBillMap() {
		Map<String, String> map = new HashMap<>();
		String json = getSp().getString(WAY_BILL_MAP, "");
		// Returns null rather than an empty map when nothing is stored, so callers must check for
		// null. Otherwise the map has exactly one entry, mapping the waybill id to the cost id of
		// the single stored bean.
		if (TextUtils.isEmpty(json)) {
			return null;
        } else {
			WayBillBean wayBillBean = GsonUtils.json2Bean(json, WayBillBean.class);
			map.put(wayBillBean.getWaybill_id(), wayBillBean.getWaybill_costid());
			return map;
        }
	}

	/**
	 * 清空用户
	 */
	public static void clearUser() {
		// Removes every key in the main file at once, including CAR_NO, QR_CODE and WAY_BILL_MAP;
		// the login-phone file is separate and survives.
		getSp().edit().clear().commit();
	}
}
