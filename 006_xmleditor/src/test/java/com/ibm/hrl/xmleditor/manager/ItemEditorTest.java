/*
 * Edits nodes through the item editor beside the tree and checks that each applied change reaches
 * the DOM and that Edit > Undo takes it back. Each test opens a fresh copy of the short XML text,
 * which adds a PI, a comment and a CDATA section to a small book. view reaches the editor's panel
 * through the item command manager; shown keeps only its visible components in layout order, and
 * edit selects a node, types into the first shown text component and presses Apply. The attribute
 * table helpers find rows by attribute name and list the combo box choices a value cell's editor
 * offers.
 */
package com.ibm.hrl.xmleditor.manager;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.hrl.xmleditor.Gui;
import com.ibm.hrl.xmleditor.attribute.CXMLAttributesModel;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocumentType;
import com.ibm.hrl.xmleditor.parser.CGrammarParser;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * The item editor beside the tree: each edit applied with its Apply button (or in the attribute
 * table) becomes a command that Edit > Undo takes back.
 */
class ItemEditorTest extends OnTheExample {
	/**
	 * The PI right after the doctype, the comment before para and the CDATA inside para are the
	 * nodes the tests edit; chapters c1 and c2 give see something to point at.
	 */
	static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE book SYSTEM \"book.dtd\">\n"
		+ "<?note old?>\n<book isbn=\"1\"><title>T</title><author>A</author><chapter id=\"c1\"><title>Start</title>"
		+ "<!-- c --><para><![CDATA[x<y]]></para></chapter><chapter id=\"c2\"><title>E</title></chapter></book>";

	@BeforeEach
	void fresh() throws Exception {
		ed.open(XML);
	}

	static Container view() {
		return ((CXMLInsertableItemCMDManager) ed.editor.getXMLInsertableItemCMDManager()).getEditView().getView();
	}

	/** The showing components of that type in the item editor, in layout order. */
	static <T extends Component> List<T> shown(Class<T> type) {
		List<T> found = Gui.all(view(), type);
		// Hidden components are dropped, so index 0 is the first field shown for the selected
		// item.
		found.removeIf(c -> !c.isShowing());
		return found;
	}

	static void apply() throws Exception {
		// Pressing Apply runs on the event thread, as Swing requires of component changes.
		Gui.edt(() -> Gui.press(view(), "Apply"));
	}

	static void edit(Node item, String text) throws Exception {
		ed.select(item);
		Gui.edt(() -> shown(JTextComponent.class).get(0).setText(text));
		apply();
	}

	@Test
	void textCDATAAndCommentTextAreEditedAndUndone() throws Exception {
		Node text = ed.first("author").getFirstChild();
		// In the XML above the comment sits just before para, and the CDATA is para's first child.
		Node comment = ed.first("para").getPreviousSibling();
		Node cdata = ed.first("para").getFirstChild();
		edit(text, "B");
		edit(comment, " d ");
		edit(cdata, "a&b");
		assertEquals(Arrays.asList("B", " d ", "a&b"),
			Arrays.asList(text.getNodeValue(), comment.getNodeValue(), cdata.getNodeValue()));
		// One Undo takes back only the latest Apply, the CDATA edit, restoring x<y.
		ed.menu("Edit", "Undo");
		assertEquals("x<y", cdata.getNodeValue());
	}

	@Test
	void processingInstructionTargetAndData() throws Exception {
		// The doctype's next sibling is the note PI.
		ProcessingInstruction pi = (ProcessingInstruction) ed.doc().getDocument().getDoctype().getNextSibling();
		ed.select(pi);
		Gui.edt(() -> {
			// The first shown text component holds the target and the second the data.
			shown(JTextComponent.class).get(0).setText("memo");
			shown(JTextComponent.class).get(1).setText("new");
		});
		apply();
		assertEquals("memo new", pi.getTarget() + " " + pi.getData());
		ed.menu("Edit", "Undo");
		assertEquals("note old", pi.getTarget() + " " + pi.getData());
	}

