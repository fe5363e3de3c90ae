<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the XML of XMLSaveResultsVisitor into a VOTable: the items of the first top-level
     ResultBeanItem give the fields, and each top-level ResultBeanItem gives one row. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns="http://www.ivoa.net/xml/VOTable/v1.3">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>

  <xsl:variable name="fields" select="/ResultBean/ResultBeanItem[1]/item"/>

  <xsl:template match="/">
    <VOTABLE version="1.3">
      <RESOURCE>
        <TABLE>
          <xsl:apply-templates select="$fields"/>
          <DATA>
            <TABLEDATA>
              <xsl:for-each select="/ResultBean/ResultBeanItem">
                <xsl:variable name="row" select="."/>
                <TR>
                  <xsl:for-each select="$fields">
                    <TD><xsl:value-of select="$row/item[@name = current()/@name]/@value"/></TD>
                  </xsl:for-each>
                </TR>
              </xsl:for-each>
            </TABLEDATA>
          </DATA>
        </TABLE>
      </RESOURCE>
    </VOTABLE>
  </xsl:template>

  <xsl:template match="item">
    <FIELD name="{@name}">
      <xsl:choose>
        <xsl:when test="@type = 'TEXT'">
          <xsl:attribute name="datatype">char</xsl:attribute>
          <xsl:attribute name="arraysize">*</xsl:attribute>
        </xsl:when>
        <xsl:when test="@type = 'INTEGER'"><xsl:attribute name="datatype">int</xsl:attribute></xsl:when>
        <xsl:when test="@type = 'LONG'"><xsl:attribute name="datatype">long</xsl:attribute></xsl:when>
        <xsl:when test="@type = 'FLOAT'"><xsl:attribute name="datatype">float</xsl:attribute></xsl:when>
        <xsl:when test="@type = 'DOUBLE'"><xsl:attribute name="datatype">double</xsl:attribute></xsl:when>
        <xsl:when test="@type = 'BOOLEAN'"><xsl:attribute name="datatype">boolean</xsl:attribute></xsl:when>
      </xsl:choose>
      <xsl:if test="@unit != ''">
        <xsl:attribute name="unit"><xsl:value-of select="@unit"/></xsl:attribute>
      </xsl:if>
    </FIELD>
  </xsl:template>
</xsl:stylesheet>
