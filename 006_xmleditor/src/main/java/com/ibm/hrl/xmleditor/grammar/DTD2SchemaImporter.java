/*
 * Imports a DTD into the editor's document through a modal OK/Cancel prompt holding a path field
 * and a Browse button. setXMLEditorContext must run before importDocument, because it builds the
 * prompt panel and the file editor that importDocument reads. importDocument wraps the chosen path
 * in a tiny XML document whose DOCTYPE points at it. It parses that with CDTDParser, a validating
 * Xerces DOMParser that counts errors only while inside the DTD. If there are no errors, it
 * deep-imports the first child of the resulting doctype into the target document. Problems are
 * reported to the context's messages area.
 */
package com.ibm.hrl.xmleditor.grammar;

import com.ibm.hrl.xmleditor.extension.XMLEditorContext;
import com.ibm.hrl.xmleditor.extension.importer.XMLImporter;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.filechooser.FileFilter;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.utils.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class DTD2SchemaImporter implements XMLImporter
{
  private JDialog        m_dialog;  
  private JPanel         m_panel;
  private Frame          m_frame;
  private XMLEditorContext m_ecnt;
  private CFileChooserEditor m_dtddocURLfe;

  private static final Font labelFont = new JLabel().getFont();
  private static final String defFontName = labelFont.getName();
  private static final int defFontStyle = labelFont.getStyle();
  private static final int defFontSize = labelFont.getSize();
  private static final Font  bigBoldFont = new Font(defFontName, 
				      Font.BOLD,
				      defFontSize+2);
  private static final Border emptyBorder10 = new EmptyBorder(10,10,10,10);
  private static final Border softRaisedBorder = new SoftBevelBorder(SoftBevelBorder.RAISED,
								     Color.white,
								     Color.lightGray,
								     Color.black,
								     Color.lightGray);
  private static final char URI_SEP_CHAR = '/';


  public boolean importDocument(Document doc)
  {
    int returnedValue;

    // The panel built by createDialog is the dialog's message, so a null m_panel here means
    // setXMLEditorContext was never called.
    returnedValue = JOptionPane.showConfirmDialog(m_frame, m_panel, "Import DTD",
						  JOptionPane.OK_CANCEL_OPTION,
						  JOptionPane.PLAIN_MESSAGE, null);
    // Cancel or closing the window returns true, the same value as a successful import. A blank
    // path returns false.
    if (returnedValue == JOptionPane.CANCEL_OPTION ||
	returnedValue == JOptionPane.CLOSED_OPTION)
      return true;
    String sysid;

    sysid = m_dtddocURLfe.getFile();
    // Whitespace-only input, such as "   ", fails without any message being reported.
    if (sysid.trim().equals(""))
      return false;
    // Backslashes become slashes on platforms whose separator is not '/'; for example C:\g\a.dtd
    // becomes C:/g/a.dtd before it is placed in the SYSTEM literal.
    if (File.separatorChar != URI_SEP_CHAR)
      sysid = sysid.replace(File.separatorChar, URI_SEP_CHAR);

    try
      {
	CDTDParser parser = new CDTDParser(this, sysid,m_ecnt);
	parser.parseDTD();
	// Only errors and fatal errors raised between startDTD and endDTD are counted, so any nonzero
	// count means the DTD itself failed validation.
	if (parser.getNumberOfErrors() > 0)
	  {
	    m_ecnt.getMessagesArea().report(new StringBuffer("Error: ").
					     append(sysid).append(": ").
					     append("invalid DTD.").toString());
	    return false;
	  }
	else
	  {
	    // With grammar access enabled in parseDTD, the DTD grammar is exposed as children of the
	    // doctype. Only its first child is deep-imported.
	    Document dtdDoc = ((DOMParser)parser).getDocument();
	    if (dtdDoc != null && dtdDoc.getDoctype() != null)
	      {
		Node docType = dtdDoc.getDoctype();

                // Any other Document type gets nothing appended, yet the method still returns
                // true.
                if (doc instanceof CXMLInsertableDocument)
                  {   
                      Node schemaNode = ((CXMLInsertableDocument)doc).importNode(docType.getFirstChild(), true);
                      doc.appendChild(schemaNode);
                  }
		return true;
	      }
	    else
	      return false;
	  }
      }

    catch(SocketException e)
      {
	// This handler must stay before the general Exception handler so that network failures get the
	// extra proxy hint.
	m_ecnt.getMessagesArea().report(new StringBuffer("Error: ").
					 append(sysid).append(": ").
					 append(e.getMessage()).toString());
	m_ecnt.getMessagesArea().report("It may be because the proxy is not set.\nPlease read FAQ.html for details.");
	return false;
      }

    catch (Exception e)
      {
	// Any other failure, including a parser setup error, reports the exception text and then a
	// generic "Unable to open" line.
	m_ecnt.getMessagesArea().report(new StringBuffer("Error: ").
					 append(sysid).append(": ").
					 append(e.getMessage()).toString());
	m_ecnt.getMessagesArea().report(new StringBuffer("Error: ").
					 append(sysid).append(": ").
					 append("Unable to open.").toString());
	return false;
      }
  }


  /**
   * The frame must be set before createDialog, which passes it as the owner of the file chooser
   * and of the dialog.
   */
  public void setXMLEditorContext(XMLEditorContext ecnt)
  {
    m_ecnt = ecnt;
    m_frame = ecnt.getEditorFrame();
    createDialog();
  }


  private void createDialog()
  {
    JComponent view;

    // Title label
    view = new JLabel("Import DTD", getIcon(), JLabel.LEFT);
    view.setFont(bigBoldFont);

    //
    // Create center panel
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout(10,10));

    panel.add(view, "North");

    // prompt
    JPanel box = new JPanel();
    box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
    box.add(new JLabel("      "));

    // Import DTD URL
    CFileFilter[] fileFilters = new CFileFilter[1];

    // The capacity of 1 fits the single "dtd" extension. The filter accepts .dtd files and every
    // directory.
    fileFilters[0] = new CFileFilter(this,1);
    fileFilters[0].addExtension("dtd");
    fileFilters[0].setDescription("dtd (*.dtd)");
    m_dtddocURLfe = new CFileChooserEditor(m_frame, fileFilters);

    JPanel fpanel = new JPanel(new BorderLayout(5,5));
    fpanel.add(new JLabel(" "), "Center");
    fpanel.add(m_dtddocURLfe.getView(), "South");
    box.add(fpanel);
    fpanel.setBorder(new CompoundBorder(new EtchedBorder(), emptyBorder10));

    panel.add(box, "Center");

    m_panel = panel;
    m_dialog = new JDialog(m_frame, "Import DTD", true);
  }


  // XMLImporter API
  public void init(String arg)
  {
  }


  public String getName()
  {
    return "DTD";
  }


  public String getToolTip()
  {
    return "Generate XML Schema from DTD";
  }


  /**
   * With no icon, the title label in createDialog shows only its text.
   */
  public Icon getIcon()
  {
    return null;
  }


  private static String pathToUri(String path)
  {
    // This is a no-op where the separator is already '/'; elsewhere, for example, a\b.dtd becomes
    // a/b.dtd. uriToPath below does the reverse swap.
    return File.separatorChar != URI_SEP_CHAR ? path.replace(File.separatorChar, URI_SEP_CHAR) : path;
  }


  private static String uriToPath(String uri)
  {
    return File.separatorChar != URI_SEP_CHAR ? uri.replace(URI_SEP_CHAR, File.separatorChar) : uri;
  }



  /**
   * Returns the lowercased text after the last dot. "Schema.DTD" gives "dtd", while ".dtd" (dot
   * first), "a." (dot last) and "a" (no dot) all give "".
   */
  public static String getExtension(File f)
  {
    String ext = "";
    String s = f.getName();
    int i = s.lastIndexOf('.');

    if (i > 0 && i < s.length() - 1)
      ext = s.substring(i+1).toLowerCase();
    return ext;
  }

  
  // -----------------------------------------------------------
  private class CFileChooserEditor
  {
    JButton   m_button = new JButton("Browse...");
    JTextField m_file = new JTextField(20);
    JPanel    m_panel = new JPanel(new GridLayout(1,1));
    JFileChooser m_fileChooser = new JFileChooser();
    Frame      m_frame;
    Box        m_box = new Box(BoxLayout.X_AXIS);

    public CFileChooserEditor(Frame frame, FileFilter[] fileFilters)
    {
      m_fileChooser.setMultiSelectionEnabled(false);
      m_fileChooser.resetChoosableFileFilters();
      if (fileFilters != null)
      {
        int size = fileFilters.length;
        for (int i=0; i < size; i++)
          m_fileChooser.addChoosableFileFilter(fileFilters[i]);
        // Making the first filter active means the chooser opens showing .dtd files by default.
        if (size > 0)
          m_fileChooser.setFileFilter(fileFilters[0]);
      }
      m_frame = frame;
      m_panel.add(m_fileChooser); 
      m_button.addActionListener(new CFileChooserActionListener());
      m_button.setHorizontalAlignment(SwingConstants.CENTER);
      m_button.setVerticalAlignment(SwingConstants.CENTER);
      m_button.setMargin(new Insets(0,0,0,0));
      m_box.add(m_file);
      m_box.add(new JLabel("   "));
      m_box.add(m_button);
      m_fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    public Component getView()
    {
      return m_box;
    }

    /**
     * doClick runs the listener synchronously, so the modal chooser has closed before getFile
     * reads the field. If the user cancelled, the old text comes back.
     */
    public String browse()
    {
      m_button.doClick();
      return getFile();
    }


    public String getFile() 
    { 
      return m_file.getText(); 
    }


    /**
     * The text field keeps the string exactly as given, while the chooser receives the
     * platform-separator form. A null argument leaves both untouched.
     */
    public void setFile(String file)
    {
      if (file == null)
	return;
      m_file.setText(file);
      if (File.separatorChar != URI_SEP_CHAR)
	file = file.replace(URI_SEP_CHAR, File.separatorChar);
      m_fileChooser.setSelectedFile(new File(file));
    }


    public void setDir(String dir)
    {   
      if (dir == null)
	return;
      if (File.separatorChar != URI_SEP_CHAR)
	dir = dir.replace(URI_SEP_CHAR,File.separatorChar);
      m_fileChooser.setCurrentDirectory(new File(dir));
    }

    private class CFileChooserActionListener implements ActionListener
    {
      public void actionPerformed(ActionEvent ae) 
      {
        int v = m_fileChooser.showDialog(m_frame, "Select");
        if (v == JFileChooser.APPROVE_OPTION)
        {
          try
          {
	    // A canonical path resolves "." and ".." parts. If it cannot be computed, only the bare
	    // file name, without its directory, is put in the field.
	    String s = m_fileChooser.getSelectedFile().getCanonicalPath();
            m_file.setText(s);
          }
          catch (Exception e)
          {
            m_file.setText(m_fileChooser.getSelectedFile().getName());
          }
        }
      }
    }
  }


  // -----------------------------------------------------------
  private static class CFileFilter extends FileFilter
  {
    /**
     * Each extension is stored as both key and value, and lookups use the lowercased result of
     * getExtension. An extension added with capitals, such as "DTD", would therefore never match.
     */
    Hashtable m_extIndexHash;
    String    m_description;
    private DTD2SchemaImporter importer;

    public CFileFilter(DTD2SchemaImporter imp,int size)
    {
      this.importer = imp;
      importer = imp;
      m_extIndexHash = new Hashtable(size);
    }

    public void addExtension(String ext)
    {
      m_extIndexHash.put(ext,ext);
    }

    public boolean hasExtension(String ext)
    {
      Object o = m_extIndexHash.get(ext);
      if (o==null)
        return false;
      else
        return true;
    }

    /**
     * Directories are always accepted so the user can navigate into them. Regular files pass only
     * with a registered extension; null or anything else is rejected.
     */
    public boolean accept(File file)
    {
      if (file == null)
        return false;
      if (file.isFile())
      {
        String extension = getExtension(file);
        Object o = m_extIndexHash.get(extension);
        if (o!=null)
          return true;
        else
          return false;
      }
      else if (file.isDirectory())
        return true;
      else 
        return false;
    }

    public String getDescription()
    {
      return m_description;
    }

    public void setDescription(String description)
    {
      m_description = description;
    }
  }


  // -----------------------------------------------------------
  private static class CDTDParser extends DOMParser
                                  implements ErrorHandler
  {
    String m_sysid;
    XMLEditorContext m_cnt;
    /**
     * This flag is true only between startDTD and endDTD, and it gates all three ErrorHandler
     * callbacks.
     */
    boolean m_enabled;
    int      m_numOfErrors;
    private DTD2SchemaImporter importer;

    public CDTDParser(DTD2SchemaImporter imp, String sysid,XMLEditorContext cnt)
    {
      super();
      this.importer = imp;
      importer = imp;
      m_enabled = false;
      m_sysid = sysid;
      m_cnt = cnt;
    }

    public void parseDTD()
    throws java.lang.Exception
    {
      InputStream stream = null;

      try
        {
          new DOMParser();

          // The wrapper has no root element, so the parser raises a fatal error after the DTD.
          // Because m_enabled is false by then, that error is neither reported nor counted.
          String xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").
            append("<!DOCTYPE root SYSTEM \"").
            append(m_sysid).append("\" >").toString();

          // The bytes are encoded as UTF-8 to match the encoding declared in the wrapper's XML
          // declaration.
          stream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
          this.setErrorHandler(this);
          // Validation makes the parser load and check the external DTD. Continuing after fatal
          // errors lets every DTD error be counted. Disabling deferred expansion means getDocument
          // returns a fully built tree.
          setFeature("http://xml.org/sax/features/validation", true);
          setFeature("http://apache.org/xml/features/allow-java-encodings", true);
          setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
          setFeature("http://apache.org/xml/features/domx/grammar-access",true);
          setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);

          this.parse(new InputSource(stream));
        }
      finally
        {
          // The in-memory stream is closed whether or not parsing succeeds, and any failure while
          // closing is ignored.
          if (stream != null)
            {
              try
                {
                  stream.close();
                }
              catch (Exception e)
                {}
            }
        }
    }


    // DOMParser API
    public void startDTD(QName root, int publicId, int systemId) throws Exception
    {
      // Reporting is enabled before delegating, so errors raised while the superclass reads the
      // external subset are already counted.
      m_enabled = true;
      super.startDTD(root, publicId, systemId);
    }

    public void endDTD() throws Exception
    {
      // Reporting is disabled only after super.endDTD returns, so errors raised while the DTD is
      // closed still count.
      super.endDTD();
      m_enabled = false;
    }


    // ErrorHandler API

    public void error( SAXParseException e )
    {
      if (m_enabled)
      {
        m_cnt.getMessagesArea().report(new StringBuffer("Error: ").
                                          append(m_sysid).append("(").
                                          append(e.getLineNumber()).append("): ").
                                          append(e.getMessage()).toString());
        m_numOfErrors++;
      }
    }


    public void fatalError( SAXParseException e )
    {
      if (m_enabled)
      {
        m_cnt.getMessagesArea().report(new StringBuffer("Error: ").
                                          append(m_sysid).append("(").
                                          append(e.getLineNumber()).append("): ").
                                          append(e.getMessage()).toString());
        m_numOfErrors++;
      }
    }


    /**
     * Warnings are reported but not added to the count, so warnings alone never make
     * importDocument fail.
     */
    public void warning( SAXParseException e )
    {
      if (m_enabled)
        m_cnt.getMessagesArea().report(new StringBuffer("Warning: ").
                                          append(m_sysid).append("(").
                                          append(e.getLineNumber()).append("): ").
                                          append(e.getMessage()).toString());
    }



    public int getNumberOfErrors()
    {
      return m_numOfErrors;
    }
  }

}
