package com.eldero.android.product.config;

/**
 * The app's settings.
 */
public class AppConfig {

	/** Items in one page of a list. */
	public static int PAGE_SIZE = 10;
	/** Login screen: 0 name and password, 1 phone and password, 2 social account. */
	public static int LOGIN_TYPE = 0;
	public static boolean SHOW_COMMENT = true;
	public static boolean SHOW_SHARE = true;
	public static boolean SHARE_ENABLED = true;
	/** Message code of a failed request. */
	public static int MSG_ERROR = -1;
	public static int REQUEST_FAIL = -2;
	/** Font sizes written into detail pages. */
	public static String FONT_SIZE_LARGE = "20px";
	public static String FONT_SIZE_MEDIUM = "17px";
	public static String FONT_SIZE_SMALL = "14px";
	public static String fontSize = "16px";
	public static String lineHeight = "1.5";
	/** The leader mailbox's system id. */
	public static String sysId = "1";

	/** Address of the app's server, ending in "/"; the system property zhjh.server overrides it. */
	public static String serverUrl() {
		return System.getProperty("zhjh.server", "http://127.0.0.1:8686/");
	}
}
