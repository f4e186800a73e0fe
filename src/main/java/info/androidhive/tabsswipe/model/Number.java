/*
 * Holds one phone number with the number of call-log entries counted for it.
 */
package info.androidhive.tabsswipe.model;

public class Number {
	private String num;
	private int totalDail;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public int getTotalDail() {
		return totalDail;
	}

	public void setTotalDail(int totalDail) {
		this.totalDail = totalDail;
	}
}
