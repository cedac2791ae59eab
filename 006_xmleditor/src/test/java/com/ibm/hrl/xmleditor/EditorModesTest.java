/*
 * Tests that start the editor with command-line arguments through Gui, then check each mode's
 * opened DOM document, palette and menus, and the text of the dialogs those menus open. Each test
 * stores its Gui in a shared field, which the after-each step closes so its frame and dialogs do
 * not show up in the next test's window search. Actions follow the user's order: select a tree
 * node, pick a palette item, then click a menu item.
 */
package com.ibm.hrl.xmleditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The editor's modes (-cfg, -cfg -dtd, -profile, -root, -xsd), the Grammar views and Help, from Xeena's start.
 */
class EditorModesTest {

	/**
	 * Set by every test before any other call; stop relies on it to dispose that test's windows.
	 */
	Gui gui;

	@AfterEach
	void stop() throws Exception {
		gui.close();
	}

	@Test
	void cfgEditsTheGeneralProfileFromItsTemplate() throws Exception {
		gui = new Gui("-cfg");
		Document doc = gui.document();
		assertEquals("XeenaProfile", doc.getDoctype().getName());
		assertEquals("255 255 255", ((Element) doc.getElementsByTagName("colorscheme").item(0)).getAttribute("document.background"));
	}

	@Test
	void cfgDtdEditsAProfileBuiltFromTheGrammar() throws Exception {
		gui = new Gui("-cfg", "-dtd", "example/book.dtd");
		Element profile = gui.document().getDocumentElement();
		assertEquals("DTDProfile", profile.getTagName());
		assertEquals("book.dtd Editor", profile.getAttribute("title"));
		NodeList elements = profile.getElementsByTagName("element");
		// Keeps the last element entry whose name attribute is "book"; its first attribute child
		// must then be named "lang".
		Element book = null;
		for (int i = 0; i < elements.getLength(); i++)
			if ("book".equals(((Element) elements.item(i)).getAttribute("name")))
				book = (Element) elements.item(i);
		assertEquals("lang", ((Element) book.getElementsByTagName("attribute").item(0)).getAttribute("name"));
	}

	@Test
	void rootLimitsTheRootsOfTheNewDocument() throws Exception {
		gui = new Gui("-dtd", "example/book.dtd", "-root", "chapter,book");
		Document doc = gui.document();
		// The palette lists book before chapter even though -root names chapter first, so rows
		// follow the palette's own order.
		assertEquals(Arrays.asList("book", "chapter"), gui.paletteRows());
		// Selecting the document node itself makes Insert As Child create the root element.
		gui.select(doc);
		gui.pick("chapter");
		gui.menu("Insert", "Insert As Child");
		assertEquals("chapter", doc.getDocumentElement().getTagName());
	}

	@Test
	void xsdOpensADocumentOfANoNamespaceSchema() throws Exception {
		gui = new Gui("-xsd", "example/book.xsd", "-xml", "example/book-xsd.xml");
		Element book = gui.document().getDocumentElement();
		gui.select(book.getElementsByTagName("chapter").item(0));
		gui.pick("chapter");
		gui.menu("Insert", "Insert After");
		assertEquals(2, book.getElementsByTagName("chapter").getLength());
		gui.select(book.getElementsByTagName("para").item(0));
		gui.pick("br");
		gui.menu("Insert", "Insert As Child"); // br is allowed in para by the schema
		// item returns null both for a missing and for a disabled menu item, so either satisfies
		// this check.
		assertNull(gui.item("Grammar", "View DTD"), "only the schema view in schema mode");
	}

	@Test
	void grammarMenuShowsTheDtdAndTheSchema() throws Exception {
		gui = new Gui("-dtd", "example/book.dtd", "-xml", "example/book.xml");
		gui.menu("Grammar", "View DTD");
		// inDialog polls the showing dialogs about 100 times, 100 ms apart, and a null text
		// accepts any text area.
		String dtd = Gui.inDialog(JTextArea.class, null).getText();
		assertTrue(dtd.contains("<!ELEMENT book (title,author+,chapter+)>") && dtd.contains("<!ELEMENT br EMPTY>")
			&& dtd.contains("<!ATTLIST book isbn CDATA #REQUIRED>"), dtd);
		gui.menu("Grammar", "View XML Schema");
		assertTrue(Gui.inDialog(JTextArea.class, null).getText().contains("<element name=\"chapter\">"));
	}

	@Test
	void profileListsTheDtdToSchemaImporter() throws Exception {
		gui = new Gui("-dtd", "example/book.dtd", "-profile", "example/import.profile");
		// The answers are registered before the menu click because menu waits on the event thread
		// until the modal dialogs close. Both threads try every showing dialog, and one that
		// throws on a dialog keeps waiting, so each answers only the dialog it fits.
		Gui.onDialog(d -> {
			Gui.all(d, JTextField.class).get(0).setText("example/book.dtd");
			Gui.press(d, "OK");
		});
		Gui.onDialog(d -> {
			Gui.find(d, JRadioButton.class, "Import into a new document.").doClick();
			Gui.press(d, "OK");
		});
		gui.menu("File", "Import", "DTD");
		Document schema = gui.document();
		assertEquals("schema", schema.getDocumentElement().getTagName());
		assertEquals("book", ((Element) schema.getElementsByTagName("element").item(0)).getAttribute("name"));
	}

	@Test
	void helpShowsAboutAndTheHelpTopics() throws Exception {
		gui = new Gui("-dtd", "example/book.dtd", "-xml", "example/book.xml");
		gui.menu("Help", "About");
		assertNotNull(Gui.inDialog(javax.swing.JLabel.class, "Version 1.2EA1"));
		gui.menu("Help", "Help Topics");
		JEditorPane page = Gui.inDialog(JEditorPane.class, null);
		// Polls up to 50 times, 100 ms apart, until the page text contains the help heading.
		for (int i = 0; i < 50 && !page.getText().contains("Xeena help"); i++)
			Thread.sleep(100);
		assertTrue(page.getText().contains("Xeena help"), page.getText());
		for (String name : new String[] {"Home", "Back", "Forward"})
			assertNotNull(Gui.inDialog(javax.swing.JButton.class, name), name);
	}
}
