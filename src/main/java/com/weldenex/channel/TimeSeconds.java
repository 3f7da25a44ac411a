package com.weldenex.channel;

import java.io.IOException;
import java.util.Locale;

public class TimeSeconds extends Channel {

	// Constructor for TimeSeconds
	public TimeSeconds()
	{
		super("Time","(sec)");
	}

    // print the unix time of the current scan in whole seconds
    @Override
	public void printEU(Locale l) throws IOException
    {
    	String myformatstring = null;
		// Width follows printChannelName. "Time" gives 12, so 1400000000 prints with two leading
		// spaces.
		if (ChannelName.length() > 12){
			myformatstring = "%1$" + ChannelName.length() + "d";
		} else {
			myformatstring = "%1$12d";
		}
    	String myprintstring = String.format(l, myformatstring, currentDatFile.scanTime);
    	printColumn(myprintstring);
    }

}
