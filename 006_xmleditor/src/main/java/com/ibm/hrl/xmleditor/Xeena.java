/*
 * Starts the editor from the command line in one of three modes. It turns the flags into a table
 * and converts the grammar and profile paths to URLs. With -cfg plus -dtd or -xsd it opens a
 * profile editor and wires grammar-aware editors and validators into it. With -cfg alone it opens
 * an editor for the editor's own profile format. Without -cfg it edits documents of the given
 * grammar directly. The two setProfileFor methods need the editor's config, so main calls them
 * after building the CXMLEditor and before start().
 */
package com.ibm.hrl.xmleditor;

import com.ibm.hrl.xmleditor.config.CComponentItemEditor;
import com.ibm.hrl.xmleditor.config.CComponentItemValidator;
import com.ibm.hrl.xmleditor.config.CDefaultXMLDocumentHandler;
import com.ibm.hrl.xmleditor.config.CExporterItemValidator;
import com.ibm.hrl.xmleditor.config.CImporterItemValidator;
import com.ibm.hrl.xmleditor.config.CToolItemValidator;
import com.ibm.hrl.xmleditor.config.CXMLAttributeChoiceEditor;
import com.ibm.hrl.xmleditor.config.CXMLAttributeChoiceValidator;
import com.ibm.hrl.xmleditor.config.CXMLColorEditor;
import com.ibm.hrl.xmleditor.config.CXMLColorRenderer;
import com.ibm.hrl.xmleditor.config.CXMLColorValidator;
import com.ibm.hrl.xmleditor.config.CXMLDirectoryChooserEditor;
import com.ibm.hrl.xmleditor.config.CXMLDirectoryChooserValidator;
import com.ibm.hrl.xmleditor.config.CXMLEditorConfig;
import com.ibm.hrl.xmleditor.config.CXMLFileChooserEditor;
import com.ibm.hrl.xmleditor.config.CXMLFileChooserValidator;
import com.ibm.hrl.xmleditor.config.CXMLInsertableChoiceEditor;
import com.ibm.hrl.xmleditor.config.CXMLInsertableChoiceValidator;
import com.ibm.hrl.xmleditor.config.XMLAttributeMutableHandler;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.config.XMLItemMutableHandler;
import com.ibm.hrl.xmleditor.grammar.CXMLEditorGrammar;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;
import com.ibm.hrl.xmleditor.util.CUtil;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.sort.CSorter;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 *  The code required to start the editor in stand alone mode.
 */
public class Xeena {

