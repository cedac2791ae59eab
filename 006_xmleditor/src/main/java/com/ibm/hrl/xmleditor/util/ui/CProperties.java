package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.util.CUtil;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.awt.Color;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * UI Properties class.
 * The action for properties starting with color or icon
 * is predefined. It loads the value as the name predifines.
 */
public class CProperties implements PropertyFactory {

  /**
   * Maps keys to Color or Icon values, plus any object given to setProperty.
   */
  protected Hashtable m_properties;
  Class m_basec;
  /** default base path */
  String m_basep;

  public CProperties() {
    this(new Hashtable(10));
  }


  /** 
   * CProperties constructor comment.
   */
  public CProperties(Hashtable properties) {
    m_properties = properties;
  }


  /**
   * Load properties with <classPath> base location
   * @param cName	resource (properties file) base class
   * @param pName	resource (properties file) name
   */
  public void load(Class cName, String pName) throws Exception {
    // Fails before anything is read, leaving existing properties unchanged.
    if (cName == null) {
      throw new Exception("Invalid Input");
    }

    Properties temp = CUtil.loadProperties(cName, pName);
    String className = temp.getProperty("class.base");

    Class classBase = cName;
    try {
      if (className != null) {
        // A class.base entry replaces cName as the resource base. If it cannot be found, a message
        // is printed and cName is kept.
        classBase = Class.forName(className);
      }
    } catch (Exception e) {
      System.out.println("Unable to find base class " + className);
    }

    // register base Class
    m_basec = classBase;
    // ignore basep
    m_basep = null;

    // Runs after m_basec is set because icon loading reads it.
    addProperties(temp);
  }


  /**
   * Load properties with <basePath> base location.
   * If basePath is not defined, uses the directory of the properties file
   * @param name	name of the properties file in the user home
   */
  public void load(String name) throws Exception {

    // The file is looked up under the xeena.user.home system property, or under CIO.currentDir
    // when that property is unset.
    String fileName = makePropertiesFilename(name);
    Properties temp = CUtil.loadProperties(fileName);
    String basePath = temp.getProperty("path.base");

    // default to the directory of the properties file
    if (basePath == null) {
      basePath = CIO.extractPath(fileName);
    }

    File file = new File(basePath);
    // A missing base path is only reported. Loading continues, and relative icons then fail one by
    // one.
    if (!file.exists()) {
      System.out.println("Unable to find base path " + basePath);
    }

    // register base Path
    m_basep = basePath;
    // ignore basec
    m_basec = null;
    addProperties(temp);
  }


/**
   * Load Icons
   * @param attrs	set of names and values in the resource
   * @param valueField	name of value field in attributes set
   * @param keyField	name of key field in attributes set
   * @param prefix	prepefix pf the key, useful if the resource
   *			has multiple set of attributes (e.g., style)
   * @param basePath 
   * @param cl	class loader, used to load icons from the 
   *		resource jar file	
   */
  public void loadIcons(NodeList     attrs,
                        String       valueField,
			String       keyField,
			String       prefix,
			String basePath,
			Class  cl)
                       throws Exception {

    // register base Class, and basePath name
    if (basePath != null) {
      // A null basePath keeps the previous one. m_basec is always replaced, so a null cl switches
      // loading to files and URLs.
      m_basep = basePath;
    }
    m_basec = cl;

    int i;
    int n = attrs.getLength();

    for (i = 0; i < n; i++) {
	String value = ((Element)attrs.item(i)).getAttribute(valueField);
	// Icons load only when this full key starts with "icon", so the prefix or the key attribute
	// must supply it. Any other key is skipped without a message.
	String key   = prefix +
                         ((Element)attrs.item(i)).getAttribute(keyField);
	Icon icon = getIcon(key, value);
	// A failed load stores nothing and leaves any earlier value under the key.
	if (icon != null) {
	    m_properties.put(key, icon);
	}
    }
  }


  /**
   * Load Icons using the given basePath Class object
   * and given basePath
   * @param attrs	set of names and values in the resource
   * @param prefix	prepefix pf the key, useful if the resource
   *			has multiple set of attributes (e.g., style)
   * @param cl	class loader, used to load icons from the 	
   * @param basePath 	base path attribute if defined
   */
  public void loadIcons(Element attrs,
                        String  prefix,
			String basePath,
			Class  cl)
                       throws Exception {

    // register base Class, and basePath name
    if (basePath != null) {
      m_basep = basePath;
    }
    m_basec = cl;

    int i;

    NamedNodeMap names = attrs.getAttributes();
    int n = names.getLength();
    for (i = 0; i < n; i++) {
      Attr   attr  = (Attr)names.item(i);
      String value = attr.getValue();
      String key   = prefix + attr.getName();
      Icon   icon  = getIcon(key, value);
      if (icon != null) {
        m_properties.put(key, icon);
      }
    }
  }


