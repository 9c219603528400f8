package org.galvoria.ifcNamespaces;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XML Type:  namespace
 * Java type: org.galvoria.ifcNamespaces.Namespace
 *
 * Automatically generated - do not modify.
 */
public interface Namespace extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the same compiled type system name
     * used for Enumerations and Functions. The child accessors return those interfaces, plus
     * Definedtypes, Entities, Selects and Rules, so all of them must come from that one type
     * system. A handle that does not match an entry stops this interface from initializing.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(Namespace.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle("namespacea1e8type");

    /**
     * Gets the "definedtypes" element
     */
    org.galvoria.ifcNamespaces.Definedtypes getDefinedtypes();

    /**
     * Sets the "definedtypes" element
     */
    void setDefinedtypes(org.galvoria.ifcNamespaces.Definedtypes definedtypes);

    /**
     * Appends and returns a new empty "definedtypes" element
     */
    org.galvoria.ifcNamespaces.Definedtypes addNewDefinedtypes();

    /**
     * Gets the "entites" element
     */
    org.galvoria.ifcNamespaces.Entities getEntites();

    /**
     * Sets the "entites" element
     */
    void setEntites(org.galvoria.ifcNamespaces.Entities entites);

    /**
     * Appends and returns a new empty "entites" element
     */
    org.galvoria.ifcNamespaces.Entities addNewEntites();

    /**
     * Gets the "enumerations" element
     */
    org.galvoria.ifcNamespaces.Enumerations getEnumerations();

    /**
     * Sets the "enumerations" element
     */
    void setEnumerations(org.galvoria.ifcNamespaces.Enumerations enumerations);

    /**
     * Appends and returns a new empty "enumerations" element
     */
    org.galvoria.ifcNamespaces.Enumerations addNewEnumerations();

    /**
     * Gets the "selects" element
     */
    org.galvoria.ifcNamespaces.Selects getSelects();

    /**
     * Sets the "selects" element
     */
    void setSelects(org.galvoria.ifcNamespaces.Selects selects);

    /**
     * Appends and returns a new empty "selects" element
     */
    org.galvoria.ifcNamespaces.Selects addNewSelects();

    /**
     * Gets the "functions" element
     */
    org.galvoria.ifcNamespaces.Functions getFunctions();

    /**
     * Sets the "functions" element
     */
    void setFunctions(org.galvoria.ifcNamespaces.Functions functions);

    /**
     * Appends and returns a new empty "functions" element
     */
    org.galvoria.ifcNamespaces.Functions addNewFunctions();

    /**
     * Gets the "rules" element
     */
    org.galvoria.ifcNamespaces.Rules getRules();

    /**
     * Sets the "rules" element
     */
    void setRules(org.galvoria.ifcNamespaces.Rules rules);

    /**
     * Appends and returns a new empty "rules" element
     */
    org.galvoria.ifcNamespaces.Rules addNewRules();

    /**
     * Gets the "name" attribute
     */
    java.lang.String getName();

    /**
     * Gets (as xml) the "name" attribute
     */
    org.apache.xmlbeans.XmlString xgetName();

    /**
     * Sets the "name" attribute
     */
    void setName(java.lang.String name);

    /**
     * Sets (as xml) the "name" attribute
     */
    void xsetName(org.apache.xmlbeans.XmlString name);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        public static org.galvoria.ifcNamespaces.Namespace newInstance() {
          // Creates an empty namespace instance with default options. The child elements and the
          // name attribute are added afterwards through the setters or the addNew methods. The
          // loader comes from the thread context.
          return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace newInstance(XmlOptions options) {
          return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static org.galvoria.ifcNamespaces.Namespace parse(java.lang.String xmlAsString) throws XmlException {
            // The cast is valid because parsing is done against type. The overloads without an
            // options argument pass null and so use the defaults.
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }

        /** @param file the file from which to load an xml document */
        public static org.galvoria.ifcNamespaces.Namespace parse(File file) throws XmlException, IOException {
            // Errors while reading the file surface as IOException. A document that cannot be
            // parsed as a namespace surfaces as XmlException.
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(File file, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(URL u) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }

        /**
         * Same contract as the File overload, but for a stream the caller has already opened.
         */
        public static org.galvoria.ifcNamespaces.Namespace parse(InputStream is) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(Reader r) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }

        /**
         * The StAX reader and DOM node overloads declare only XmlException and no IOException.
         */
        public static org.galvoria.ifcNamespaces.Namespace parse(XMLStreamReader sr) throws XmlException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }

        /**
         * Parses the given DOM node against type, in the same way the text-based overloads do.
         */
        public static org.galvoria.ifcNamespaces.Namespace parse(Node node) throws XmlException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(Node node, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }

        /**
         * These overloads take the older xmlbeans XMLInputStream and also declare its
         * XMLStreamException.
         */
        public static org.galvoria.ifcNamespaces.Namespace parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }

        public static org.galvoria.ifcNamespaces.Namespace parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (org.galvoria.ifcNamespaces.Namespace) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }

        /**
         * Builds no namespace object. It returns a wrapping stream that checks events against type
         * as they pass through.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }

        /**
         * Private, so Factory is only a holder for its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
