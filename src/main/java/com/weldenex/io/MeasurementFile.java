package com.weldenex.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MeasurementFile {

	/**
	 * length is the file size in bytes; 0 means no reader was opened and no header fields were
	 * set.
	 */
	public long scanTime, CFsensorSN, length;
	public double Battery, T, Sensor;
	public int NScan;
	public String revisionLine, captionLine;
	public String CFsensorLine,sensorSN,unit;
	
	private BufferedReader measurementFileReader;
	
	public MeasurementFile(String pathname, String filename) throws IOException {
		measurementFileReader=null;
		File measurementFile=new File(pathname+File.separatorChar+filename);
		length=measurementFile.length();
		if (length==0) return;	// ignore zero-length files !!!
		measurementFileReader=new BufferedReader(new FileReader(pathname+File.separatorChar+filename));
		sensorSN=measurementFileReader.readLine();
		revisionLine=measurementFileReader.readLine();
		// The revision line must be at least 36 characters long, or substring throws.
		CFsensorLine=revisionLine.substring(36);
		captionLine=measurementFileReader.readLine();
		System.out.println(CFsensorLine);
		// The unit is whatever remains after the fixed caption prefix, trimmed.
		unit=captionLine.replace("Time (sec),  Bat (Volts),  T (deg C), Sensor ", "");
		unit=unit.trim();
	}
	
	/**
	 * Returns -1 at end of file, or at once for a zero-length file, and 0 after a scan; a line
	 * with fewer than four comma-separated fields throws.
	 */
	public int readScan() throws IOException, NumberFormatException {
		if (measurementFileReader==null) return -1;	// zero-length file has no scans
		String myscan=measurementFileReader.readLine();
		if (myscan==null) return -1;	// end of file has been reached
		String [] lineElements=myscan.split(",");
		scanTime=Long.parseLong(lineElements[0]);
		Battery=Double.parseDouble(lineElements[1]);
		T=Double.parseDouble(lineElements[2]);
		Sensor=Double.parseDouble(lineElements[3]);
		return 0;
	}

	public void close() throws IOException {
		if (measurementFileReader!=null) measurementFileReader.close();
	}
	
}
