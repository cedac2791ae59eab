/*
 * Covers the Selection menu and the jobs around it: validation messages, tree expansion, source
 * views, printing, the XSL tool and the item editor shown as a dialog. Each test opens its own
 * document in the shared editor, and ed.first and ed.doc then act on it. path asks the document's
 * tree model for an element's path to the root, which works because the DOM elements are
 * themselves tree nodes. Printing goes to the file named by the printer.file system property,
 * which is read back as PostScript.
 */
package com.ibm.hrl.xmleditor.manager;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.hrl.xmleditor.Gui;
import com.ibm.hrl.xmleditor.msg.Msg;
import com.ibm.hrl.xmleditor.util.PrintUtil;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The Selection menu, the messages area, printing and the XSL tool on the selected item or document.
 */
class SelectionJobsTest extends OnTheExample {
	static TreePath path(Element e) {
		return new TreePath(ed.doc().model().getPathToRoot((javax.swing.tree.TreeNode) e));
	}

	@Test
	void validateReportsAndADoubleClickedMessageSelectsTheItem() throws Exception {
		// This chapter lacks a title, so validation fails with a message about the chapter.
		ed.open("<?xml version=\"1.0\"?>\n<!DOCTYPE book SYSTEM \"book.dtd\">\n"
			+ "<book isbn=\"1\"><title>T</title><author>A</author><chapter id=\"c1\"><para/></chapter></book>");
		Element chapter = ed.first("chapter");
		ed.select(ed.first("book"));
		ed.menu("Selection", "Validate");
		// The messages area is the frame's JList whose first entry is a Msg.
		JList<?> messages = Gui.all(ed.frame.getContentPane(), JList.class).stream()
			.filter(l -> l.getModel().getSize() > 0 && l.getModel().getElementAt(0) instanceof Msg).findFirst().get();
		// The last message carries the overall result.
		assertTrue(messages.getModel().getElementAt(messages.getModel().getSize() - 1).toString().contains("Validation Failed"));
		int offending = -1;
		for (int i = 0; i < messages.getModel().getSize(); i++)
			if (messages.getModel().getElementAt(i).toString().contains("chapter"))
				offending = i;
		// The last message mentioning chapter is kept, copied to row so the lambda can use it.
		int row = offending;
		Gui.edt(() -> {
			messages.setSelectedIndex(row);
			// A synthetic click with count 2 at 5,5 on the selected row acts as the double click
			// that selects the message's item.
			messages.dispatchEvent(new MouseEvent(messages, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		assertSame(chapter, ed.doc().getSelectedItem());
	}

	@Test
	void expandAndCollapseTheSubtree() throws Exception {
		ed.open(Files.readString(Path.of("example/book.xml")));
		Element chapter = ed.first("chapter");
		ed.select(chapter);
		ed.menu("Selection", "Collapse");
		assertFalse(ed.doc().tree().isExpanded(path(chapter)));
		ed.menu("Selection", "Expand");
		// Expand opens every level below the chapter, so even the em deep inside it shows.
		assertTrue(ed.doc().tree().isVisible(path(ed.first("em"))), "the whole subtree shows");
	}

	@Test
	void viewSourceShowsTheItemsXML() throws Exception {
		ed.open(Files.readString(Path.of("example/book.xml")));
		ed.select(ed.first("strong"));
		ed.menu("Selection", "View XML Source ...");
		JTextArea source = Gui.inDialog(JTextArea.class, null);
		String xml = source.getText().trim();
		assertTrue(xml.startsWith("<strong>really <em>starts</em>") && xml.endsWith("</strong>"), xml);
		// The source dialog is disposed so it does not stay open into later tests.
		SwingUtilities.getWindowAncestor(source).dispose();
	}

	@Test
	void printingWritesPostScriptPagesOfTheSourceAndTheTree() throws Exception {
		ed.open(Files.readString(Path.of("example/book.xml")));
		ed.select(ed.first("chapter"));
		// The test run must set printer.file, the file the print jobs write to.
		Path printed = Path.of(System.getProperty("printer.file"));
		String[][] prints = { { "File", "Print XML Source..." }, { "File", "Print XML Tree..." },
			{ "Selection", "Print XML Source ..." }, { "Selection", "Print XML Tree ..." } };
		for (int i = 0; i < prints.length; i++) {
			Gui.onDialog(d -> Gui.press(d, "Print"));
			ed.menu(prints[i]);
			String ps = Files.readString(printed);
			// Each job adds one %!PS header to the same file, so after entry i the file holds i+1
			// of them; split with -1 keeps trailing pieces, and after the third entry three marks
			// give four pieces.
			assertEquals(i + 1, ps.split("%!PS", -1).length - 1, String.join(" > ", prints[i]) + " prints a job");
			// Only the latest job, from its last %!PS on, is checked for page markers.
			assertTrue(ps.substring(ps.lastIndexOf("%!PS")).contains("%%Page:"), "with its pages");
		}
		// a page prints its whole slice of the component, from start, below the top margin
		List<Rectangle> clips = new ArrayList<>();
		// This component only records the clip of each paint call, showing which slice a page
		// draws.
		JComponent component = new JComponent() {
			public void paint(Graphics g) {
				clips.add(g.getClipBounds());
			}
		};
		Gui.onDialog(d -> Gui.press(d, "Print"));
		Gui.edt(() -> PrintUtil.printComponent(component, ed.frame, "slice", null, 40, 60));
		// Only the first paint's clip is checked.
		assertEquals(List.of(40, 20), List.of(clips.get(0).y, clips.get(0).height));
	}

	@Test
	void xslToolShowsTheTransformedDocument() throws Exception {
		// the example as File > Open opens it: its DOCTYPE names book.dtd beside it
		Gui.chooseFile(new File("example/book.xml"));
		ed.menu("File", "Open...");
		// A one-element array lets the dialog's lambda hand back the text it found.
		String[] result = new String[1];
		// The second chooseFile answers the XSL tool's file chooser with the stylesheet.
		Gui.chooseFile(new File("example/book.xsl"));
		Gui.onDialog(d -> {
			result[0] = Gui.all(d, JTextArea.class).get(0).getText();
			Gui.press(d, "OK");
		});
		ed.menu("Tools", "XSL");
		assertTrue(result[0].contains("1. Beginning") && result[0].contains("2. End"), result[0]);
	}

	@Test
	void editDialogAppliesTheChangeWhenTheItemEditorIsADialog() throws Exception {
		// a general profile in the home directory, as -cfg saves it, with the item editor in a dialog
		Path home = Files.createTempDirectory("home");
		String profile = new String(getClass().getResourceAsStream("/com/ibm/hrl/xmleditor/config/xeena.profile").readAllBytes());
		Files.writeString(home.resolve("xeena.profile"), profile.replace("item-editor=\"panel\"", "item-editor=\"dialog\"")
			.replaceAll("(?s)<icons.*?/>", "<icons/>")); // the built-in icons stay
		Files.write(home.resolve("profile.dtd"), getClass().getResourceAsStream("/com/ibm/hrl/xmleditor/config/profile.dtd").readAllBytes());
		String userHome = System.getProperty("user.home");
		// user.home is swapped only while the editor starts and is restored in finally even if the
		// start fails, so later tests see the real home.
		System.setProperty("user.home", home.toString());
		Gui dialogs;
		try {
			dialogs = Gui.example();
		} finally {
			System.setProperty("user.home", userHome);
		}
		org.w3c.dom.Node text = dialogs.first("author").getFirstChild();
		dialogs.select(text);
		// The edit dialog's first text area takes the new text, and OK applies it to the text
		// node.
		Gui.onDialog(d -> {
			Gui.all(d, JTextArea.class).get(0).setText("B. Writer");
			Gui.press(d, "OK");
		});
		dialogs.menu("Selection", "Edit ...");
		assertEquals("B. Writer", text.getNodeValue());
		// This second editor is closed here; the shared one is closed after the class.
		dialogs.close();
	}
}
