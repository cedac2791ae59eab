/*
 * Exercises the grammar object directly, with no window: load builds it once from the example DTD,
 * makes an item factory and an insertable document over it, and parses the example XML into that
 * document. first fetches parsed nodes from the document, while element makes new detached nodes
 * from the factory, and most insert, replace and validity checks pair one of each. Most checks
 * pass null as their first argument. The expected lists fix the order in which insertable items
 * are offered: element names from the content model first, then the non-element kinds.
 */
package com.ibm.hrl.xmleditor.grammar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.CXMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.parser.CGrammarParser;
import com.ibm.hrl.xmleditor.parser.CXMLReporter;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The grammar rules the editing rests on, read from the shipped example DTD.
 */
class CXMLEditorGrammarTest {
	static CXMLEditorGrammar grammar;
	static CXMLInsertableItemFactory factory;
	static CXMLInsertableDocument doc;

	@BeforeAll
	static void load() throws Exception {
		grammar = new CXMLEditorGrammar(CIO.toURL("example/book.dtd"), null);
		factory = new CXMLInsertableItemFactory(grammar);
		doc = new CXMLInsertableDocument(grammar, "UTF-8");
		// The example XML is parsed into doc, giving the nodes that first looks up.
		grammar.parse(CIO.toURL("example/book.xml"), new CXMLReporter(), doc);
	}

	static XMLInsertableElement first(String name) {
		// item(0) is null when the tag is absent, and the cast lets it through.
		return (XMLInsertableElement) doc.getElementsByTagName(name).item(0);
	}

	static XMLInsertable element(String name) {
		// A new element from the factory, with no parent and no children, used as the candidate to
		// insert.
		return (XMLInsertable) factory.createElement(name);
	}

	@Test
	void insertableItemsFollowTheContentModel() {
		// book offers its child elements plus comment and PI but no text or CDATA, while para also
		// offers XML_TEXT and XML_CDATA.
		assertEquals(Arrays.asList("title", "author", "chapter", "XML_COMMENT", "XML_PI"),
			Arrays.asList(grammar.getInsertableItemsForNode(first("book"))));
		assertEquals(Arrays.asList("em", "strong", "br", "XML_TEXT", "XML_CDATA", "XML_COMMENT", "XML_PI"),
			Arrays.asList(grammar.getInsertableItemsForNode(first("para"))));
		// A fresh br offers nothing at all, not even a comment.
		assertEquals(0, grammar.getInsertableItemsForNode(element("br")).length);
		// Only the document node is checked for the doctype item.
		assertTrue(Arrays.asList(grammar.getInsertableItemsForNode(doc)).contains("XML_DOCUMENT_TYPE"));
	}

	@Test
	void insertionPositionsFollowTheSequence() {
		XMLInsertableElement book = first("book");
		XMLInsertableElement author = first("author");
		XMLInsertableElement para = first("para");
		// As a child of book, a chapter may follow the existing chapters but a title may not come
		// after them.
		assertTrue(grammar.canInsertAsChild(null, book, element("chapter")));
		assertFalse(grammar.canInsertAsChild(null, book, element("title")));
		assertTrue(grammar.canInsertAfter(null, author, element("author")));
		assertTrue(grammar.canInsertBefore(null, author, element("author")));
		// A chapter may not precede the author, nor follow the title directly, so positions are
		// checked against the order title, authors, chapters.
		assertFalse(grammar.canInsertBefore(null, author, element("chapter")));
		assertFalse(grammar.canInsertAfter(null, first("title"), element("chapter")));
		assertTrue(grammar.canInsertAsChild(null, para, factory.createText()));
		assertTrue(grammar.canInsertAsChild(null, para, element("em")));
		assertFalse(grammar.canInsertAsChild(null, book, factory.createText()));
		// br takes no child of any kind, comments included, while book does take a comment.
		assertFalse(grammar.canInsertAsChild(null, (XMLInsertable) element("br"), factory.createComment()));
		assertTrue(grammar.canInsertAsChild(null, book, factory.createComment()));
	}

