/*
 * Gathers the measurement text files in a folder and merges them into three time series: battery,
 * temperature and sensor output. Each file is read through MeasurementFile, in sorted name order,
 * with every scan keyed by its second. The first file of nonzero length sets the sensor serial,
 * and files from other serials are skipped. Progress goes to a Swing progress bar and is reset to
 * 0 at the end. SN, SSN and the series keep their contents across calls.
 */
package com.weldenex.control;

import com.weldenex.io.MeasurementFile;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;

public class Concatenate {

	public TimeSeries battery = new TimeSeries("Battery");
	public TimeSeries temperature = new TimeSeries("Temperature");
	public TimeSeries sensorOutputSeries = new TimeSeries("Sensor Output");
	public String SN=null;
	public String SSN=null;
	private final String measurementsPath;
	private final JProgressBar mpb;
	
	public Concatenate(JProgressBar mpb, String measurementsPath) {
		this.measurementsPath=measurementsPath;
		this.mpb=mpb;
	}

	public void Concatenate() throws IOException, NumberFormatException {
		
		MeasurementFile measurementFile=null;
		int index, measurementFileCount;
		File measurementsFolder=new File(this.measurementsPath);
		String [] measurementFilesAndMaybeOthers=measurementsFolder.list();
		
		// list() returns null when the path is not a readable directory, while an empty directory
		// gives an empty array that the count check below catches.
		if (measurementFilesAndMaybeOthers==null) {
			throw new IOException("Folder is empty");
		}
		// Initialize string array of measurement file names
		measurementFileCount=0;
		// The first pass only counts matches so the name array can be sized exactly before the
		// second pass fills it.
		for (index=0; index<measurementFilesAndMaybeOthers.length; index++) {
			if (isMeasurementFile(measurementFilesAndMaybeOthers[index])) {
				measurementFileCount++;
			}
		}
		if (measurementFileCount==0) {
			throw new IOException("No C-FLUOR Logger .TXT files found");
		}
		String [] measurementFileNames=new String [measurementFileCount];
		measurementFileCount=0;
		for (index=0; index<measurementFilesAndMaybeOthers.length; index++) {
			if (isMeasurementFile(measurementFilesAndMaybeOthers[index])) {
				measurementFileNames[measurementFileCount]=measurementFilesAndMaybeOthers[index];
				measurementFileCount++;
			}
		}
		measurementFilesAndMaybeOthers=null;
		// Sort file names
		Arrays.sort(measurementFileNames);

		// Load Sensor, Temperature, and Battery series
		for (int fileindex=0; fileindex<measurementFileNames.length; fileindex++) {
			try {
				// With four files the bar shows 0, 25, 50 and 75 before each file, never 100.
				updateProgress((int)(100.*fileindex/measurementFileNames.length));
				System.out.println("processing file: " + measurementFileNames[fileindex]);
				measurementFile=new MeasurementFile(this.measurementsPath, measurementFileNames[fileindex]);
				// Zero-length files have no open reader and no scans.
				if (measurementFile.length==0) continue;	// ignore zero-length files !!!
				if (SN==null) {
					SN=measurementFile.sensorSN;
					sensorOutputSeries.setDescription("Sensor Output "+measurementFile.unit);
				}
				// A file whose serial differs from the first one's is closed unread.
				if ( SN.contentEquals(measurementFile.sensorSN)) {
					while (measurementFile.readScan()!=-1) {
						// scanTime is in seconds, so it is scaled to milliseconds; addOrUpdate
						// lets a later scan in the same second overwrite an earlier one.
						Second mysecond=new Second(new Date(measurementFile.scanTime*1000L));
						battery.addOrUpdate(mysecond, measurementFile.Battery);
						temperature.addOrUpdate(mysecond,measurementFile.T);
						sensorOutputSeries.addOrUpdate(mysecond, measurementFile.Sensor);
						// SSN ends as the sensor line of the last file that yielded a scan.
						SSN = measurementFile.CFsensorLine;
					}
					measurementFile.close();
				} else {
					System.out.println("Incorrect sensor: "+SN);
					measurementFile.close();
				}
			} catch (IOException e) {
				// Rethrowing adds the failing file name to the message.
				throw new IOException("File: "+measurementFileNames[fileindex]+"\n"+e);
			} catch (NumberFormatException n) {
				throw new NumberFormatException("File: "+measurementFileNames[fileindex]+"\n"+n);
			}
		}
		updateProgress(0);
	}

	private void updateProgress(final int value) {
		Runnable dorun = new Runnable() {
			public void run() {
				mpb.setValue(value);
			}
		};
		try {
			SwingUtilities.invokeLater(dorun);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Matching is case-sensitive: the name must be longer than 17 characters, have '-' at indexes
	 * 4 and 7 and 'Z' at 17, and end in lowercase ".txt".
	 */
	private boolean isMeasurementFile(String filename) {
		return ( filename.length()>17 &&
				filename.charAt(4)=='-' &&
				filename.charAt(7)=='-' &&
				filename.charAt(17)=='Z' &&
				filename.endsWith(".txt")	);
	}

}
