/*
 * Runs the Edit menu on the shared editor from OnTheExample, reopening the example before each
 * test so every test starts from the untouched book. Each test selects nodes through the Gui
 * helper, triggers menu entries and checks the resulting DOM, with children listing a parent's
 * child element names and skipping text and other nodes. Edits, undo and redo act on the same
 * document object, so element references taken before a command still show its effects after it.
 * The Find test locates the Find window among the open windows and fills its fields on the event
 * thread.
 */
package com.ibm.hrl.xmleditor.manager;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.hrl.xmleditor.Gui;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Edit menu's jobs on a fresh copy of the example, read back from the document.
 */
class EditJobsTest extends OnTheExample {
	@BeforeEach
	void fresh() throws Exception {
		// Each test gets a new document opened from the file's text, and ed.first and ed.doc then
		// work on it.
		ed.open(Files.readString(Path.of("example/book.xml")));
	}

	/** The tag names of the element's child elements. */
	static List<String> children(Element parent) {
		List<String> names = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				names.add(n.getNodeName());
		return names;
	}

	@Test
	void cutThenPasteAfterMovesAndUndoRedoReplay() throws Exception {
		Element book = ed.first("book");
		ed.select(ed.first("author"));
		ed.menu("Edit", "Cut");
		assertEquals(List.of("title", "chapter", "chapter"), children(book));
		ed.menu("Edit", "Undo");
		assertEquals(List.of("title", "author", "chapter", "chapter"), children(book));
		ed.menu("Edit", "Redo");
		assertEquals(List.of("title", "chapter", "chapter"), children(book));
		ed.select(ed.first("title"));
		// Pasting after the title brings the cut author back, text intact, so Cut also filled the
		// clipboard.
		ed.menu("Edit", "Paste After");
		assertEquals(List.of("title", "author", "chapter", "chapter"), children(book));
		assertEquals("A. Writer", ed.first("author").getFirstChild().getNodeValue());
	}

	@Test
	void copyThenPasteBeforeAsChildAndInstead() throws Exception {
		Element book = ed.first("book");
		Element para = ed.first("para");
		ed.select(ed.doc().getDocument().getElementsByTagName("em").item(0));
		ed.menu("Edit", "Copy");
		ed.select(para.getFirstChild()); // "The story "
		// Paste Before the para's first text makes the copied em the para's first child.
		ed.menu("Edit", "Paste Before");
		assertEquals("em", para.getFirstChild().getNodeName());
		ed.select(ed.first("author"));
		ed.menu("Edit", "Copy");
		ed.select(ed.first("author"));
		ed.menu("Edit", "Paste After");
		assertEquals(List.of("title", "author", "author", "chapter", "chapter"), children(book));
		// a chapter copied into the book as its last child, then put instead of the first chapter
		ed.select(ed.first("chapter"));
		ed.menu("Edit", "Copy");
		ed.select(book);
		// Paste As Child appends the copied chapter at the end of the book, giving three chapters.
		ed.menu("Edit", "Paste As Child");
		assertEquals(3, book.getElementsByTagName("chapter").getLength());
		// After the append the chapters are c1, c2 and the copy of c1; plain Paste swaps item 1,
		// c2, for the copy, so the count stays three and index 1 now has id c1.
		ed.select(book.getElementsByTagName("chapter").item(1));
		ed.menu("Edit", "Paste");
		assertEquals(3, book.getElementsByTagName("chapter").getLength());
		assertEquals("c1", ((Element) book.getElementsByTagName("chapter").item(1)).getAttribute("id"));
	}

	@Test
	void deleteRemovesAndUndoRestores() throws Exception {
		// Taken before the delete, to show that Undo leaves the other chapter as it was.
		Element chapter = (Element) ed.doc().getDocument().getElementsByTagName("chapter").item(1);
		ed.select(ed.first("chapter").getElementsByTagName("para").item(0));
		ed.menu("Edit", "Delete");
		// Deleting the first chapter's para leaves only its title.
		assertEquals(List.of("title"), children(ed.first("chapter")));
		ed.menu("Edit", "Undo");
		assertEquals(List.of("title", "para"), children(ed.first("chapter")));
		assertEquals("c2", chapter.getAttribute("id"));
	}

	@Test
	void findSelectsTheNextElementWithTheAttributeValue() throws Exception {
		ed.select(ed.first("book"));
		ed.menu("Edit", "Find");
		JDialog d = null;
		// The last showing window titled Find is kept; find is the effectively final copy the
		// lambda needs.
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && "Find".equals(((JDialog) w).getTitle()))
				d = (JDialog) w;
		JDialog find = d;
		Gui.edt(() -> {
			// The first combo box picks the element and the second the attribute, each matched by
			// a substring of the item's text.
			List<JComboBox> boxes = Gui.all(find, JComboBox.class);
			for (int i = 0; i < boxes.get(0).getItemCount(); i++)
				if (boxes.get(0).getItemAt(i).toString().contains("chapter"))
					boxes.get(0).setSelectedIndex(i);
			for (int i = 0; i < boxes.get(1).getItemCount(); i++)
				if (boxes.get(1).getItemAt(i).toString().contains("see"))
					boxes.get(1).setSelectedIndex(i);
			// Searching see = c1 from the book finds the chapter with id c2, which points to c1,
			// so Next selects it before Cancel closes the window.
			Gui.all(find, JTextField.class).get(0).setText("c1");
			Gui.press(find, "Next");
			Gui.press(find, "Cancel");
		});
		assertEquals("c2", ((Element) ed.doc().getSelectedItem()).getAttribute("id"));
	}
}
