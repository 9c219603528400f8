package de.valvarex.ifc;

import de.valvarex.BimQRuleException;

import java.net.MalformedURLException;
import java.net.URL;

/** enum values to specify version of IFC data schema
 * 
 */
public enum IfcVersion {
	/**
	 * Each version holds the address of its EXPRESS schema, which getUrl turns into a URL.
	 */
	IFC4(
			"https://standards.buildingsmart.org/IFC/RELEASE/IFC4/ADD2_TC1/EXPRESS/IFC4.exp"
			), 
	IFC2x3(
			"https://standards.buildingsmart.org/IFC/RELEASE/IFC2x3/TC1/EXPRESS/IFC2X3_TC1.exp"), 
	;	

	// URL of schea of the given version
	private final String url;

	/** 
	 * @param url	url of schea of the given version
	 */
	private IfcVersion(String url) {
		this.url = url;
	}

	/** url of schea of the given version
	 * @return 					URL of schea of the given version
	 * @throws BimQRuleException 	if URL wrong
	 */
	public URL getUrl() throws BimQRuleException {
		// A malformed string is reported under "schema.malformed.url", which MessageEnum rates
		// CRITICAL.
		try {
			return new URL(url); 
		} catch (MalformedURLException e) { throw new BimQRuleException("schema.malformed.url", e); }
	}
}
