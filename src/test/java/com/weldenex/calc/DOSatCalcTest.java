package com.weldenex.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DOSatCalcTest {

	@Test
	public void saturationAtOneAtmosphere() {
		// fresh water tables: 8.26 mg/L at 25 deg C, 14.62 mg/L at 0 deg C
		assertEquals(8.26, DOSatCalc.DOConcMg(25, 101325, 0), 0.005);
		assertEquals(14.62, DOSatCalc.DOConcMg(0, 101325, 0), 0.005);
		// Micromoles per litre are mg/L times 1000 over 31.9988 g/mol. 8.26 mg/L gives about
		// 258.1.
		assertEquals(DOSatCalc.DOConcMg(25, 101325, 0) * 1000 / 31.9988, DOSatCalc.DOConcUmol(25, 101325, 0), 1e-9);
	}

	@Test
	public void saturationFallsWithSalinity() {
		// sea water of 35 ppt at 25 deg C holds 6.76 mg/L (4.73 mL/L, Weiss 1970)
		assertEquals(6.76, DOSatCalc.DOConcMg(25, 101325, 35), 0.03);
	}

}
