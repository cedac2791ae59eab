package com.ibm.hrl.xmleditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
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
import org.w3c.dom.Node;

/**
 * Drives the running editor as a user does: Xeena's start, menu items, palette and document trees.
 */
class Gui {

	final JFrame frame;

	/** Runs Xeena.main with the arguments and waits until its frame shows a document. */
	Gui(String... args) throws Exception {
		List<Window> before = List.of(Window.getWindows());
		Xeena.main(args);
		JFrame found = null;
		for (int i = 0; i < 100 && (found == null || document(found) == null); i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JFrame && w.isShowing() && !before.contains(w))
					found = (JFrame) w;
		}
		frame = found;
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static <T extends Component> List<T> all(Container c, Class<T> type, List<T> out) {
		for (Component child : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
			if (type.isInstance(child))
				out.add(type.cast(child));
			if (child instanceof Container)
				all((Container) child, type, out);
		}
		return out;
	}

	/** The tree of the active document. */
	static JTree documentTree(JFrame frame) {
		for (JTree t : all(frame.getContentPane(), JTree.class, new ArrayList<>()))
			if (t.isShowing() && t.getModel().getRoot() instanceof Document)
				return t;
		return null;
	}

	static Document document(JFrame frame) {
		JTree t = documentTree(frame);
		return t == null ? null : (Document) t.getModel().getRoot();
	}

	Document document() {
		return document(frame);
	}

	/** Selects the node in the document tree, as a click does. */
	void select(Node node) throws Exception {
		edt(() -> {
			JTree t = documentTree(frame);
			List<Object> path = new ArrayList<>();
			for (Node n = node; n != null; n = n.getParentNode())
				path.add(0, n);
			t.setSelectionPath(new TreePath(path.toArray()));
		});
	}

	/** Selects the named item in the "Elements" side palette. */
	void pick(String item) throws Exception {
		edt(() -> {
			for (JTree t : all(frame.getContentPane(), JTree.class, new ArrayList<>())) {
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
			for (JTree t : all(frame.getContentPane(), JTree.class, new ArrayList<>()))
				if (t.isShowing() && !(t.getModel().getRoot() instanceof Document))
					for (int i = 0; i < t.getRowCount(); i++)
						rows.add(((DefaultMutableTreeNode) t.getPathForRow(i).getLastPathComponent()).getUserObject().toString());
		});
		return rows;
	}

	/** Clicks the toolbar palette's button of that item. */
	void button(String name) throws Exception {
		edt(() -> {
			for (AbstractButton b : all(frame.getContentPane(), AbstractButton.class, new ArrayList<>()))
				if (name.equals(b.getName()))
					b.doClick();
		});
	}

	/** Clicks menu/item of the menu bar; false when the item is missing or disabled. */
	boolean menu(String menu, String item) throws Exception {
		boolean[] done = { false };
		edt(() -> done[0] = click(menu, item));
		return done[0];
	}

	/** Clicks menu/item later, for items that open a modal dialog. */
	void menuLater(String menu, String item) {
		SwingUtilities.invokeLater(() -> click(menu, item));
	}

	private boolean click(String menu, String item) {
		for (JMenuItem m : all(frame.getJMenuBar(), JMenuItem.class, new ArrayList<>()))
			if (m instanceof JMenu && ((JMenu) m).getText().equals(menu))
				for (JMenuItem i : all((JMenu) m, JMenuItem.class, new ArrayList<>()))
					if (item.equals(i.getText()) && i.isEnabled()) {
						i.doClick();
						return true;
					}
		return false;
	}

	/** Waits for a showing dialog's component of that type (and text, if given). */
	static <T extends Component> T inDialog(Class<T> type, String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (T c : all((Container) w, type, new ArrayList<>()))
						if (text == null || text.equals(c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((JLabel) c).getText()))
							return c;
			Thread.sleep(100);
		}
		return null;
	}

	/** Clicks the button with that text in the dialog of the component. */
	static void press(Component inDialog, String text) throws Exception {
		edt(() -> {
			for (AbstractButton b : all(SwingUtilities.getWindowAncestor(inDialog), AbstractButton.class, new ArrayList<>()))
				if (text.equals(b.getText()))
					b.doClick();
		});
	}

	void close() throws Exception {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog)
				edt(w::dispose);
		edt(frame::dispose);
	}
}
