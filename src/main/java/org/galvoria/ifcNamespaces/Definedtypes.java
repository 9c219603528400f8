/*
 * Typed XML binding for an element that holds a repeated list of string definedtype children. The
 * type field resolves the schema type once. Each Factory method passes that type to the XmlBeans
 * context type loader, which creates an empty instance or parses one from a string, file, URL,
 * stream, reader, DOM node or stream reader. The accessors read and edit the definedtype list as
 * plain strings or as XmlString values.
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

public interface Definedtypes extends XmlObject {
	/**
	 * Interface fields are implicitly static and final, so this lookup runs once when the
	 * interface is initialized; the type system named here must be reachable from this interface's
	 * class loader.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Definedtypes.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle("definedtypes040ftype");

	String[] getDefinedtypeArray();

	/**
	 * Plain getters return Java strings, while the x-prefixed forms return XmlString objects for
	 * the same entries.
	 */
	String getDefinedtypeArray(int i);

	XmlString[] xgetDefinedtypeArray();

	XmlString xgetDefinedtypeArray(int i);

	/**
	 * Number of definedtype entries; the indexed methods take positions from zero up to this count
	 * minus one.
	 */
	int sizeOfDefinedtypeArray();

	/**
	 * Replaces the whole list, so afterwards it holds exactly the given values in array order.
	 */
	void setDefinedtypeArray(final String[] definedtypeArray);

	void setDefinedtypeArray(final int i,  final String definedtype);

	void xsetDefinedtypeArray(final XmlString[] definedtypeArray);

	void xsetDefinedtypeArray(int i, final XmlString definedtype);

	/**
	 * Inserts at position i and shifts later entries up by one; addDefinedtype below appends at
	 * the end instead.
	 */
	void insertDefinedtype(int i, final String definedtype);

	void addDefinedtype(final String definedtype);

	/**
	 * Creates an empty entry at position i and returns it, so the caller sets its value in place.
	 */
	XmlString insertNewDefinedtype(int i);

	XmlString addNewDefinedtype();

	/**
	 * Deletes the entry at position i; later entries move down by one.
	 */
	void removeDefinedtype(int i);

	/**
	 * Holds static creation and parsing helpers; the private constructor stops anyone from
	 * instantiating it.
	 */
	final class Factory {
		public static Definedtypes newInstance() {
			// Null options select the loader's defaults; the overloads that take XmlOptions pass
			// them through unchanged.
			return (Definedtypes) XmlBeans.getContextTypeLoader().newInstance(type, null);
		}

		public static Definedtypes newInstance(final XmlOptions options) {
			return (Definedtypes) XmlBeans.getContextTypeLoader().newInstance(type, options);
		}

		public static Definedtypes parse(final String xmlAsString) throws XmlException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
		}

		public static Definedtypes parse(final String xmlAsString, final XmlOptions options) throws XmlException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
		}

		public static Definedtypes parse(final File file) throws XmlException, IOException {
			// The file, URL, stream and reader variants also declare IOException for read
			// failures; malformed XML raises XmlException.
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(file, type, null);
		}

		public static Definedtypes parse(final File file, final XmlOptions options) throws XmlException, IOException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(file, type, options);
		}

		public static Definedtypes parse(final URL url) throws XmlException, IOException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(url, type, null);
		}

		public static Definedtypes parse(final URL url, final XmlOptions options) throws XmlException, IOException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(url, type, options);
		}

		public static Definedtypes parse(final InputStream inputStream) throws XmlException, IOException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
		}

		public static Definedtypes parse(final InputStream inputStream, final XmlOptions options) throws XmlException, IOException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
		}

		public static Definedtypes parse(final Reader reader) throws XmlException, IOException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(reader, type, null);
		}

		public static Definedtypes parse(final Reader reader, final XmlOptions options) throws XmlException, IOException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(reader, type, options);
		}

		public static Definedtypes parse(final XMLStreamReader streamReader) throws XmlException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(streamReader, type, null);
		}

		public static Definedtypes parse(final XMLStreamReader streamReader, final XmlOptions options) throws XmlException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(streamReader, type, options);
		}

		public static Definedtypes parse(final Node node) throws XmlException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(node, type, null);
		}

		public static Definedtypes parse(final Node node, final XmlOptions options) throws XmlException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(node, type, options);
		}

		public static Definedtypes parse(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
		}

		public static Definedtypes parse(final XMLInputStream xmlInputStream, final XmlOptions options)
				throws XmlException, XMLStreamException {
			return (Definedtypes) XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
		}

		public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream)
				throws XmlException, XMLStreamException {
			// Wraps the stream so that the events passing through it are validated against the
			// resolved type.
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
