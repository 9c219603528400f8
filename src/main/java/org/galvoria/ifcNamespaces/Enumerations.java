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
 * XML Type:  enumerations
 * Java type: org.galvoria.ifcNamespaces.Enumerations
 *
 * Automatically generated - do not modify.
 */
public interface Enumerations extends XmlObject
{
    /**
     * Resolved once, when this interface is first initialized, from the compiled schema type
     * system named by the string and found through this interface's own class loader. The handle
     * must name an entry in that type system; if it does not, the interface fails to initialize
     * and no later call is reached. Every Factory method passes this value, which is what binds
     * created and parsed objects to the enumerations schema type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(Enumerations.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle("enumerations2c0btype");

    /**
     * Gets array of all "enumeration" elements
     */
    java.lang.String[] getEnumerationArray();

    /**
     * Gets ith "enumeration" element
     */
    java.lang.String getEnumerationArray(int i);

    /**
     * Gets (as xml) array of all "enumeration" elements
     */
    org.apache.xmlbeans.XmlString[] xgetEnumerationArray();

    /**
     * Gets (as xml) ith "enumeration" element
     */
    org.apache.xmlbeans.XmlString xgetEnumerationArray(int i);

    /**
     * Returns number of "enumeration" element
     */
    int sizeOfEnumerationArray();

    /**
     * Sets array of all "enumeration" element
     */
    void setEnumerationArray(java.lang.String[] enumerationArray);

    /**
     * Sets ith "enumeration" element
     */
    void setEnumerationArray(int i, java.lang.String enumeration);

    /**
     * Sets (as xml) array of all "enumeration" element
     */
    void xsetEnumerationArray(org.apache.xmlbeans.XmlString[] enumerationArray);

    /**
     * Sets (as xml) ith "enumeration" element
     */
    void xsetEnumerationArray(int i, org.apache.xmlbeans.XmlString enumeration);

    /**
     * Inserts the value as the ith "enumeration" element
     */
    void insertEnumeration(int i, java.lang.String enumeration);

    /**
     * Appends the value as the last "enumeration" element
     */
    void addEnumeration(java.lang.String enumeration);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "enumeration" element
     */
    org.apache.xmlbeans.XmlString insertNewEnumeration(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "enumeration" element
     */
    org.apache.xmlbeans.XmlString addNewEnumeration();

    /**
     * Removes the ith "enumeration" element
     */
    void removeEnumeration(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        public static org.galvoria.ifcNamespaces.Enumerations newInstance() {
          // Builds an empty instance with default options, since null options means defaults. The
          // loader comes from the current thread's context, not from the class loader used to
          // resolve type above.
          return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations newInstance(XmlOptions options) {
          return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static org.galvoria.ifcNamespaces.Enumerations parse(java.lang.String xmlAsString) throws XmlException {
            // The cast depends on type being passed, because the loader parses against it. Each
            // single-argument overload below passes null options and so uses the default parsing
            // behavior.
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }

        /** @param file the file from which to load an xml document */
        public static org.galvoria.ifcNamespaces.Enumerations parse(File file) throws XmlException, IOException {
            // Reading errors surface as IOException; content that cannot be parsed as this type
            // surfaces as XmlException.
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(File file, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(URL u) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }

        /**
         * Same contract as the File overload, but the caller supplies an already open stream.
         */
        public static org.galvoria.ifcNamespaces.Enumerations parse(InputStream is) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(Reader r) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }

        /**
         * The StAX reader overloads declare only XmlException and no IOException, so reading
         * errors reach the caller through that exception.
         */
        public static org.galvoria.ifcNamespaces.Enumerations parse(XMLStreamReader sr) throws XmlException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(Node node) throws XmlException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(Node node, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }

        /**
         * These overloads take the older xmlbeans XMLInputStream and also declare its
         * XMLStreamException.
         */
        public static org.galvoria.ifcNamespaces.Enumerations parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }

        public static org.galvoria.ifcNamespaces.Enumerations parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (org.galvoria.ifcNamespaces.Enumerations) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Builds no document. It returns a stream that checks events against type as they are
            // read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }

        /**
         * Private, so Factory is only ever used through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
