package com.weldenex.channel;

import java.util.TimeZone;

public class TimeAsUTCDate extends TimeAsDate {

	// Constructor for TimeAsUTCDate, the time of the scan in UTC
	public TimeAsUTCDate()
	{
		// Same columns as the local time, but the zone is fixed to UTC instead of the default.
		super("UTC Date and Time", TimeZone.getTimeZone("UTC"));
	}

}
