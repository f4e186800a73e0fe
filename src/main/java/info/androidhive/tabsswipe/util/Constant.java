/*
 * Holds app-wide static data: a colour palette, the dial pad labels, call-log lists and a
 * contacts-loaded flag.
 */
package info.androidhive.tabsswipe.util;

import info.androidhive.tabsswipe.model.CallLogs;

import java.util.ArrayList;
import java.util.List;

public class Constant {

	/**
	 * SMUtility.getRandomColor reads only indexes 1 to 30 of these 35 entries.
	 */
	public static String colorCode[] = new String[] { "#35c6ab", "#00a185",
			"#1ecd6e", "#1ab05d", "#2b97de", "#247eba", "#9c55b8", "#903faf",
			"#f2c500", "#f59d00", "#f49c00", "#e87f03", "#d65400", "#ea4b35",
			"#c13725", "#ffb61c", "#ffd060", "#ff5f5f", "#ff7979", "#b6db49",
			"#92c500", "#cf9fe7", "#ddbcee", "#a8dff4", "#33b5e5", "#475577",
			"#28324e", "#fba026", "#f37934", "#1abc9c", "#00299b", "#1e8cdf",
			"#133392", "#2e7ecc", "#0b8fdd",

	};

	public static String[] dailerPadKeyword1 = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "*", "0", "#" };

	/**
	 * Matches dailerPadKeyword1 by index: key "2" pairs with "ABC".
	 */
	public static String[] dailerPadKeyword2 = { ",..", "ABC", "DEF", "GHI",
			"JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "+", "" };
	
	public static List<CallLogs> Today_call_List = new ArrayList<CallLogs>();
	public static List<CallLogs> Yestrday_call_List = new ArrayList<CallLogs>();
	public static List<CallLogs> AllTime_call_List = new ArrayList<CallLogs>();
	
	/**
	 * SMUtility.getAllCallLogs sets this once it has stored the last staged contact.
	 */
	public static boolean isContactLoad=false;

	

}
