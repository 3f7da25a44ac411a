/*
 * Prints the temperature of the current scan, taken from the current data file, as one fixed-width
 * column with six decimals.
 */
package com.weldenex.channel;

import java.io.IOException;
import java.util.Locale;

public class Temperature extends Channel {

	// Constructor for Temperature
	public Temperature()
	{
		super("Temperature","(deg C)");
	}

    // print the temperature of the current scan
    @Override
	public void printEU(Locale l) throws IOException
    {
    	String myformatstring = null;
		// The name "Temperature" has 11 characters, so the 12-wide format is used and matches the
		// header width.
		if (ChannelName.length() > 12){
			myformatstring = "%1$" + ChannelName.length() + "." + 6 + "f";
		} else {
			myformatstring = "%1$12.6f";
		}
    	String myprintstring = String.format(l, myformatstring, currentDatFile.T);
    	printColumn(myprintstring);
    }

}
