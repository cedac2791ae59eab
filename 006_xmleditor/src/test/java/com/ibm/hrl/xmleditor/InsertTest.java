/*
 * Drives the editor's Insert menu on the example book through the Gui helper, then reads the DOM
 * back to see where each new node landed. A fresh Gui is started before every test and closed
 * after it, so no test sees another's edits. el finds the i-th element of a tag under the root,
 * and names turns a parent's children into a one-line string that the assertions compare. Each
 * test follows the same order: select a target, pick an item from the side palette or press a
 * toolbar button, then choose the Insert menu entry.
 */
package com.ibm.hrl.xmleditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Insert jobs on the example, from the "Elements" side palette and the "Standard" toolbar palette.
 */
class InsertTest {

	Gui gui;
	Element book;

	@BeforeEach
	void start() throws Exception {
		gui = new Gui("-dtd", "example/book.dtd", "-xml", "example/book.xml");
		book = gui.document().getDocumentElement();
	}

	@AfterEach
	void stop() throws Exception {
		gui.close();
	}

	Element el(String name, int i) {
		// getElementsByTagName searches the root's descendants in document order, so el("para", 1)
		// is the second para anywhere in the book; an index past the end gives null, which the
		// cast lets through.
		return (Element) book.getElementsByTagName(name).item(i);
	}

	static String names(Node parent) {
		StringBuilder s = new StringBuilder();
		// Element children print their tag, text nodes print #, and any other kind of node prints
		// ?, each followed by a space that trim removes at the end; a para holding text, em, text
		// and br gives "# em # br".
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			s.append(n.getNodeType() == Node.ELEMENT_NODE ? n.getNodeName() : n.getNodeType() == Node.TEXT_NODE ? "#" : "?").append(' ');
		return s.toString().trim();
	}

	@Test
	void elementsPaletteShowsTheGrammarsElements() throws Exception {
		// containsAll rather than equals, so the palette may hold more rows than these; on failure
		// the message shows the rows it does hold.
		assertTrue(gui.paletteRows().containsAll(Arrays.asList("book", "title", "author", "chapter", "para", "em", "strong", "br")),
			gui.paletteRows().toString());
	}

	@Test
	void insertAsChild() throws Exception {
		Element para = el("para", 1);
		gui.select(para);
		gui.pick("br");
		gui.menu("Insert", "Insert As Child");
		// The br ends up as the para's last child, after the text and em it already held.
		assertEquals("# em # br", names(para));
	}

	@Test
	void insertAfterAndBefore() throws Exception {
		gui.select(el("chapter", 1));
		gui.pick("chapter");
		gui.menu("Insert", "Insert After");
		// The new chapter follows the second one at the end of the book; the expected string has
		// no # entries because the book holds no text between its elements.
		assertEquals("title author chapter chapter chapter", names(book));
		gui.select(el("author", 0));
		gui.pick("author");
		gui.menu("Insert", "Insert Before");
		assertEquals("title author author chapter chapter chapter", names(book));
		// The new author went in before the old one, so the original author, text intact, is now
		// at index 1.
		assertEquals("A. Writer", el("author", 1).getFirstChild().getNodeValue());
	}

	@Test
	void replaceKeepingOrRemovingChildren() throws Exception {
		Element para = el("para", 1);
		gui.select(el("em", 1));
		gui.pick("strong");
		gui.menu("Insert", "Replace keep target children");
		// strong takes the second em's place and keeps its text, so the para still reads text,
		// element, text.
		assertEquals("# strong #", names(para));
		assertEquals("ends", para.getElementsByTagName("strong").item(0).getFirstChild().getNodeValue());
		// The first strong in document order is in the first para, not the one just made in the
		// second para.
		gui.select(el("strong", 0));
		gui.pick("em");
		gui.menu("Insert", "Replace remove target children");
		assertEquals("# em #", names(el("para", 0)));
		// Removing the target's children leaves the new em empty, so it has no first child.
		assertEquals(null, el("para", 0).getElementsByTagName("em").item(0).getFirstChild());
	}

	@Test
	void toolbarPaletteInsertsAComment() throws Exception {
		gui.select(el("title", 0));
		// The XML_COMMENT button chooses what the next Insert entry creates, as pick does for
		// palette elements.
		gui.button("XML_COMMENT");
		gui.menu("Insert", "Insert After");
		assertEquals(Node.COMMENT_NODE, el("title", 0).getNextSibling().getNodeType());
	}
}
