package de.valvarex.specification;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** class to hold some full set of requirements
 * 
 */
public class RequirementsSet {
	// requirements of the set
	private final List<ComponentSpecification> componentSpecifications;
	// id of requirements set
	private final String id;

	/** constructor with call of previous reading of requirements
	 * 
	 * @param id 			id of requirements set
	 * @param requirements	requirements 
	 */
	public RequirementsSet(String id, List<ComponentSpecification> requirements) {
		this.id = id;
		// The list is kept as given, so later changes by the caller appear in getConstraints.
		this.componentSpecifications = requirements;
	}

	/** factory method to create empty set
	 * 
	 */
	public static RequirementsSet empty() {
		// The empty set has id "0" and an immutable empty list.
		return new RequirementsSet("0", Collections.emptyList());
	}

	/** wrapper to get requirements
	 * 
	 * @return		requirements
	 */
	public Collection<ComponentSpecification> getConstraints() {
		// This is a read-only view, but it reflects changes to the underlying list.
		return Collections.unmodifiableCollection(componentSpecifications);
	}

	/** wrapper to get requirements (set) ID 
	 * 
	 * @return		requirements (set) ID 
	 */
	public String getId() {
		return id;
	}


}
