package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.CXMLEditor;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The editor started on the example, its menus clicked as a user clicks them, and the modal
 * dialogs they open answered from another thread.
 */
class EditorFixture {
	final CXMLEditor editor;

	EditorFixture() throws Exception {
		editor = new CXMLEditor(CIO.toURL("example/book.dtd"), null, null, new String[0],
			CIO.toURL("example/book.xml"));
		editor.start();
		for (int i = 0; i < 100 && doc() == null; i++)
			Thread.sleep(100);
	}

	/** Opens the XML text, written to a new file, as File > Open opens a file. */
	XMLDocument open(String xml) throws Exception {
		java.io.File f = java.io.File.createTempFile("doc", ".xml");
		f.deleteOnExit();
		java.nio.file.Files.writeString(f.toPath(), xml.replace("book.dtd", CIO.toURL("example/book.dtd")));
		SwingUtilities.invokeAndWait(() -> editor.getXMLMDIArea().open(CIO.FILE_URL_PREFIX + CIO.pathToUri(f.getAbsolutePath()),
			editor.getMessageArea(), true));
		return doc();
	}

	/** Selects the item in the active document's tree. */
	void select(org.w3c.dom.Node item) throws Exception {
		SwingUtilities.invokeAndWait(() -> doc().select((com.ibm.hrl.xmleditor.item.XMLInsertable) item));
	}

	org.w3c.dom.Element first(String tag) {
		return (org.w3c.dom.Element) doc().getDocument().getElementsByTagName(tag).item(0);
	}

	XMLDocument doc() {
		return (XMLDocument) editor.getXMLMDIArea().getActiveDocument();
	}

	/** Clicks the menu path (menu, submenus, item) on the event thread; returns when the action has run. */
	void menu(String... path) throws Exception {
		JMenuBar bar = editor.getXMLEditorConfig().getFrame().getJMenuBar();
		JMenu menu = null;
		for (int i = 0; i < bar.getMenuCount(); i++)
			if (bar.getMenu(i).getText().equals(path[0]))
				menu = bar.getMenu(i);
		for (int i = 1; i < path.length; i++) {
			String text = path[i];
			AbstractButton b = find(menu.getPopupMenu(), c -> c instanceof AbstractButton
				&& text.equals(((AbstractButton) c).getText()));
			if (b instanceof JMenu)
				menu = (JMenu) b;
			else {
				assertTrue(b.isEnabled(), text + " is enabled");
				SwingUtilities.invokeAndWait(b::doClick);
			}
		}
	}

	/** Once a dialog shows that answer can answer, runs it on the event thread with it. */
	static void onDialog(java.util.function.Consumer<JDialog> answer) {
		Thread t = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						try {
							SwingUtilities.invokeAndWait(() -> answer.accept((JDialog) w));
							return;
						} catch (Exception e) {
							// not the dialog answered: wait for the next one
						}
					}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** Answers the file chooser that shows next with the file. */
	static void chooseFile(java.io.File file) {
		onDialog(d -> {
			javax.swing.JFileChooser fc = find(d, c -> c instanceof javax.swing.JFileChooser);
			fc.setSelectedFile(file.getAbsoluteFile());
			fc.approveSelection();
		});
	}

	/** Presses the dialog's button with this text. */
	static void press(JDialog d, String text) {
		((AbstractButton) find(d, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))).doClick();
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container root, Predicate<Component> p) {
		for (Component c : root.getComponents()) {
			if (p.test(c))
				return (T) c;
			if (c instanceof Container) {
				T t = find((Container) c, p);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	void close() {
		editor.getXMLEditorConfig().getFrame().dispose();
	}
}
