<?xml version="1.0"?>
<!-- Lists a book's chapters: the example stylesheet for Tools > XSL. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/book">
    <xsl:value-of select="title"/><xsl:text> (</xsl:text><xsl:value-of select="@isbn"/><xsl:text>)&#10;</xsl:text>
    <xsl:for-each select="chapter">
      <xsl:value-of select="position()"/><xsl:text>. </xsl:text><xsl:value-of select="title"/><xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
