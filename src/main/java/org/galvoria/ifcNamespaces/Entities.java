/*
 * Typed XML binding for an element that holds a repeated list of string entity children. A shared
 * type field names the schema type. Every Factory method gives that type to the XmlBeans context
 * type loader, either to build an empty instance or to parse one from a string, file, URL, input
 * stream, reader, DOM node or stream reader. The members read, replace, insert and remove entity
 * entries as Java strings or as XmlString values.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface Entities extends XmlObject {
    /**
     * As an interface field it is static and final, resolved once when the interface initializes;
     * the type system it names must load through this interface's class loader.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Entities.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle("entities8400type");

    String[] getEntityArray();

    /**
     * Returns the entity at position i as a string; xgetEntityArray(int) gives the same entry as
     * an XmlString.
     */
    String getEntityArray(int i);

    XmlString[] xgetEntityArray();

    XmlString xgetEntityArray(int i);

    /**
     * Count of entity entries; valid indexes run from zero to this count minus one.
     */
    int sizeOfEntityArray();

    /**
     * Replaces every entry, leaving the list equal to the given array in length and order.
     */
    void setEntityArray(final String[] entityArray);

    /**
     * Overwrites one entry without changing the number of entries.
     */
    void setEntityArray(final int i,  final String entity);

    void xsetEntityArray(final XmlString[] entityArray);

    void xsetEntityArray(int i, final XmlString entity);

    /**
     * Inserts before the entry now at position i, moving it and every later entry up by one.
     */
    void insertEntity(int i, final String entity);

    void addEntity(final String entity);

    /**
     * Adds an empty entry at position i and returns it for the caller to fill in place.
     */
    XmlString insertNewEntity(int i);

    XmlString addNewEntity();

    /**
     * Removes the entry at position i, so later entries shift down by one.
     */
    void removeEntity(int i);

    /**
     * Holds static creation and parsing methods; its private constructor keeps it from being
     * instantiated.
     */
    final class Factory {
        public static Entities newInstance() {
            // Passing null options makes the loader use its defaults; the XmlOptions overloads
            // forward theirs as given.
            return (Entities) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static Entities newInstance(final XmlOptions options) {
            return (Entities) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        public static Entities parse(final String xmlAsString) throws XmlException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static Entities parse(final String xmlAsString, final XmlOptions options) throws XmlException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        public static Entities parse(final File file) throws XmlException, IOException {
            // Sources that must be read, such as a file, URL, stream or reader, can also fail with
            // IOException; malformed XML raises XmlException.
            return (Entities) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static Entities parse(final File file, final XmlOptions options) throws XmlException, IOException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static Entities parse(final URL url) throws XmlException, IOException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        public static Entities parse(final URL url, final XmlOptions options) throws XmlException, IOException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        public static Entities parse(final InputStream inputStream) throws XmlException, IOException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }

        public static Entities parse(final InputStream inputStream, final XmlOptions options) throws XmlException, IOException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        public static Entities parse(final Reader reader) throws XmlException, IOException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        public static Entities parse(final Reader reader, final XmlOptions options) throws XmlException, IOException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        public static Entities parse(final XMLStreamReader streamReader) throws XmlException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(streamReader, type, null);
        }

        public static Entities parse(final XMLStreamReader streamReader, final XmlOptions options) throws XmlException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(streamReader, type, options);
        }

        public static Entities parse(final Node node) throws XmlException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static Entities parse(final Node node, final XmlOptions options) throws XmlException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static Entities parse(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        public static Entities parse(final XMLInputStream xmlInputStream, final XmlOptions options)
                throws XmlException, XMLStreamException {
            return (Entities) XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream)
                throws XmlException, XMLStreamException {
            // Returns a stream that validates the events passing through it against this type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream, final XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }

        private Factory() {
        }
    }
}
