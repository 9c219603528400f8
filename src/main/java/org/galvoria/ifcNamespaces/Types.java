/*
 * Types binds one schema type, resolved by handle from a type system on the class path, to an
 * XmlObject subinterface that declares no accessors of its own, so its content is read and written
 * through the inherited XmlObject and cursor APIs. Its nested Factory turns every supported input
 * form into a Types instance by passing the input and the shared type field to the context type
 * loader, with each one-argument overload passing null where the two-argument overload takes
 * caller options.
 */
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
 * Declares only the schema type handle and the factory; any typed access to child content has to
 * go through XmlObject methods such as selectPath or newCursor.
 */
public interface Types extends XmlObject {
    /**
     * Looked up once, when the interface is first initialized, through the class loader that
     * loaded Types; every factory method passes this same SchemaType, so changing the handle here
     * changes what all of them create, parse and validate against.
     */
    static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                    Types.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle("typesf106type");


    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty instance of the type with default options, because null options are
         * passed.
         */
        public static Types newInstance() {
            return (Types) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as newInstance() but lets the caller supply options, for example to control how the
         * new store is set up.
         */
        public static Types newInstance(XmlOptions options) {
            return (Types) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static Types parse(String xmlAsString) throws XmlException {
            // Parses the whole string as XML and binds the result to type; malformed text surfaces
            // as XmlException rather than a null result.
            return (Types) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static Types parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (Types) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static Types parse(File file) throws XmlException,
                IOException {
            // Reads and parses the file, so I/O failures arrive as IOException while parse
            // failures arrive as XmlException.
            return (Types) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static Types parse(File file, XmlOptions options) throws XmlException,
                IOException {
            return (Types) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static Types parse(URL u) throws XmlException,
                IOException {
            // Opens and reads the resource named by the URL before parsing, so both network or
            // file access errors and XML errors can occur.
            return (Types) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static Types parse(URL u, XmlOptions options) throws XmlException,
                IOException {
            return (Types) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static Types parse(InputStream is) throws XmlException,
                IOException {
            return (Types) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static Types parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (Types) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static Types parse(Reader r) throws XmlException,
                IOException {
            return (Types) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static Types parse(Reader r, XmlOptions options) throws XmlException,
                IOException {
            return (Types) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Consumes events from the StAX reader rather than raw text.
         */
        public static Types parse(XMLStreamReader sr) throws XmlException {
            return (Types) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static Types parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (Types) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds the instance from an existing DOM node instead of reading a stream.
         */
        public static Types parse(Node node) throws XmlException {
            return (Types) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static Types parse(Node node, XmlOptions options) throws XmlException {
            return (Types) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static Types parse(XMLInputStream xis) throws XmlException,
                XMLStreamException {
            return (Types) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static Types parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (Types) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Returns a wrapping stream whose events are checked against type while the caller reads
         * them, rather than building an object tree.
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

        /**
         * The private constructor means Factory is only a holder for static methods and cannot be
         * instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
