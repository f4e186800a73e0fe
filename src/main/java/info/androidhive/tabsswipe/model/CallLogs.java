package info.androidhive.tabsswipe.model;

import android.graphics.Bitmap;

/**
 * One row of the recent-calls list, as built by SMUtility.getCallLogs. date holds the text shown,
 * such as "3 minutes ago." An ad placeholder row carries addImg and ClickURL instead.
 */
public class CallLogs {
	private String number;
	private String name;
	private String callType;
	private String color;
	private String date;
	public Bitmap addImg;
	public String ClickURL;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCallType() {
		return callType;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
