/*
 * Drives the File menu end to end on the shared editor, answering each dialog as a user would.
 * Gui.onDialog and Gui.chooseFile are set up before the menu call, so the dialogs the call opens
 * get their answers when they show; two onDialog calls before one entry answer the two dialogs it
 * opens in turn. open counts the documents held by the MDI area, which lets tests check that Close
 * and importing into a new document change that count by one. Files are copied or created in the
 * temp directory, so the example itself is never written.
 */
package com.ibm.hrl.xmleditor.manager;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.hrl.xmleditor.Gui;
import com.ibm.hrl.xmleditor.area.CMDIArea;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The File menu's jobs, clicked as a user clicks them, dialogs answered.
 */
class FileJobsTest extends OnTheExample {
	static final File BOOK = new File("example/book.xml");


	static int open() {
		return ((CMDIArea) ed.editor.getXMLMDIArea()).getAllDocuments().length;
	}

	@Test
	void newFromTheChosenRootsTemplate() throws Exception {
		Gui.onDialog(d -> {
			Gui.all(d, JList.class).get(0).setSelectedIndex(1); // "book document"
			Gui.press(d, "OK");
		});
		ed.menu("File", "New");
		assertTrue(ed.doc().getName().startsWith("Untitled"), "the new document is the active one");
		assertEquals("book", ed.doc().getRoot().getTagName());
	}

	@Test
	void openAndOpenURLShowTheFile() throws Exception {
		File copy = File.createTempFile("open", ".xml");
		Files.copy(BOOK.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The copy lives in the temp directory, away from book.dtd, so its relative DTD reference
		// is rewritten to the example DTD's URL so that it still resolves.
		Files.writeString(copy.toPath(), Files.readString(copy.toPath()).replace("book.dtd", CIO.toURL("example/book.dtd")));
		Gui.chooseFile(copy);
		ed.menu("File", "Open...");
		// The document's name is a URI; uriToPath turns it back into a path for comparison.
		assertEquals(copy.getAbsolutePath(), CIO.uriToPath(ed.doc().getName()));
		assertEquals(2, ed.doc().getDocument().getElementsByTagName("chapter").getLength());
		// the same file by its URL, in a new frame
		String url = "file:" + copy.getAbsolutePath();
		Gui.onDialog(d -> {
			Gui.all(d, JTextField.class).get(0).setText(url);
			Gui.press(d, "OK");
		});
		ed.menu("File", "Open URL...");
		// Open URL names the document by the URL exactly as it was typed.
		assertEquals(url, ed.doc().getName());
		int before = open();
		ed.menu("File", "Close");
		assertEquals(before - 1, open());
	}

	@Test
	void saveAsWritesTheWholeDocumentAndSaveAllTheChanges() throws Exception {
		XMLDocument doc = ed.open(Files.readString(BOOK.toPath()));
		File target = File.createTempFile("saved", ".xml");
		// createTempFile makes an empty file; deleting it keeps a fresh name, so Save As is not
		// asked whether to replace a file.
		target.delete();
		Gui.chooseFile(target);
		ed.menu("File", "Save As...");
		String saved = Files.readString(target.toPath());
		assertTrue(saved.trim().endsWith("</book>"), saved);
		assertTrue(saved.contains("<chapter id=\"c2\" see=\"c1\">"), saved);
		// a change, then Save All writes it to that file
		ed.first("author").getFirstChild().setNodeValue("B. Writer");
		// The DOM is changed directly, so the test marks the document modified itself before Save
		// All.
		doc.setModified(Boolean.TRUE);
		ed.menu("File", "Save All");
		assertTrue(Files.readString(target.toPath()).contains("<author>B. Writer</author>"));
	}

	@Test
	void cancellingTheReplaceQuestionLeavesTheDocumentUnsaved() throws Exception {
		XMLDocument doc = ed.open(Files.readString(BOOK.toPath()));
		// With a temporary name, Save asks for a file through the chooser; the chosen file already
		// exists, so a replace question follows it.
		doc.setHasTempName(Boolean.TRUE);
		doc.setModified(Boolean.TRUE);
		File existing = File.createTempFile("existing", ".xml");
		Gui.chooseFile(existing);
		Gui.onDialog(d -> {
			// The handler leaves the file chooser to chooseFile and answers only the replace
			// question, with Cancel.
			if (!Gui.all(d, JFileChooser.class).isEmpty()) throw new IllegalStateException("not the question yet");
			Gui.press(d, "Cancel");
		});
		ed.menu("File", "Save");
		assertEquals(Boolean.TRUE, doc.getHasTempName(), "still to be saved under a name of its own");
		// The existing file is still empty, so nothing was written to it.
		assertEquals(0, existing.length());
		doc.setModified(Boolean.FALSE); // so that no later Save All asks for its name
	}

	@Test
	void importFileIntoTheClipboardAndURLIntoANewDocument() throws Exception {
		Gui.chooseFile(BOOK);
		Gui.onDialog(d -> Gui.press(d, "OK")); // the clipboard is the default option
		ed.menu("File", "Import", "File");
		// Import File puts the file's root, a book, on the clipboard.
		assertEquals("book", ((InsertableItem) ed.editor.getClipBoard().get()).getItemName());
		int before = open();
		// Import URL opens two dialogs in turn: the URL entry, then the choice of destination,
		// answered with a new document.
		Gui.onDialog(d -> {
			Gui.all(d, JTextField.class).get(0).setText("file:" + BOOK.getAbsolutePath());
			Gui.press(d, "OK");
		});
		Gui.onDialog(d -> {
			Gui.find(d, JRadioButton.class, "Import into a new document.").doClick();
			Gui.press(d, "OK");
		});
		ed.menu("File", "Import", "URL");
		assertEquals(before + 1, open());
		assertEquals("book", ed.doc().getRoot().getTagName());
	}

	@Test
	void exitAsksForModifiedDocumentsAndCancelKeepsTheEditor() throws Exception {
		ed.open(Files.readString(BOOK.toPath())).setModified(Boolean.TRUE);
		Gui.onDialog(d -> Gui.press(d, "Cancel"));
		ed.menu("File", "Exit");
		// Cancel on the question about the modified document stops the exit, so the frame stays
		// displayable and a document is still open.
		assertTrue(ed.editor.getXMLEditorConfig().getFrame().isDisplayable());
		assertNotNull(ed.doc());
	}
}