  /**
   * Cached config class for the two -cfg branches, looked up on first use and reused afterwards.
   */
  static Class xmlEditorConfigClass;

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can sit
   * inside a conditional expression. That error is still a Throwable and reaches main's catch-all.
   */
  static Class classForName( String className ){
    try{
      return Class.forName( className );
    } catch( ClassNotFoundException e ){
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

  /**
   *  Responsible to run the editor in stand alone mode.<br>
   *  The flag is -dtd to specify a url or a filename of a .dtd file<br>
   *  The flag is -xsd to specify a url or a filename of a .xsd file<br>
   *  The flag is -profile to specify a url or a filename of a .profile file<br>
   *
   *@param  args               the commands flags set.
   */
  public static void main( String[] args ) throws Exception {
    System.out.println ("Xeena Version 1.2EA1");
    System.out.println ("Brought to you by the Acme Software Team");
    System.out.println ("Please send your feedback to feedback@acme.example");
    System.out.println ("(C) 1999-2000 Acme Inc. All Rights Reserved."); 
    System.out.println ();
    // Any failure below, including a bad -profile, -dtd or -xsd path that CIO.toURL rejects, falls
    // through to the Throwable handler, which prints the message and exits with -1.
    try{
      Hashtable cmdParams = CUtil.extractCmdParams( args );// Transform the args to Hashtable
      String profile = (String) cmdParams.get( "-profile" );
      if( profile != null ){
        profile = CIO.toURL( profile );
      }
      String dtd = (String) cmdParams.get( "-dtd" );
      if( dtd != null ){
        dtd = CIO.toURL( dtd );
      }
      String xsd = (String) cmdParams.get( "-xsd" );
      if (xsd != null ){
	xsd = CIO.toURL( xsd );
      }
      String cfg = (String) cmdParams.get( "-cfg" );
      String noFlagSpecified = (String) ( cmdParams.get( "-help" ) );
      // At least one of -dtd, -xsd or -cfg is required, otherwise the program exits. -profile
      // alone is not enough.
      if( dtd == null &&  xsd == null &&  cfg == null ){
	printUsage();
	System.exit( -1 );
      }
      // -help only prints the usage. When a grammar or -cfg was also given, startup goes on after
      // the message.
      if( noFlagSpecified != null ){
	printUsage();
      }
      XMLEditor xmlEditor = null;
      String xml = (String) cmdParams.get( "-xml" );
      String root = (String) cmdParams.get( "-root" );
      String[] rootElements;

      // Unlike the grammar flags, a bad -xml path is not fatal. It is reported and dropped, and
      // the editor opens with no start file.
      if( xml != null ){
	try{
          xml = CIO.toURL( xml );
        } catch (Exception e){
	  System.out.println("Unable to open file "+xml);
	  xml = null;
	  
	}
      }
      // A missing -root becomes the empty string, which yields a zero-length root array rather
      // than null.
      if( root == null ){
	root = "";
      }
      
      // Splits the comma-separated root list. For example, "book,chapter" gives
      // {"book","chapter"}, and "a,,b" gives two entries because StringTokenizer skips empty
      // tokens.
      StringTokenizer contentTokens = new StringTokenizer( root, "," );
      rootElements = new String[ contentTokens.countTokens() ];
      for(int i=0; i<rootElements.length;i++){
	rootElements[i] = contentTokens.nextToken();
      }
      
      // -cfg selects profile editing, and the grammar flags decide which profile format. With -dtd
      // or -xsd the editor edits DTDProfile documents for that grammar. Without them it edits
      // XeenaProfile documents.
      if( cfg != null ){
	if( dtd != null || xsd!=null ){
	  String[] profileRoots = new String[1];
	  profileRoots[0] = "DTDProfile";
	  xmlEditor = new CXMLEditor( (xmlEditorConfigClass!=null) ? xmlEditorConfigClass : ( xmlEditorConfigClass = classForName( "com.ibm.hrl.xmleditor.config.XMLEditorConfig" )), "profile.dtd", "DTDProfile.profile", profileRoots, xml );
	  // Must run after construction, because it customises the handlers of the config the editor
	  // just built.
	  setProfileForDTD( xmlEditor.getXMLEditorConfig(), dtd, xsd, rootElements );
	} else {
          String[] profileRoots = new String[1];
          profileRoots[0] = "XeenaProfile";
	  xmlEditor = new CXMLEditor( (xmlEditorConfigClass!=null) ? xmlEditorConfigClass : ( xmlEditorConfigClass = classForName( "com.ibm.hrl.xmleditor.config.XMLEditorConfig" )), "profile.dtd", "XeenaProfile.profile", profileRoots, xml );
	  setProfileForXeena( xmlEditor.getXMLEditorConfig() );
	}
      } else {
        // Plain editing mode, where the grammar and optional profile URLs are passed straight to
        // the editor.
        xmlEditor = new CXMLEditor( dtd, xsd, profile, rootElements, xml );
      } 
	  xmlEditor.start();// Starting the XMLEditor.
    } catch (Throwable e){
      System.out.println(e.getMessage());      
      System.out.println("Unable to run the editor.");
      System.exit(-1);
    }
    
  }

  /**
   * Prints the usage of editor.
   */
  private static void printUsage() {
    System.out.println( "\nusage:\n" + XMLEditor.HELP_MSG + "\n" );
  }

  /**
   * Configures a DTDProfile editor for the given grammar. It attaches choice editors and
   * validators built from the grammar's element names to the profile's element, attribute and
   * document items. It adds file, directory, encoding and class-name editing to other profile
   * attributes. Last, it installs a generated default profile as the template for new documents
   * and picks a start file and directory.
   */
  private static void setProfileForDTD( XMLEditorConfig config, String dtdUrl, String xsdUrl, String[] rootNames ) throws Exception {

    String grammarFile ; // this is either dtd or xsd representing the new grammar.

    // When both are given the DTD URL wins, and it alone is used for the default profile lookup
    // and the start directory.
    String originFile = (dtdUrl != null )? dtdUrl:xsdUrl;
    CXMLEditorGrammar grammar = new CXMLEditorGrammar( dtdUrl, xsdUrl );
    grammarFile = grammar.getGrammarFile();
    CDefaultXMLDocumentHandler.getDefaultSuffix( grammarFile );
    String editorTitle = CIO.extractFileNameFromURL( grammarFile );
    String[] eNames = grammar.getElementsName();
    // Builds the list offered for an element item's "name" attribute. It holds the grammar's
    // elements plus five pseudo-item names for comments, text, CDATA, processing instructions and
    // the doctype, sorted together.
    Vector elementsVector = new Vector( eNames.length );// We will now prepare all the elements for the element list editor.
    for( int i = 0; i < eNames.length; i++ ){
      elementsVector.addElement( eNames[i] );
    }
    elementsVector.addElement( "XML_COMMENT" );//adding COMMENT
    elementsVector.addElement( "XML_TEXT" );//adding TEXT
    elementsVector.addElement( "XML_CDATA" );//adding CDATA
    elementsVector.addElement( "XML_PI" );//adding PI
    elementsVector.addElement( "XML_DOCUMENT_TYPE" );//adding DOCTYPE
    String[] elements = new String[ elementsVector.size() ];
    elementsVector.copyInto(elements);
    elements = (String[]) CSorter.sort( elements );
    // The editor and validator share the same sorted array, so the values offered and the values
    // accepted stay identical.
    final XMLItemMutableHandler elementHandler = config.getItemHandler( "element" );
    CComponentItemEditor rootEditor0 = new CComponentItemEditor( elements, config.getClickCountToStartAttributeEditing() ); 
    CComponentItemValidator rootValidator0 = new CComponentItemValidator( elements ); 
    XMLAttributeMutableHandler rootAttributeMutableHandler1 = elementHandler.getHandlerForAttribute( "name" );
    rootAttributeMutableHandler1.setEditor( rootEditor0 );
    rootAttributeMutableHandler1.setValidator( rootValidator0 );
    final XMLItemMutableHandler attributeMutableHandler = config.getItemHandler( "attribute" );
    // Unlike the element list, the attribute-name choice is built from the grammar object itself.
    CXMLAttributeChoiceEditor editorForName = new CXMLAttributeChoiceEditor( grammar, "name", config.getClickCountToStartAttributeEditing() );
    CXMLAttributeChoiceValidator validatorForName = new CXMLAttributeChoiceValidator( grammar, "name" );
    XMLAttributeMutableHandler attributeMutableHandlerForName = attributeMutableHandler.getHandlerForAttribute( "name" );
    attributeMutableHandlerForName.setEditor( editorForName );
    attributeMutableHandlerForName.setValidator( validatorForName );
    XMLItemMutableHandler documentMutableHandler = config.getItemHandler( "document" );
    // The document's "root" choice uses the raw grammar element names only, so the pseudo items
    // added above cannot be picked as a root.
    CXMLInsertableChoiceEditor rootEditor = new CXMLInsertableChoiceEditor( eNames, config.getClickCountToStartAttributeEditing() ); 
    CXMLInsertableChoiceValidator rootValidator = new CXMLInsertableChoiceValidator( eNames ); 
    XMLAttributeMutableHandler rootAttributeMutableHandler = documentMutableHandler.getHandlerForAttribute( "root" );
    rootAttributeMutableHandler.setEditor( rootEditor );
    rootAttributeMutableHandler.setValidator( rootValidator );
    
    // Template and icon paths are chosen with file dialogs that open in the user's home directory,
    // each with its own editor instance.
    CXMLFileChooserEditor templateEditor = new CXMLFileChooserEditor( config.getFrame(), System.getProperty( "user.home" ), config.getClickCountToStartAttributeEditing() );
    CXMLFileChooserValidator templateValidator = new CXMLFileChooserValidator( false );
    XMLAttributeMutableHandler templateMutableHandler = config.getItemHandler( "document" ).getHandlerForAttribute( "template" );
    templateMutableHandler.setEditor( templateEditor );
    templateMutableHandler.setValidator( templateValidator );
    CXMLFileChooserEditor iconEditor = new CXMLFileChooserEditor( config.getFrame(), System.getProperty( "user.home" ), config.getClickCountToStartAttributeEditing() );
    CXMLFileChooserValidator iconValidator = new CXMLFileChooserValidator( false );
    XMLAttributeMutableHandler iconMutableHandler = config.getItemHandler( "element" ).getHandlerForAttribute( "icon" );
    iconMutableHandler.setEditor( iconEditor );
    iconMutableHandler.setValidator( iconValidator );
    CXMLDirectoryChooserEditor basePathEditor = new CXMLDirectoryChooserEditor( config.getFrame(), config.getClickCountToStartAttributeEditing() );
    CXMLDirectoryChooserValidator basePathValidator = new CXMLDirectoryChooserValidator();
    XMLAttributeMutableHandler basePathMutableHandler = config.getItemHandler( "DTDProfile" ).getHandlerForAttribute( "base-path" );
    basePathMutableHandler.setEditor( basePathEditor );
    basePathMutableHandler.setValidator( basePathValidator );
    // Encodings come from the config's editor DTD, not from the target grammar, so every profile
    // gets the same encoding list.
    XMLItemMutableHandler handlerFordefaults = config.getItemHandler( "defaults" );
    CXMLInsertableChoiceEditor encodingEditor = new CXMLInsertableChoiceEditor( config.getEditorDTD().getEncodings(), config.getClickCountToStartAttributeEditing() ); 
    CXMLInsertableChoiceValidator encodingValidator = new CXMLInsertableChoiceValidator( config.getEditorDTD().getEncodings() );
    XMLAttributeMutableHandler encodingMutableHandler = handlerFordefaults.getHandlerForAttribute( "encoding" );
    encodingMutableHandler.setEditor( encodingEditor );
    encodingMutableHandler.setValidator( encodingValidator );
    // Only a validator is set for systemLiteral, so that attribute keeps whatever editor it
    // already had. The validator is built with true, where the template and icon validators above
    // use false.
    CXMLFileChooserValidator systemLiteralValidator = new CXMLFileChooserValidator( true );
    XMLAttributeMutableHandler systemLiteralMutableHandlerForSystemLiteral = handlerFordefaults.getHandlerForAttribute( "systemLiteral" );
    systemLiteralMutableHandlerForSystemLiteral.setValidator( systemLiteralValidator );// contain the existing file editor.
    // The importer, exporter and tool items each get a class-name validator, with no custom
    // editor.
    CImporterItemValidator importerClassNameVal = new CImporterItemValidator();
    XMLItemMutableHandler importerHandler = config.getItemHandler( "importer" );
    XMLAttributeMutableHandler importerMutableHandlerForClassNameAttrib = importerHandler.getHandlerForAttribute( "class-name" );
    importerMutableHandlerForClassNameAttrib.setValidator( importerClassNameVal );
    CExporterItemValidator exporterClassNameVal = new CExporterItemValidator();
    XMLItemMutableHandler exporterHandler = config.getItemHandler( "exporter" );
    XMLAttributeMutableHandler exporterMutableHandlerForClassNameAttrib = exporterHandler.getHandlerForAttribute( "class-name" );
    exporterMutableHandlerForClassNameAttrib.setValidator( exporterClassNameVal );
    CToolItemValidator toolClassNameVal = new CToolItemValidator();
    XMLItemMutableHandler toolHandler = config.getItemHandler( "tool" );
    XMLAttributeMutableHandler toolMutableHandlerForClassNameAttrib = toolHandler.getHandlerForAttribute( "class-name" );
    toolMutableHandlerForClassNameAttrib.setValidator( toolClassNameVal );      
    // Builds a default profile from the grammar, passing the grammar file for two parameters along
    // with the requested root names.
    Document doc = CXMLEditorConfig.prepareDefaultProfileFor( config, grammar, grammarFile, grammarFile, rootNames  );
    // The title becomes the file name taken from the grammar URL followed by " Editor".
    doc.getDocumentElement().setAttribute( "title", editorTitle+" Editor" );// Now we will change the title of the profile to something meaningful.
    // The default profile is wrapped as a document template, so that new DTDProfile documents
    // start from it.
    CXMLInsertableDocument template = config.getItemFactory().createDocument( config.getEncoding() );
    template.init( doc, config.getEncoding() );
    config.getDocumentHandler( "DTDProfile" ).setTemplate( template );
    // A start file that is already set, for example from -xml, is kept. Otherwise the default
    // profile URL derived from the grammar is used when one exists.
    if( config.getStartFileURL() == null ){
      String defaultProfileURL  = CXMLEditorConfig.getURLProfileForDTD( originFile );
      if( defaultProfileURL != null ){
        config.setStartFileURL( defaultProfileURL );
      }
    }
    // File dialogs start in the directory of the chosen grammar, whether it came from -dtd or
    // -xsd.
    config.setStartDirectory( CIO.extractPathFromURL( originFile ) );
  }

  /**
   * Configures the editor for XeenaProfile documents. Every attribute of a colorscheme item gets
   * colour rendering, editing and validation, and every attribute of an icons item gets a file
   * chooser. It then installs a default profile template and start file. One editor, validator and
   * renderer instance is shared across all attributes of each item.
   */
  private static void setProfileForXeena( XMLEditorConfig config ) throws Exception {
    XMLItemMutableHandler colorSchemeHandler = config.getItemHandler( "colorscheme" );
    CXMLColorRenderer  colorRenderer = new CXMLColorRenderer();
    CXMLColorEditor colorEditor = new CXMLColorEditor( config.getFrame(), config.getClickCountToStartAttributeEditing() );
    CXMLColorValidator colorValidator = new CXMLColorValidator();
    // The attribute names come from the config's editor DTD, so each attribute declared on
    // colorscheme is covered without naming any here.
    String[] attrNames = config.getEditorDTD().getAttributesName( "colorscheme" );
    for( int i=0; i<attrNames.length; i++ ){
      XMLAttributeMutableHandler handler  = colorSchemeHandler.getHandlerForAttribute( attrNames[i] );
      handler.setRenderer( colorRenderer );
      handler.setEditor( colorEditor );
      handler.setValidator( colorValidator );
    }
    XMLItemMutableHandler iconsHandler = config.getItemHandler( "icons" );
    CXMLFileChooserEditor iconsEditor = new CXMLFileChooserEditor( config.getFrame(), System.getProperty( "user.home" ), config.getClickCountToStartAttributeEditing() );
    CXMLFileChooserValidator iconsValidator = new CXMLFileChooserValidator( false );
    attrNames = config.getEditorDTD().getAttributesName( "icons" );
    for( int i=0; i<attrNames.length; i++ ){
      XMLAttributeMutableHandler handler = iconsHandler.getHandlerForAttribute( attrNames[i] );
      handler.setEditor( iconsEditor );
      handler.setValidator( iconsValidator );
    }
    // The base-path directory chooser mirrors the DTDProfile setup but attaches to the
    // XeenaProfile item.
    CXMLDirectoryChooserEditor basePathEditor = new CXMLDirectoryChooserEditor( config.getFrame(), config.getClickCountToStartAttributeEditing() );
    CXMLDirectoryChooserValidator basePathValidator = new CXMLDirectoryChooserValidator();
    XMLAttributeMutableHandler basePathMutableHandler = config.getItemHandler( "XeenaProfile" ).getHandlerForAttribute( "base-path" );
    basePathMutableHandler.setEditor( basePathEditor );
    basePathMutableHandler.setValidator( basePathValidator );
    // The default profile here needs no grammar, unlike the DTD case.
    Document doc = CXMLEditorConfig.prepareDefaultProfileFor( config );
    doc.getDocumentElement();
    CXMLInsertableDocument template = config.getItemFactory().createDocument( config.getEncoding() );
    template.init( doc, config.getEncoding() );
    // Documents of this type get the "profile" extension, and the generated default profile
    // becomes their template.
    config.getDocumentHandler( "XeenaProfile" ).setExtension( "profile" );
    config.getDocumentHandler( "XeenaProfile" ).setTemplate( template );
    // As in the DTD case, an existing start file is kept, and the default profile URL is used only
    // when one is available.
    if( config.getStartFileURL() == null ){
	String defaultProfileURL  = CXMLEditorConfig.getURLProfileForXeena();
	if( defaultProfileURL != null ){
	    config.setStartFileURL( defaultProfileURL );
	}
    }
  }
}
