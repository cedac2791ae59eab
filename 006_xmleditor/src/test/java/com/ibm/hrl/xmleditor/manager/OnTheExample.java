package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.Gui;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * The editor started on the example once for the tests of a class, closed after them.
 */
abstract class OnTheExample {
	static Gui ed;

	@BeforeAll
	static void start() throws Exception {
		ed = Gui.example();
	}

	@AfterAll
	static void stop() throws Exception {
		ed.close();
	}
}
