package com.weldenex.channel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeAsDate extends Channel {

	TimeZone myzone;

	// Constructor for TimeAsDate, the time of the scan in the local time zone
	public TimeAsDate()
	{
		this("Local Date and Time", TimeZone.getDefault());
	}

	/**
	 * Lets subclasses choose the column name and the zone while keeping the date format.
	 */
	protected TimeAsDate(String name, TimeZone zone)
	{
		super(name,"(yyyy-MM-dd HH:mm:ss)");
		myzone = zone;
	}

    // print the date and time of the current scan
    @Override
	public void printEU(Locale l) throws IOException
    {
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", l);
    	formatter.setTimeZone(myzone);
    	// scanTime is in seconds and Date takes milliseconds. Multiplying by 1000L keeps the
    	// product in long.
    	printColumn(formatter.format(new Date(currentDatFile.scanTime * 1000L)));
    }

}
