package info.androidhive.tabsswipe.model;

import android.graphics.Bitmap;

/**
 * One phone-book contact as read by MainActivity.readContacts and stored in the user table. An ad
 * placeholder row carries addImg and ClickURL instead of a number.
 */
public class Contact {
	private String contactId;
	private String name;
	private String number;
	private String email;
	private Bitmap profilePic;
	private int totalCount;
	private String bgColor;
	public Bitmap addImg;
	public String ClickURL;

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setProfilePic(Bitmap profilePic) {
		this.profilePic = profilePic;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
}
