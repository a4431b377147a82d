/*
 * Holds two mutable values, an int and a String, behind plain getters and setters with no
 * validation.
 */
package com.selralio.aarthi.domain;

public class SaveState {
	private int btnWhich;
	/**
	 * Kept as a String rather than a boolean, and it stays null until set.
	 */
	private String isPlayAllTapped;

	public int getBtnWhich() {
		return btnWhich;
	}

	public void setBtnWhich(int btnWhich) {
		this.btnWhich = btnWhich;
	}

	public String getIsPlayAllTapped() {
		return isPlayAllTapped;
	}

	public void setIsPlayAllTapped(String isPlayAllTapped) {
		this.isPlayAllTapped = isPlayAllTapped;
	}

}
