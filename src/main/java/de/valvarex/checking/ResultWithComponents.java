package de.valvarex.checking;

import com.solibri.smc.api.checking.CheckingSelection;
import com.solibri.smc.api.checking.Result;
import com.solibri.smc.api.model.Component;

import java.util.Collection;
import java.util.HashSet;

/** relates results and components
 * 
 */
public class ResultWithComponents {

	// result
	public Result result;
	
	// components to show as result names
	public Collection<Component> components = new HashSet<>();

	/** constructor
	 * 
	 * @param result 		result
	 */
	public ResultWithComponents(Result result) {
		// The component set starts empty and is filled by ResultBuilder.addResult.
		this.result = result;
	}

	/**
	 * 
	 * @param checkingSelection Solibri selection domain object for selected checking
	 */
	public void fail(CheckingSelection checkingSelection) {
		// Every component collected for this result is failed together with it.
		checkingSelection.fail(components, result);
	}
	
	/** show the components in the visualization of the result
	 */
	public void updateVisualization() {
		// Modelbased view is not shown for properties: only independent of current selection, not for active constraint (only if no 'Type' included)
		if (!components.toString().contains("Type"))
			result = result
					.withVisualization(viz -> viz.setVisibleComponents(components));
	}
}
