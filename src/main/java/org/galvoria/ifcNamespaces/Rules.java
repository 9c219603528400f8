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
 * An XML rules().
 * <p>
 * This is a complex type.
 */
public interface Rules extends XmlObject {
    /**
     * Resolved once, at interface initialization, from the same type system as NamespacesDocument
     * but under its own handle. If the type system or handle is missing from this interface's
     * class loader, initialization fails and every use of Rules fails with it.
     */
    static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                    Rules.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sC80EE5D6F6928DF2668E60C652B57598").resolveHandle("rules4204type");

    /**
     * Gets array of all "rule" elements
     */
    String[] getRuleArray();

    /**
     * Gets ith "rule" element
     */
    String getRuleArray(int i);

    /**
     * Gets (as xml) array of all "rule" elements
     */
    org.apache.xmlbeans.XmlString[] xgetRuleArray();

    /**
     * Gets (as xml) ith "rule" element
     */
    org.apache.xmlbeans.XmlString xgetRuleArray(int i);

    /**
     * Returns number of "rule" element
     */
    int sizeOfRuleArray();

    /**
     * Sets array of all "rule" element
     */
    void setRuleArray(String[] ruleArray);

    /**
     * Sets ith "rule" element
     */
    void setRuleArray(int i, String rule);

    /**
     * Sets (as xml) array of all "rule" element
     */
    void xsetRuleArray(org.apache.xmlbeans.XmlString[] ruleArray);

    /**
     * Sets (as xml) ith "rule" element
     */
    void xsetRuleArray(int i, org.apache.xmlbeans.XmlString rule);

    /**
     * Inserts the value as the ith "rule" element
     */
    void insertRule(int i, String rule);

    /**
     * Appends the value as the last "rule" element
     */
    void addRule(String rule);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "rule" element
     */
    org.apache.xmlbeans.XmlString insertNewRule(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "rule" element
     */
    org.apache.xmlbeans.XmlString addNewRule();

    /**
     * Removes the ith "rule" element
     */
    void removeRule(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        public static Rules newInstance() {
            // Created through the context type loader. The cast holds only while that loader sees
            // the same schema as the class loader that resolved type.
            return (Rules) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static Rules newInstance(XmlOptions options) {
            return (Rules) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static Rules parse(String xmlAsString) throws XmlException {
            // The whole string is read as Rules content. Malformed XML raises XmlException and
            // never returns null.
            return (Rules) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static Rules parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static Rules parse(File file) throws XmlException,
                IOException {
            // File, URL, stream and reader sources can also fail with IOException while being
            // read, before parsing starts.
            return (Rules) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static Rules parse(File file, XmlOptions options) throws XmlException,
                IOException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static Rules parse(URL u) throws XmlException,
                IOException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static Rules parse(URL u, XmlOptions options) throws XmlException,
                IOException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static Rules parse(InputStream is) throws XmlException,
                IOException {
            // Bytes are decoded according to the XML itself. The Reader overload below takes
            // characters that are already decoded.
            return (Rules) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static Rules parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static Rules parse(Reader r) throws XmlException,
                IOException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static Rules parse(Reader r, XmlOptions options) throws XmlException,
                IOException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static Rules parse(XMLStreamReader sr) throws XmlException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static Rules parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds Rules from an existing DOM node instead of from text.
         */
        public static Rules parse(Node node) throws XmlException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        /**
         * Options affect only this parse.
         */
        public static Rules parse(Node node, XmlOptions options) throws XmlException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static Rules parse(XMLInputStream xis) throws XmlException,
                XMLStreamException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static Rules parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (Rules) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Wraps xis so that events are checked against the Rules type as they are read. Content
         * that does not fit is reported through the declared exceptions.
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
