package com.fw.gps.aikashenghuo.bean;

/** One row of the server's time-zone list: the text shown and the value sent back. */
public class TimeZone {
	private final String name;
	private final String value;

	/**
	 * Both values are fixed here and never change afterwards.
	 */
	public TimeZone(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
