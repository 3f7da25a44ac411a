package com.weldenex.channel;

import com.weldenex.io.CatFile;
import com.weldenex.io.DatFile;
import com.weldenex.io.MeasurementFile;

import java.io.IOException;
import java.util.Locale;

/**
 * Base of one output column. Before any print call, currentCatFile must be set, and whichever scan
 * source the subclass reads must be set too; printColumn uses currentCatFile without a null check.
 */
public abstract class Channel {

	public String ChannelName;
	public String Unit;
	// The file of the current scan (set by the concatenator) and the file written to
	public DatFile currentDatFile = null;
	public MeasurementFile currentMeasurementFile = null;
	public CatFile currentCatFile = null;

	// Constructor for Channel
	public Channel(String name, String unit)
	{
		ChannelName = name;
		Unit = unit;
	}

    // print the value of the current scan
	public abstract void printEU(Locale l) throws IOException;

    // print one column followed by the comma that separates the columns
	public void printColumn(String column) throws IOException
	{
		currentCatFile.print(column + ",");
	}

    // print the channel name as a column, as wide as the values (12, or the name's length)
	public void printChannelName() throws IOException
	{
		// Width is at least 12, or the name's length if longer. "Temperature" (11 characters) is
		// right-aligned in 12.
		printColumn(String.format("%1$" + Math.max(12, ChannelName.length()) + "s", ChannelName));
	}

    // print the unit of measure as a column under the channel name
	public void printChannelUnit() throws IOException
	{
		// Padded to the name's width, not the unit's, so the unit lines up under the name.
		printColumn(String.format("%1$" + Math.max(12, ChannelName.length()) + "s", Unit));
	}

}
