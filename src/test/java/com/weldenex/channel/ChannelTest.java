/*
 * Checks that the Battery and Sensor channels print their values as 12-wide columns with six
 * decimals, each followed by a comma. Both channels point at a measurement file that has been read
 * to its first scan and at a cat file in a temporary folder.
 */
package com.weldenex.channel;

import static org.junit.Assert.assertEquals;

import com.weldenex.control.ConcatenateTest;
import com.weldenex.io.CatFile;
import com.weldenex.io.MeasurementFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChannelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void batteryAndSensorPrintTheMeasurementFileAsColumns() throws IOException {
		File folder = tmp.newFolder();
		ConcatenateTest.writeMeasurementFile(folder, "2020-01-01 000000Z.txt", "7450-111111", "1577836800, 3.61, 12.50, 1.25\n");
		MeasurementFile mf = new MeasurementFile(folder.getPath(), "2020-01-01 000000Z.txt");
		mf.readScan();
		CatFile cat = new CatFile(folder.getPath(), mf.sensorSN);
		for (Channel channel : new Channel[] {new Battery(), new Sensor()}) {
			channel.currentMeasurementFile = mf;
			channel.currentCatFile = cat;
			channel.printEU(Locale.US);
		}
		cat.close();
		// Battery 3.61 and sensor 1.25 come out as "    3.610000" and "    1.250000". The
		// temperature 12.50 is absent because only these two channels print.
		assertEquals("    3.610000,    1.250000,", Files.readAllLines(new File(folder, "Cat.TXT").toPath()).get(0));
	}

}
