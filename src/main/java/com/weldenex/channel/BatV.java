package com.weldenex.channel;

import java.io.IOException;
import java.util.Locale;

public class BatV extends Channel {

	// Constructor for BatV
	public BatV()
	{
		super("Battery Voltage","(Volt)");
	}

    // print the battery voltage of the current scan
    @Override
	public void printEU(Locale l) throws IOException
    {
    	String myformatstring = null;
		// Column width follows the channel name so data lines up under headers: names up to 12
		// chars get width 12, longer names get their own length, always 6 decimals.
		if (ChannelName.length() > 12){
			myformatstring = "%1$" + ChannelName.length() + "." + 6 + "f";
		} else {
			myformatstring = "%1$12.6f";
		}
    	String myprintstring = String.format(l, myformatstring, currentDatFile.BatV);
    	printColumn(myprintstring);
    }

}
