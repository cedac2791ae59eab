<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE DTDProfile SYSTEM "profile.dtd">
<!-- A profile of book.dtd that adds the DTD-to-schema importer to File/Import (start with -profile). -->
<DTDProfile title="Book Editor">
  <elements/>
  <documents>
    <document root="book" description="Book" suffix="xml"/>
  </documents>
  <palettes>
    <toolbarpalette title="Standard">
      <group elements="XML_TEXT XML_CDATA XML_COMMENT XML_PI XML_DOCUMENT_TYPE"/>
    </toolbarpalette>
    <sidebarpalette title="Elements">
      <group elements="book title author chapter para em strong br"/>
    </sidebarpalette>
  </palettes>
  <importers>
    <importer class-name="com.ibm.hrl.xmleditor.grammar.DTD2SchemaImporter"/>
  </importers>
  <tools>
    <tool class-name="com.ibm.hrl.xmleditor.extension.xsl.XSLHandler"/>
  </tools>
</DTDProfile>