	@Test
	void documentTakesOneRootAfterTheDoctype() {
		// The document already holds a book root and a doctype, so a second of either is refused
		// while a PI is accepted; putting a new book in the old root's place is allowed.
		assertFalse(grammar.canInsertAsChild(null, doc, element("book")));
		assertTrue(grammar.canInsertAsChild(null, doc, factory.createPI()));
		assertFalse(grammar.canInsertAsChild(null, doc, factory.createDocumentType("book", null, "book.dtd")));
		assertTrue(grammar.canReplace(null, first("book"), element("book")));
	}

	@Test
	void replaceChecksThePositionAndKeepChecksTheChildren() {
		XMLInsertableElement chapter = first("chapter");
		// Replacing the first chapter with an author keeps the order title, authors, chapters;
		// putting a chapter in the title's place breaks it.
		assertTrue(grammar.canReplace(null, chapter, element("author")));
		assertFalse(grammar.canReplace(null, first("title"), element("chapter")));
		// keeping the children: strong may take over an em's text, an em may not hold a strong's em
		XMLInsertable lastEm = (XMLInsertable) doc.getElementsByTagName("em").item(1);
		assertTrue(grammar.canInsertInstead(null, lastEm, element("strong")));
		// canReplace accepts an em in place of the first strong, but canInsertInstead, which keeps
		// the old children, refuses it.
		assertTrue(grammar.canReplace(null, first("strong"), element("em")));
		assertFalse(grammar.canInsertInstead(null, first("strong"), element("em")));
		// The document node itself can never be deleted; an ordinary chapter can.
		assertFalse(grammar.canDelete(doc));
		assertTrue(grammar.canDelete(chapter));
	}

	@Test
	void attributeChoicesAndValueChecks() {
		XMLInsertableElement book = first("book");
		assertArrayEquals(new String[] {"en", "fr", "de"}, grammar.getOptionalValues("lang", "book"));
		// getInvalidReason gives null for an acceptable value and one of the CGrammarParser error
		// constants otherwise: a value outside the enumeration, an empty required value, and an id
		// starting with a digit, which is not a legal XML name start.
		assertNull(grammar.getInvalidReason(null, book, "fr", "lang"));
		assertEquals(CGrammarParser.NOT_INCLUDED_IN_GROUP_ERR, grammar.getInvalidReason(null, book, "es", "lang"));
		assertEquals(CGrammarParser.REQ_ERR, grammar.getInvalidReason(null, book, "", "isbn"));
		// isbn takes any non-empty text.
		assertNull(grammar.getInvalidReason(null, book, "any text", "isbn"));
		assertEquals(CGrammarParser.INV_CHARS_ERR, grammar.getInvalidReason(null, first("chapter"), "1st", "id"));
		assertTrue(grammar.isIDREF("chapter", "see"));
		assertEquals("id", grammar.getIDAttribute("chapter"));
	}

	@Test
	void contentChecksNameTheOffendingChild() {
		// null means the element's content is valid.
		assertNull(grammar.getInvalidReason(null, first("book")));
		XMLInsertableElement chapter = first("chapter");
		XMLInsertableElement copy = (XMLInsertableElement) chapter.cloneNode(true);
		// The title is removed from a deep clone, so the parsed document stays untouched.
		copy.removeChild(copy.getElementsByTagName("title").item(0));
		assertNotNull(grammar.getInvalidReason(null, copy));
		// The reason names the offending child by its position.
		assertTrue(grammar.getInvalidReason(null, copy).startsWith("Child #"));
		// A shallow clone of book has no children at all, which is reported as incomplete content.
		XMLInsertableElement book = (XMLInsertableElement) first("book").cloneNode(false);
		assertTrue(grammar.getInvalidReason(null, book).startsWith("Incomplete content"));
	}

	@Test
	void markupChecks() {
		// Comment text may not contain a double hyphen, CDATA may not contain its closing ]]>, and
		// a PI target must be a legal XML name, so 1st fails.
		assertTrue(grammar.parseComment(" a note ", new CXMLReporter()));
		assertFalse(grammar.parseComment("a -- b", new CXMLReporter()));
		assertFalse(grammar.parseCDATA("a ]]> b", new CXMLReporter()));
		assertTrue(grammar.parsePI("target", "data", new CXMLReporter()));
		assertFalse(grammar.parsePI("1st", "data", new CXMLReporter()));
	}
}