  /**
   * Load Colors
   * @param attrs	set of names and values in the resource
   * @param valueField	name of value field in attributes set
   * @param keyField	name of key field in attributes set
   * @param prefix	prepefix pf the key, useful if the resource
   *			has multiple set of attributes (e.g., style)
   */
  public void loadColors(Element[] attrs,
                         String valueField,
			 String keyField,
			 String prefix)
                        throws Exception {

    int i;
    int n = attrs.length;
    for (i = 0; i < n; i++) {
	String value = attrs[i].getAttribute(valueField);
	String key   = prefix + attrs[i].getAttribute(keyField);
	// Unlike addProperties, this does not require a "color" prefix, so any key is stored.
	Color color = getColor(key, value);
	if (color != null) {
	    m_properties.put(key, color);
	}
    }
  }


  /**
   * Load Colors
   * @param attrs	set of names and values in the resource
   * @param prefix	prepefix pf the key, useful if the resource
   *			has multiple set of attributes (e.g., style)
   */
  public void loadColors(Element attrs,
                         String  prefix)
                        throws Exception {

    int i;

    NamedNodeMap names = attrs.getAttributes();
    int n = names.getLength();

    for (i = 0; i < n; i++) {
      Attr   attr    = (Attr)names.item(i);
      String value   = attr.getValue();
      String key     = prefix + attr.getName();
      Color  color   = getColor(key, value);
      if (color != null) {
        m_properties.put(key, color);
      }
    }
  }


  /**
   *	Set the property
   *	NOTE: values must match the prefixes
   */
  public void setProperty(String key, Object value) {

    // A null value is ignored and the previous value under the key stays.
    if (value == null) {
	return;
    }
    m_properties.put(key, value);
  }


  /**
   *	Get the property
   */
  public Object getProperty(String key) {

    return m_properties.get(key);
  }



  public Color getColor(String key) {

    Object obj = m_properties.get(key);
    // Returns null both when the key is absent and when it holds a non-Color value.
    if (obj instanceof Color) {
	return (Color)obj;
    }
    return null;
  }


  public Icon getIcon(String key) {

    Object obj = m_properties.get(key);
    if (obj instanceof Icon) {
	return (Icon)obj;
    }
    return null;
  }


  protected void setProperties(Properties props) throws Exception {

    // Replaces every entry, including those added by loadIcons and loadColors.
    m_properties.clear();
    addProperties(props);
  }

  protected void addProperties(Properties props) throws Exception {

    Enumeration enumeration = props.propertyNames();
    while (enumeration.hasMoreElements()) {
	String name = (String)enumeration.nextElement();
	String value = props.getProperty(name);
	// Only keys starting with "color" or "icon" are kept, so entries such as class.base and
	// path.base are not stored. Values that fail to parse are reported and skipped.
	if (name.startsWith("color")) {
	    Color color = getColor(name, value);
	    if (color != null) {
		m_properties.put(name, color);
	    }
	} else if (name.startsWith("icon")) {
	    Icon icon = getIcon(name, value);
	    if (icon != null) {
		m_properties.put(name, icon);
	    }
	}
    }
  }


  protected Hashtable getProperties() {

    return m_properties;
  }

  public static String makePropertiesFilename(String name) {

    String sep  = File.separator;
    String loc  = System.getProperty("xeena.user.home", CIO.currentDir);
    return loc + sep + name;
  }




  private boolean colorProp(String name) {
    return (name.startsWith("color"));
  }

  private boolean colorProp(String name, Object value) {
    return (value instanceof Color && name.startsWith("color"));
  }

  /**
   * Writes "r g b", for example "255 200 0" for orange, the form decodeColor and the color
   * properties read. null gives an empty string.
   */
  public static String encodeColor(Color c) {

    if (c == null) {
      return "";
    }
    return (c.getRed()   + " " + 
            c.getGreen() + " " + 
            c.getBlue());
  }

  /*
   *	returned color may be null
   */
  public static Color decodeColor(String name) {

    int r, g, b;
    // Tokens after the third are ignored and fewer than three give null. Non-numeric tokens throw
    // NumberFormatException and values outside 0-255 make Color throw IllegalArgumentException.
    StringTokenizer st = new StringTokenizer(name);
    if (st.countTokens() >= 3) {
      r  = new Integer(st.nextToken()).intValue();
      g  = new Integer(st.nextToken()).intValue();
      b  = new Integer(st.nextToken()).intValue();
      return new Color(r, g, b);
    } 
    return null;
  }

