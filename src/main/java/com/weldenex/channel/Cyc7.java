package com.weldenex.channel;

import java.io.IOException;
import java.util.Locale;

public class Cyc7 extends Channel {

	// Constructor for Cyc7
	public Cyc7()
	{
		super("Cyclops 7","(??)");
	}

    // set the unit of measure of the channel
    public void setUnit(String unitofmeasure){
    	// Replaces the placeholder "(??)" unit given in the constructor; call before the unit row
    	// is printed or the header shows the placeholder.
    	this.Unit = "(" + unitofmeasure + ")";
    }
    
    // print the Cyclops 7 value of the current scan
    @Override
	public void printEU(Locale l) throws IOException
    {
    	String myformatstring = null;
		// Width is the channel name length when over 12, else 12, with 6 decimals, so values align
		// under the header columns.
		if (ChannelName.length() > 12){
			myformatstring = "%1$" + ChannelName.length() + "." + 6 + "f";
		} else {
			myformatstring = "%1$12.6f";
		}
    	String myprintstring = String.format(l, myformatstring, currentDatFile.Cyc7);
    	printColumn(myprintstring);
    }

}
