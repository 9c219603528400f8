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
 * An XML selects().
 * <p>
 * This is a complex type.
 */
public interface Selects extends XmlObject {
    /**
     * Resolved once, at interface initialization, from the type system shared with
     * NamespacesDocument, Rules and Types, under its own handle. A type system or handle missing
     * from this interface's class loader makes initialization fail, and every use of Selects fails
     * with it.
     */
    static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                    Selects.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle("selects6244type");

    /**
     * Gets array of all "select" elements
     */
    String[] getSelectArray();

    /**
     * Gets ith "select" element
     */
    String getSelectArray(int i);

    /**
     * Gets (as xml) array of all "select" elements
     */
    org.apache.xmlbeans.XmlString[] xgetSelectArray();

    /**
     * Gets (as xml) ith "select" element
     */
    org.apache.xmlbeans.XmlString xgetSelectArray(int i);

    /**
     * Returns number of "select" element
     */
    int sizeOfSelectArray();

    /**
     * Sets array of all "select" element
     */
    void setSelectArray(String[] selectArray);

    /**
     * Sets ith "select" element
     */
    void setSelectArray(int i, String select);

    /**
     * Sets (as xml) array of all "select" element
     */
    void xsetSelectArray(org.apache.xmlbeans.XmlString[] selectArray);

    /**
     * Sets (as xml) ith "select" element
     */
    void xsetSelectArray(int i, org.apache.xmlbeans.XmlString select);

    /**
     * Inserts the value as the ith "select" element
     */
    void insertSelect(int i, String select);

    /**
     * Appends the value as the last "select" element
     */
    void addSelect(String select);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "select" element
     */
    org.apache.xmlbeans.XmlString insertNewSelect(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "select" element
     */
    org.apache.xmlbeans.XmlString addNewSelect();

    /**
     * Removes the ith "select" element
     */
    void removeSelect(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        public static Selects newInstance() {
            // Comes from the context type loader, so the cast depends on that loader seeing the
            // same schema as the class loader that resolved type. Null options means the library
            // defaults.
            return (Selects) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static Selects newInstance(XmlOptions options) {
            // Options given here replace the defaults for this one instance only.
            return (Selects) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static Selects parse(String xmlAsString) throws XmlException {
            // The string is read as Selects content. Malformed XML raises XmlException and never
            // returns null.
            return (Selects) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static Selects parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static Selects parse(File file) throws XmlException,
                IOException {
            // Besides XmlException, reading the file can fail with IOException. The same holds for
            // the URL, stream and reader overloads below.
            return (Selects) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static Selects parse(File file, XmlOptions options) throws XmlException,
                IOException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static Selects parse(URL u) throws XmlException,
                IOException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static Selects parse(URL u, XmlOptions options) throws XmlException,
                IOException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static Selects parse(InputStream is) throws XmlException,
                IOException {
            // Bytes are decoded by what the XML declares. The Reader overload receives characters
            // already decoded.
            return (Selects) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static Selects parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static Selects parse(Reader r) throws XmlException,
                IOException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static Selects parse(Reader r, XmlOptions options) throws XmlException,
                IOException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static Selects parse(XMLStreamReader sr) throws XmlException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static Selects parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds Selects from an existing DOM node rather than from text.
         */
        public static Selects parse(Node node) throws XmlException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static Selects parse(Node node, XmlOptions options) throws XmlException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static Selects parse(XMLInputStream xis) throws XmlException,
                XMLStreamException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static Selects parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (Selects) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Wraps xis so that events are checked against the Selects type as they are read. Content
         * that does not fit surfaces through the declared exceptions.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
                                                                 XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
