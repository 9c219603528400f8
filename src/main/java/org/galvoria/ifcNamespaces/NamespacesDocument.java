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
 * An XML document.
 * This is a document type.
 * <p>
 * This is a complex type.
 */
public interface NamespacesDocument extends XmlObject {
    /**
     * Resolved once, when this interface is first initialized, through this interface's own class
     * loader. If that loader cannot find the named type system or the handle, initialization fails
     * and every later use of NamespacesDocument fails with it. Namespaces, Rules, Selects and
     * Types name the same type system, so a change to that name must be made in all of them
     * together.
     */
    static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                    NamespacesDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle(
                            "namespaces24c7doctype");

    /**
     * Gets the "namespaces" element
     */
    NamespacesDocument.Namespaces getNamespaces();

    /**
     * Sets the "namespaces" element
     */
    void setNamespaces(NamespacesDocument.Namespaces namespaces);

    /**
     * Appends and returns a new empty "namespaces" element
     */
    NamespacesDocument.Namespaces addNewNamespaces();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        public static NamespacesDocument newInstance() {
            // The instance comes from the context type loader, not from the class loader that
            // resolved type above. Both must see the same schema for the cast to hold. Null
            // options means the library defaults apply.
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Options passed here override the defaults used by the no-argument newInstance().
         */
        public static NamespacesDocument newInstance(XmlOptions options) {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static NamespacesDocument parse(String xmlAsString) throws XmlException {
            // The expected document type is passed with the text, so the result is typed as a
            // namespaces document. Malformed XML raises XmlException and never returns null.
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * Options apply only to this parse and leave the shared loader unchanged.
         */
        public static NamespacesDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static NamespacesDocument parse(File file) throws XmlException,
                IOException {
            // Unlike the String overloads, reading the file can also fail with IOException before
            // any XML is seen.
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static NamespacesDocument parse(File file, XmlOptions options) throws XmlException,
                IOException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static NamespacesDocument parse(URL u) throws XmlException,
                IOException {
            // The loader opens and reads the URL itself, so access or network failures surface as
            // IOException.
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static NamespacesDocument parse(URL u, XmlOptions options) throws XmlException,
                IOException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static NamespacesDocument parse(InputStream is) throws XmlException,
                IOException {
            // The stream supplies bytes, so the character encoding is taken from the XML itself.
            // The Reader overload below receives characters that are already decoded.
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static NamespacesDocument parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static NamespacesDocument parse(Reader r) throws XmlException,
                IOException {
            // Characters arrive already decoded, so any encoding named in the XML declaration does
            // not change how the text is read.
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static NamespacesDocument parse(Reader r, XmlOptions options) throws XmlException,
                IOException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static NamespacesDocument parse(XMLStreamReader sr) throws XmlException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static NamespacesDocument parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds a namespaces document from an existing DOM node instead of from text.
         */
        public static NamespacesDocument parse(Node node) throws XmlException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static NamespacesDocument parse(Node node, XmlOptions options) throws XmlException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static NamespacesDocument parse(XMLInputStream xis) throws XmlException,
                XMLStreamException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static NamespacesDocument parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (NamespacesDocument) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Wraps xis so that its events are checked against the document type as they are read.
         * Content that does not fit is reported through the exceptions declared here.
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

    /**
     * An XML namespaces element.
     * <p>
     * This is a complex type.
     */
    public interface Namespaces extends XmlObject {
        /**
         * Type of the namespaces element inside the document, taken from the same type system. Its
         * handle differs from the document's, so a document and its element are different types
         * and cannot be cast to each other.
         */
        static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(
                        NamespacesDocument.Namespaces.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle(
                                "namespaces2933elemtype");

        /**
         * Gets array of all "namespace" elements
         */
        Namespace[] getNamespaceArray();

        /**
         * Gets ith "namespace" element
         */
        Namespace getNamespaceArray(int i);

        /**
         * Returns number of "namespace" element
         */
        int sizeOfNamespaceArray();

        /**
         * Sets array of all "namespace" element
         */
        void setNamespaceArray(Namespace[] namespaceArray);

        /**
         * Sets ith "namespace" element
         */
        void setNamespaceArray(int i, Namespace namespace);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "namespace" element
         */
        Namespace insertNewNamespace(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "namespace" element
         */
        Namespace addNewNamespace();

        /**
         * Removes the ith "namespace" element
         */
        void removeNamespace(int i);

        /**
         * Gets the "schemaname" attribute
         */
        java.lang.String getSchemaname();

        /**
         * Gets (as xml) the "schemaname" attribute
         */
        org.apache.xmlbeans.XmlString xgetSchemaname();

        /**
         * Sets the "schemaname" attribute
         */
        void setSchemaname(java.lang.String schemaname);

        /**
         * Sets (as xml) the "schemaname" attribute
         */
        void xsetSchemaname(org.apache.xmlbeans.XmlString schemaname);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Only newInstance is offered here. A parsed Namespaces is reached through
             * NamespacesDocument.Factory.parse and getNamespaces(). This creates a free-standing
             * element that belongs to no document; addNewNamespaces() builds one in place instead.
             */
            public static NamespacesDocument.Namespaces newInstance() {
                return (NamespacesDocument.Namespaces) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static NamespacesDocument.Namespaces newInstance(XmlOptions options) {
                return (NamespacesDocument.Namespaces) XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }
}
