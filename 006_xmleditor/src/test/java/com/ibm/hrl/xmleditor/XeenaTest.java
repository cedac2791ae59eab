/*
 * Checks the editor as Xeena.main brings it up: Gui.example opens the example book, and the test
 * reads the document, its validity, the attribute order and both palettes from the editor's
 * config. names flattens a palette model recursively, descending through
 * MultiComponentPaletteModel groups until it reaches plain models whose insertable items supply
 * the names. The help test runs Xeena in a separate JVM so that its exit status and console output
 * can be observed.
 */
package com.ibm.hrl.xmleditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.palette.ComponentPaletteModel;
import com.ibm.hrl.xmleditor.palette.MultiComponentPaletteModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The editor's start, as Xeena.main runs it.
 */
class XeenaTest {

	/** Names of the items of every palette (and group) of the model. */
	static List<String> names(ComponentPaletteModel palette) {
		List<String> names = new ArrayList<>();
		// Each entry of a multi-model is itself a ComponentPaletteModel, so the recursion collects
		// groups nested to any depth; plain models add their item names in order.
		if (palette instanceof MultiComponentPaletteModel)
			for (int i = 0; i < palette.getSize(); i++)
				names.addAll(names((ComponentPaletteModel) ((MultiComponentPaletteModel) palette).getElementAt(i)));
		else
			for (InsertableItem item : palette.getInsertableItems())
				names.add(item.getItemName());
		return names;
	}

	@Test
	void startsOnTheExample() throws Exception {
		Gui gui = Gui.example();
		CXMLEditor editor = gui.editor;
		XMLDocument doc = gui.doc();
		assertNotNull(doc, "the example is opened");
		assertEquals("book", doc.getRoot().getTagName());
		assertEquals(2, doc.getDocument().getElementsByTagName("chapter").getLength());
		// validate(null) on the root must accept the example as it ships.
		assertTrue(doc.getRoot().validate(null), "the example is valid for its DTD");
		// the attribute table's rows
		assertEquals(Arrays.asList("lang", "isbn"), Arrays.asList(
			editor.getXMLEditorConfig().getElementHandler("book").getAttributesOrder(doc.getRoot())));
		// palettes: every element of the DTD on the side, the standard items on the toolbar
		assertTrue(names(editor.getXMLEditorConfig().getSideBarPaletteModel())
			.containsAll(Arrays.asList("book", "title", "author", "chapter", "para", "em", "strong", "br")));
		assertTrue(names(editor.getXMLEditorConfig().getToolBarPaletteModel())
			.containsAll(Arrays.asList("XML_TEXT", "XML_CDATA", "XML_COMMENT", "XML_PI", "XML_DOCUMENT_TYPE")));
		gui.close();
	}

	@Test
	void helpPrintsTheUsage() throws Exception {
		// Runs the same java binary with the test's class path, so Xeena loads without any
		// install; redirectErrorStream merges stderr into stdout, so the usage text is caught on
		// whichever stream it is written.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), Xeena.class.getName(), "-help")
			.redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so a full pipe cannot block the child
		// process.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(255, p.waitFor());
		assertTrue(out.contains("usage:") && out.contains(XMLEditor.HELP_MSG), out);
	}
}