  /*
   *	returned color may be null
   */
  private Color getColor(String key, String value) {

    // Same format as decodeColor, but failures are printed and give null instead of throwing. An
    // empty value gives null without a message.
    if (value.length() == 0) {
	return null;
    }

    int    r,g,b;
    Color  c;

    try {
      StringTokenizer st = new StringTokenizer(value);
      if (st.countTokens() >= 3) {
	r  = new Integer(st.nextToken()).intValue();
	g  = new Integer(st.nextToken()).intValue();
	b  = new Integer(st.nextToken()).intValue();
	c = new Color(r, g, b);
	return c;
      } else {
	printError(key, value, "Wrong format, value should be: <r> <g> <b>");
      }
      return null;

      } catch (Exception e) {
      printError(key, value, e.toString());
    }
    return null;
  }


  private boolean iconProp(String name) {
    return (name.startsWith("icon"));
  }

  private boolean iconProp(String name, Object value) {
    return (value instanceof Icon && name.startsWith("icon"));
  }

  /*
   *	returned icon may be null
   */
  private Icon getIcon(String key, String value) {


    // Blank values are skipped without a message.
    if (value.trim().length() == 0) {
      return null;
    }
    if (key.startsWith("icon"))  {
      // m_basec selects class resources; otherwise the value is a file or URL, resolved against
      // m_basep when relative.
      if (m_basec != null) {
        return loadIconResource(key, value);
      } else {
        return loadIconURL(key, value);
      }
    }
    return null;
  }


/** Find icon.
 *  1) If absolute path or URL, load it directly
 *  2) Otherwise look in basePath 
    */
  private Icon loadIconURL(String key, String value) {

    Icon icon = null;
    StringTokenizer st = new StringTokenizer(value);
    String resource;

    resource = value;

    File file = new File(resource);

    // now try file
    if (file.isAbsolute() || CIO.isURL(value)) {
      icon = CSwingFactory.makeIcon(value);
      if (icon != null) {
	return icon;
      }
      String msg = resource + ": "  + " not found.";
      printError(key, value, msg);
      return null;
    }

    // otherwise try basePath
    String tmp = m_basep + "/" + resource;
    icon = CSwingFactory.makeIcon(tmp);
    if (icon != null) {
      return icon;
    }
    printError(key, value, tmp + ": not found.");
    return null;
  }


  private Icon loadIconResource(String key, String value) {

    // Consider case where the property name/value pair
    // has both the class name and the property name
    // Thus consider case: 
    //	value = name=<Class name> <Property Name>
    //	
    Icon icon = null;
    StringTokenizer st = new StringTokenizer(value);
    String className, resource;

    try {
      // Two or more tokens mean "className resource", for example "pkg.Images open.gif"; extra
      // tokens are ignored. A class that cannot be found is caught and reported.
      if (st.countTokens() >= 2) {
	className = st.nextToken();
	Class cClass = Class.forName(className);
	resource = st.nextToken();
	icon = CSwingFactory.makeIcon(cClass, resource);
	if (icon != null) {
	  return icon;
	}
	String msg = cClass + " " + resource + ": Resource not found.";
	printError(key, value, msg);
	return null;

      } else if (st.countTokens() == 1) {
	resource = st.nextToken();

	icon = CSwingFactory.makeIcon(m_basec, resource);
	if (icon != null) {
	  return icon;
	}

	printError(key, value, m_basec + " " + resource + ": Resource not found.");
	return null;
      } else {
	printError(key, value, 
		"Wrong format, value should be: [className] <iconFileResourceName>");
      }

    } catch (Exception e) {
      printError(key, value, e.toString());
    }
    return null;
  }


  /*
   *	 Report error
   */
  private void printError(String key, String value, String extraMsg) {

    System.out.println("Unable to load property: " +
                        key + "=" + value + "\n" +
			extraMsg);
  }


  // Registers every stored property as a UIManager default
  public void registerPropertiesToUIManager() {
    // Copies every entry into the UIManager defaults, so these keys become global look-and-feel
    // keys. Later changes here reach UIManager only if this is called again.
    Enumeration elements = m_properties.keys();
    while (elements.hasMoreElements()) {
      String key = (String)elements.nextElement();
      UIManager.put(key, m_properties.get(key));
    }
  }
}
