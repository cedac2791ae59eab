/*
 * Runs as an editor tool. handle asks for a stylesheet file, prints the edited document through
 * the editor grammar's printWithFormat into UTF-8 bytes, transforms that text with the JAXP
 * default transformer and shows the output in a read-only scrolling dialog. setXMLEditorContext
 * must be called first, since handle takes the frame, the grammar and the messages area from that
 * context and casts it to XMLEditorConfig. Any failure, casts included, is reported in the
 * messages area with a beep, and handle then returns false.
 */
package com.ibm.hrl.xmleditor.extension.xsl;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.XMLEditorContext;
import com.ibm.hrl.xmleditor.extension.tool.ToolHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * XSL tool: applies a chosen XSL stylesheet to the edited document and shows the result.
 */
public class XSLHandler implements ToolHandler
{
  XMLEditorContext m_ecnt;
  /**
   * Kept between runs so the chooser reopens in the folder of the last chosen stylesheet.
   */
  JFileChooser m_chooser = new JFileChooser();

  public void setXMLEditorContext(XMLEditorContext editor) { m_ecnt = editor; }

  public void init(String data) { }

  public String getName() { return "XSL"; }

  public String getToolTip() { return "Apply an XSL stylesheet to the document"; }

  public Icon getIcon() { return null; }

  public boolean canHandle(XMLDocumentContext document)
  {
    return document != null && document.getDocument() != null;
  }

  /** The document's URL, against which its DOCTYPE's relative system id resolves. */
  static String systemId(XMLDocumentContext document)
  {
    // A temporary name goes through unchanged; otherwise the name is read as a file path and
    // turned into a file: URI, the form a source system id takes.
    return document.isTemporaryName() ? document.getName() : new File(document.getName()).toURI().toString();
  }

  public boolean handle(XMLDocumentContext document)
  {
    String xsl = CIO.openFile(m_ecnt.getEditorFrame(), m_chooser, "Select an XSL stylesheet");
    if (xsl == null)
      return false;
    try {
      // The document is transformed as the editor prints it.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Written as UTF-8 and read back below with the same charset, and the printer is told UTF-8
      // so the XML declaration matches the bytes.
      PrintWriter pw = new PrintWriter(new OutputStreamWriter(bytes, "UTF8"));
      ((XMLEditorConfig)m_ecnt).getEditorDTD().printWithFormat(pw, (XMLInsertable)document.getDocument(), "UTF-8", 2);
      StringWriter result = new StringWriter();
      TransformerFactory.newInstance()
	.newTransformer(new StreamSource(new File(CIO.uriToPath(xsl))))
	.transform(new StreamSource(new StringReader(bytes.toString("UTF8")), systemId(document)), new StreamResult(result));
      JTextArea text = new JTextArea(result.toString());
      text.setEditable(false);
      JScrollPane scroller = new JScrollPane(text);
      scroller.setPreferredSize(new Dimension(600, 400));
      JOptionPane.showMessageDialog(m_ecnt.getEditorFrame(), scroller, "XSL result", JOptionPane.PLAIN_MESSAGE);
      return true;
    } catch (Exception e) {
      m_ecnt.getMessagesArea().report("Error: XSL: " + e.getMessage());
      m_ecnt.getMessagesArea().beep();
      return false;
    }
  }
}
