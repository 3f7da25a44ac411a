package com.weldenex.channel;

import java.io.IOException;
import java.util.Locale;

public class Gain extends Channel {

	// Constructor for Gain
	public Gain()
	{
		super("Gain","(V/V)");
	}

    // print the sensor gain of the current scan
    @Override
	public void printEU(Locale l) throws IOException
    {
    	String myformatstring = null;
		// Gain is formatted as an integer with %d, so the value must be an integral type or
		// String.format throws; width rule matches the other channels.
		if (ChannelName.length() > 12){
			myformatstring = "%1$" + ChannelName.length() + "d";
		} else {
			myformatstring = "%1$12d";
		}
    	String myprintstring = String.format(l, myformatstring, currentDatFile.Gain);
    	printColumn(myprintstring);
    }

}
