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
 * XML Type:  functions
 * Java type: org.galvoria.ifcNamespaces.Functions
 *
 * Automatically generated - do not modify.
 */
public interface Functions extends XmlObject
{
    /**
     * Initialized once with the interface, from the same type system name as the other interfaces
     * in this package, under its own handle. Because these types share one compiled type system,
     * they resolve together from the same class loader. A handle that is missing from that system
     * stops the interface from initializing. All Factory methods depend on this value to produce
     * instances of the functions type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(Functions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle("functionsc428type");

    /**
     * Gets array of all "function" elements
     */
    java.lang.String[] getFunctionArray();

    /**
     * Gets ith "function" element
     */
    java.lang.String getFunctionArray(int i);

    /**
     * Gets (as xml) array of all "function" elements
     */
    org.apache.xmlbeans.XmlString[] xgetFunctionArray();

    /**
     * Gets (as xml) ith "function" element
     */
    org.apache.xmlbeans.XmlString xgetFunctionArray(int i);

    /**
     * Returns number of "function" element
     */
    int sizeOfFunctionArray();

    /**
     * Sets array of all "function" element
     */
    void setFunctionArray(java.lang.String[] functionArray);

    /**
     * Sets ith "function" element
     */
    void setFunctionArray(int i, java.lang.String function);

    /**
     * Sets (as xml) array of all "function" element
     */
    void xsetFunctionArray(org.apache.xmlbeans.XmlString[] functionArray);

    /**
     * Sets (as xml) ith "function" element
     */
    void xsetFunctionArray(int i, org.apache.xmlbeans.XmlString function);

    /**
     * Inserts the value as the ith "function" element
     */
    void insertFunction(int i, java.lang.String function);

    /**
     * Appends the value as the last "function" element
     */
    void addFunction(java.lang.String function);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "function" element
     */
    org.apache.xmlbeans.XmlString insertNewFunction(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "function" element
     */
    org.apache.xmlbeans.XmlString addNewFunction();

    /**
     * Removes the ith "function" element
     */
    void removeFunction(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        public static org.galvoria.ifcNamespaces.Functions newInstance() {
          // Creates an empty instance and passes null options, which means defaults. The loader
          // comes from the thread context, not from the class loader that resolved type.
          return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions newInstance(XmlOptions options) {
          return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static org.galvoria.ifcNamespaces.Functions parse(java.lang.String xmlAsString) throws XmlException {
            // Parsing is done against type, and that is what makes the cast valid. The overloads
            // without options pass null and keep the default behavior.
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }

        /** @param file the file from which to load an xml document */
        public static org.galvoria.ifcNamespaces.Functions parse(File file) throws XmlException, IOException {
            // Failing to read the file gives IOException; content that does not parse as this type
            // gives XmlException.
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(File file, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(URL u) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }

        /**
         * Behaves like the File overload, but reads from a stream the caller has already opened.
         */
        public static org.galvoria.ifcNamespaces.Functions parse(InputStream is) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(Reader r) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }

        /**
         * The StAX reader overloads declare XmlException only, because reading is done through the
         * reader the caller supplies.
         */
        public static org.galvoria.ifcNamespaces.Functions parse(XMLStreamReader sr) throws XmlException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(Node node) throws XmlException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(Node node, XmlOptions options) throws XmlException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }

        /**
         * Uses the older xmlbeans XMLInputStream, so its XMLStreamException is declared as well.
         */
        public static org.galvoria.ifcNamespaces.Functions parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }

        public static org.galvoria.ifcNamespaces.Functions parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (org.galvoria.ifcNamespaces.Functions) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }

        /**
         * Returns a stream that validates events against type as they are read. No document object
         * is built.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }

        /**
         * Private, so the class serves only as a holder for static factory methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
