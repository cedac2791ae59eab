package com.ibm.hrl.xmleditor;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Drives the running editor as a user does: its start, menus, palettes and document trees, and the
 * dialogs its menus open, the modal ones answered from another thread.
 */
public class Gui {

	public final JFrame frame;
	/** The editor, when the Gui started it with {@link #example()}; null after Xeena.main. */
	public final CXMLEditor editor;

	/** Runs Xeena.main with the arguments. */
	public Gui(String... args) throws Exception {
		this(() -> {
			Xeena.main(args);
			return null;
		});
	}

	/** Starts the editor on the example, as "-dtd example/book.dtd -xml example/book.xml" does. */
	public static Gui example() throws Exception {
		return new Gui(() -> {
			CXMLEditor editor = new CXMLEditor(CIO.toURL("example/book.dtd"), null, null, new String[0],
				CIO.toURL("example/book.xml"));
			editor.start();
			return editor;
		});
	}

	/** Runs start and waits until the new frame shows a document. */
	private Gui(Callable<CXMLEditor> start) throws Exception {
		List<Window> before = List.of(Window.getWindows());
		editor = start.call();
		JFrame[] found = { null };
		boolean[] shown = { false };
		// looked at on the event thread, so the document's opening has run to its end
		for (int i = 0; i < 100 && !shown[0]; i++) {
			Thread.sleep(100);
			edt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JFrame && w.isShowing() && !before.contains(w))
						found[0] = (JFrame) w;
				shown[0] = found[0] != null && document(found[0]) != null;
			});
		}
		frame = found[0];
	}

	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** The components of that type in the container, in layout order. */
	public static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				out.add(type.cast(child));
			if (child instanceof Container)
				out.addAll(all((Container) child, type));
		}
		return out;
	}

	/** The first showing component of that type whose (button's or label's) text is text, any if text is null. */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (T t : all(c, type))
			if (t.isShowing() && (text == null
				|| text.equals(t instanceof AbstractButton ? ((AbstractButton) t).getText() : ((JLabel) t).getText())))
				return t;
		return null;
	}

	/** The tree of the active document. */
	static JTree documentTree(JFrame frame) {
		for (JTree t : all(frame.getContentPane(), JTree.class))
			if (t.isShowing() && t.getModel().getRoot() instanceof Document)
				return t;
		return null;
	}

	static Document document(JFrame frame) {
		JTree t = documentTree(frame);
		return t == null ? null : (Document) t.getModel().getRoot();
	}

	public Document document() {
		return document(frame);
	}

	/** The active document. */
	public XMLDocument doc() {
		return (XMLDocument) editor.getXMLMDIArea().getActiveDocument();
	}

	/** The first element of that name in the active document. */
	public Element first(String tag) {
		return (Element) doc().getDocument().getElementsByTagName(tag).item(0);
	}

	/** Opens the XML text, written to a new file, as File > Open opens a file. */
	public XMLDocument open(String xml) throws Exception {
		File f = File.createTempFile("doc", ".xml");
		f.deleteOnExit();
		Files.writeString(f.toPath(), xml.replace("book.dtd", CIO.toURL("example/book.dtd")));
		edt(() -> editor.getXMLMDIArea().open(CIO.FILE_URL_PREFIX + CIO.pathToUri(f.getAbsolutePath()),
			editor.getMessageArea(), true));
		return doc();
	}

	/** Selects the node in its document's tree, as a click does. */
	public void select(Node node) throws Exception {
		Node doc = node instanceof Document ? node : node.getOwnerDocument();
		edt(() -> {
			List<Object> path = new ArrayList<>();
			for (Node n = node; n != null; n = n.getParentNode())
				path.add(0, n);
			for (JTree t : all(frame.getContentPane(), JTree.class))
				if (t.getModel().getRoot() == doc)
					t.setSelectionPath(new TreePath(path.toArray()));
		});
	}

	/** Selects the named item in the "Elements" side palette. */
	void pick(String item) throws Exception {
		edt(() -> {
			for (JTree t : all(frame.getContentPane(), JTree.class)) {
				TreeModel m = t.getModel();
				if (!(m.getRoot() instanceof Document))
				for (int i = 0; i < m.getChildCount(m.getRoot()); i++) {
					DefaultMutableTreeNode n = (DefaultMutableTreeNode) m.getChild(m.getRoot(), i);
					if (n.getUserObject().toString().equals(item))
						t.setSelectionPath(new TreePath(n.getPath()));
				}
			}
		});
	}

	/** The visible rows of the "Elements" side palette. */
	List<String> paletteRows() throws Exception {
		List<String> rows = new ArrayList<>();
		edt(() -> {
			for (JTree t : all(frame.getContentPane(), JTree.class))
				if (t.isShowing() && !(t.getModel().getRoot() instanceof Document))
					for (int i = 0; i < t.getRowCount(); i++)
						rows.add(((DefaultMutableTreeNode) t.getPathForRow(i).getLastPathComponent()).getUserObject().toString());
		});
		return rows;
	}

	/** Clicks the toolbar palette's button of that item. */
	void button(String name) throws Exception {
		edt(() -> {
			for (AbstractButton b : all(frame.getContentPane(), AbstractButton.class))
				if (name.equals(b.getName()))
					b.doClick();
		});
	}

	/** The enabled item at the menu path (menu, submenus, item) of the menu bar, or null. */
	public JMenuItem item(String... path) {
		Component[] items = frame.getJMenuBar().getComponents();
		JMenuItem found = null;
		for (String text : path) {
			found = null;
			for (Component c : items)
				if (found == null && c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
					found = (JMenuItem) c;
			if (found == null)
				return null;
			if (found instanceof JMenu)
				items = ((JMenu) found).getMenuComponents();
		}
		return found.isEnabled() ? found : null;
	}

	/** Clicks the menu path on the event thread; returns when its action, and any modal dialog it opens, is done. */
	public void menu(String... path) throws Exception {
		JMenuItem item = item(path);
		assertNotNull(item, String.join(" > ", path) + " is there and enabled");
		edt(item::doClick);
	}

	/** Waits for a showing dialog's component of that type (and text, if given). */
	public static <T extends Component> T inDialog(Class<T> type, String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					T c = find(w, type, text);
					if (c != null)
						return c;
				}
			Thread.sleep(100);
		}
		return null;
	}

	/** Once a dialog shows that answer can answer, runs it on the event thread with it. */
	public static void onDialog(Consumer<JDialog> answer) {
		Thread t = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						try {
							edt(() -> answer.accept((JDialog) w));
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
	public static void chooseFile(File file) {
		onDialog(d -> {
			JFileChooser fc = all(d, JFileChooser.class).get(0);
			fc.setSelectedFile(file.getAbsoluteFile());
			fc.approveSelection();
		});
	}

	/** Clicks the showing button with that text in the container. */
	public static void press(Container c, String text) {
		find(c, AbstractButton.class, text).doClick();
	}

	public void close() throws Exception {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog)
				edt(w::dispose);
		edt(frame::dispose);
	}
}