	@Test
	void documentEncodingAndDoctype() throws Exception {
		XMLInsertableDocument doc = (XMLInsertableDocument) ed.doc().getDocument();
		ed.select(doc);
		Gui.edt(() -> {
			// The first shown list holds the encodings; the entry is matched by its prefix.
			JList<?> encodings = shown(JList.class).get(0);
			for (int i = 0; i < encodings.getModel().getSize(); i++)
				if (encodings.getModel().getElementAt(i).toString().startsWith("ISO-8859-1"))
					encodings.setSelectedIndex(i);
		});
		apply();
		assertEquals("ISO-8859-1", doc.getEncoding());
		ed.menu("Edit", "Undo");
		// Undo restores the UTF-8 of the opened text's declaration.
		assertEquals("UTF-8", doc.getEncoding());
		XMLInsertableDocumentType doctype = (XMLInsertableDocumentType) doc.getDoctype();
		ed.select(doctype);
		// The system id field is found by its text ending in book.dtd rather than by position.
		Gui.edt(() -> shown(JTextComponent.class).stream().filter(c -> c.getText().endsWith("book.dtd"))
			.findFirst().get().setText("other.dtd"));
		apply();
		assertEquals("other.dtd", doctype.getSystemId());
	}

	/** The attribute table of the selected element. */
	static JTable table(Element element) throws Exception {
		// The table shows for the selected element, so selecting comes first.
		ed.select(element);
		return shown(JTable.class).get(0);
	}

	static int row(JTable table, String attribute) {
		// Rows are found by name through the model, since their order comes from the element
		// handler; an unknown name throws.
		CXMLAttributesModel model = (CXMLAttributesModel) table.getModel();
		for (int i = 0; i < model.getRowCount(); i++)
			if (model.getAttrNameAtRow(i).equals(attribute))
				return i;
		throw new IllegalArgumentException(attribute);
	}

	/** The choices the value cell's editor offers. */
	static List<Object> choices(JTable table, String attribute) throws Exception {
		int row = row(table, attribute);
		List<Object> choices = new java.util.ArrayList<>();
		Gui.edt(() -> {
			table.isCellEditable(row, 1);
			Component c = table.getCellEditor(row, 1).getTableCellEditorComponent(table, table.getValueAt(row, 1), true, row, 1);
			// Only a combo box editor gives choices; any other editor leaves the list empty.
			if (c instanceof JComboBox)
				for (int i = 0; i < ((JComboBox<?>) c).getItemCount(); i++)
					choices.add(((JComboBox<?>) c).getItemAt(i));
		});
		return choices;
	}

	@Test
	void attributeTableEditsAreCommandsAndOffersChoices() throws Exception {
		Element chapter = (Element) ed.doc().getDocument().getElementsByTagName("chapter").item(1);
		JTable table = table(chapter);
		// A value set in the table is a command like Apply; after Undo see is unset, which
		// getAttribute reports as an empty string.
		Gui.edt(() -> table.setValueAt("c1", row(table, "see"), 1));
		assertEquals("c1", chapter.getAttribute("see"));
		ed.menu("Edit", "Undo");
		assertEquals("", chapter.getAttribute("see"));
		assertEquals(List.of("cover"), choices(table, "picture"));
		// see offers the ids of the document's chapters.
		assertTrue(choices(table, "see").containsAll(List.of("c1", "c2")));
		assertEquals(List.of("en", "fr", "de"), choices(table(ed.first("book")), "lang"));
	}

	@Test
	void attributeValuesAreChecked() throws Exception {
		JTable table = table(ed.first("book"));
		CXMLAttributesModel model = (CXMLAttributesModel) table.getModel();
		// The model keeps each bad value and reports why: an empty isbn is required, es is outside
		// lang's values, and a see naming no existing id fails.
		Gui.edt(() -> table.setValueAt("", row(table, "isbn"), 1));
		assertEquals(CGrammarParser.REQ_ERR, model.getInvalidReasonAtRow(row(table, "isbn")));
		Gui.edt(() -> table.setValueAt("es", row(table, "lang"), 1));
		assertEquals(CGrammarParser.NOT_INCLUDED_IN_GROUP_ERR, model.getInvalidReasonAtRow(row(table, "lang")));
		JTable chapters = table(ed.first("chapter"));
		Gui.edt(() -> chapters.setValueAt("nowhere", row(chapters, "see"), 1));
		assertNotNull(((CXMLAttributesModel) chapters.getModel()).getInvalidReasonAtRow(row(chapters, "see")));
	}
}
