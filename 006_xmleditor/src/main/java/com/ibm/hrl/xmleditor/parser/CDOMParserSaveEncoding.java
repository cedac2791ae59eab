package com.ibm.hrl.xmleditor.parser;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.readers.MIME2Java;

/**
 * CDOMParserSaveEncoding
 * <p>
 * The <code>CDOMParserSaveEncoding</code> XML document builder is a standard <code>DOMParser</code>
 * except enable to retrieve and save xml document's 'Encoding' value. 
 * This parser is applied when building a DOM model for an XML file. It connects a
 * SAX handler to a SAX parser and uses it to build a corresponding DOM object.
 *
 */
public class CDOMParserSaveEncoding extends DOMParser
{

    /**
     * The <code>_mimeEncoding</code> field keeps the encoding declaration from the
     *  target XML file.
     * <p>
     */
    String _mimeEncoding ="DEFAULT";

/**
* getJavaEncoding()
*
*
*	Convert the MIME encoding string to a Java-readable encoding string.
*
* @return 	the Java encoding string
*/
    public String getJavaEncoding()
    {
        // Falls back to "UTF8" when no usable encoding is found, so the result is never null.
        String encoding = null;

        String mimeEncoding = getMimeEncoding();
        if (mimeEncoding != null)
        {
            // "DEFAULT" means no document with an encoding declaration has been parsed, so the
            // platform's file.encoding is used instead.
            if (mimeEncoding.equals("DEFAULT"))
                 encoding = System.getProperty("file.encoding");
            else if ((encoding = MIME2Java.convert(mimeEncoding)) == null)
                encoding = "UTF8";
        }

        // Reached when the MIME encoding is null or the file.encoding property is unset.
        if (encoding == null)
            encoding = "UTF8";

        return encoding;
    }

    /**
* getMimeEncoding()
*
*
* @return 	the MIME encoding declared by the parsed document
*/
    public String getMimeEncoding()
    {
        return _mimeEncoding;
    }

    //
    // setMimeEncoding
    //
    private void setMimeEncoding(String encoding)
    {
        _mimeEncoding = encoding;
    }

/**
* xmlDecl()
* 
*	Saves the declared encoding before passing the event on.
*
* @param versionIndex		string pool index of the version
* @param encodingIndex		string pool index of the encoding, or -1
* @param standaloneIndex	string pool index of the standalone value
*/
    public void xmlDecl(int versionIndex, int encodingIndex, int standaloneIndex) throws Exception
    {
        String encoding = null;

        // -1 means the XML declaration named no encoding. The previous value is then kept:
        // "DEFAULT" on a new parser, or the last document's encoding if the parser is reused.
        if (encodingIndex != -1)
        {
            encoding = fStringPool.toString(encodingIndex);
            setMimeEncoding(encoding);
        }
        super.xmlDecl(versionIndex, encodingIndex, standaloneIndex);
    }//xmlDecl()

}//class CDOMParserSaveEncoding
