/*
 * Holds two integers and a URL string with getters and setters; unset ints read as 0 and price_url
 * as null.
 */
package com.jp.mt.ui.template.bean;

public class MarkupInfo {
	private int markup;
	private int max;
	private String price_url;
	public int getMarkup() {
		return markup;
	}

	public int getMax() {
		return max;
	}

	public String getPrice_url() {
		return price_url;
	}

	public void setMarkup(int markup) {
		this.markup = markup;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setPrice_url(String price_url) {
		this.price_url = price_url;
	}
}
