/*
 * Tests Concatenate, which reads the measurement files of a folder into battery, temperature and
 * sensor-output time series. writeMeasurementFile builds a file from a serial line, a padded
 * revision line that holds the sensor serial, a caption line and the data rows; values() copies a
 * series into an array for comparison. The tests cover skipping files of another serial, empty
 * files and other names, -1 from readScan on a zero-length file, and IOException for a folder
 * without measurement files or for a plain file path.
 */
package com.weldenex.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import javax.swing.JProgressBar;

import com.weldenex.io.MeasurementFile;

import org.jfree.data.time.TimeSeries;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConcatenateTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// serial, revision line with the sensor line from index 36 on, captions, then the rows
	public static void writeMeasurementFile(File folder, String name, String serial, String rows) throws IOException {
		// %-36s pads "Revision 1.0" (12 characters) with 24 spaces, so "Sensor 2222" begins at
		// index 36.
		ProcessTest.write(folder, name, serial + "\n" + String.format("%-36s", "Revision 1.0") + "Sensor 2222\n"
				+ "Time (sec),  Bat (Volts),  T (deg C), Sensor (ug/L)\n" + rows);
	}

	static double[] values(TimeSeries series) {
		double[] values = new double[series.getItemCount()];
		for (int i = 0; i < values.length; i++) values[i] = series.getValue(i).doubleValue();
		return values;
	}

	@Test
	public void concatenateReadsTheSeriesOfTheFirstSensor() throws IOException {
		File folder = tmp.newFolder();
		// Only the first and fourth files carry serial 7450-111111. The expected series therefore
		// hold three scans: two from the first file and one from the fourth.
		writeMeasurementFile(folder, "2020-01-01 000000Z.txt", "7450-111111", "1577836800, 3.61, 12.50, 1.25\n1577836860, 3.60, 12.60, 1.50\n");
		ProcessTest.write(folder, "2020-01-02 000000Z.txt", "");
		writeMeasurementFile(folder, "2020-01-03 000000Z.txt", "7450-999999", "1578009600, 3.00, 10.00, 9.00\n");
		writeMeasurementFile(folder, "2020-01-04 000000Z.txt", "7450-111111", "1578096000, 3.59, 12.70, 1.75\n");
		ProcessTest.write(folder, "notes.txt", "not a measurement file\n");

		Concatenate c = new Concatenate(new JProgressBar(), folder.getPath());
		c.Concatenate();
		assertEquals("7450-111111", c.SN);
		assertEquals("Sensor 2222", c.SSN);
		assertEquals("Sensor Output (ug/L)", c.sensorOutputSeries.getDescription());
		// Period starts are the scan's unix seconds times 1000, so 1577836800 s gives
		// 1577836800000 ms.
		assertEquals(1577836800000L, c.battery.getTimePeriod(0).getFirstMillisecond());
		assertEquals(1578096000000L, c.battery.getTimePeriod(2).getFirstMillisecond());
		assertArrayEquals(new double[] {3.61, 3.60, 3.59}, values(c.battery), 1e-9);
		assertArrayEquals(new double[] {12.5, 12.6, 12.7}, values(c.temperature), 1e-9);
		assertArrayEquals(new double[] {1.25, 1.5, 1.75}, values(c.sensorOutputSeries), 1e-9);
	}

	@Test
	public void aZeroLengthMeasurementFileHasNoScans() throws IOException {
		File folder = tmp.newFolder();
		ProcessTest.write(folder, "2020-01-02 000000Z.txt", "");
		MeasurementFile empty = new MeasurementFile(folder.getPath(), "2020-01-02 000000Z.txt");
		assertEquals(-1, empty.readScan());
		empty.close();
	}

	@Test
	public void concatenateRejectsAFolderWithoutMeasurementFilesAndAPathThatIsNoFolder() throws IOException {
		File folder = tmp.newFolder();
		ProcessTest.write(folder, "notes.txt", "not a measurement file\n");
		// The first path is a folder holding only notes.txt and the second is that file itself;
		// both must fail.
		for (File path : new File[] {folder, new File(folder, "notes.txt")}) {
			try {
				new Concatenate(new JProgressBar(), path.getPath()).Concatenate();
				fail("no measurement file in " + path);
			} catch (IOException expected) {
			}
		}
	}

}
