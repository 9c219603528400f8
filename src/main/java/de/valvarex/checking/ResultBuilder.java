package de.valvarex.checking;

import com.solibri.smc.api.checking.ResultCategory;
import com.solibri.smc.api.checking.ResultFactory;
import com.solibri.smc.api.checking.RuleResources;
import com.solibri.smc.api.model.Component;

import de.valvarex.specification.ComponentSpecification;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** class to provide Solibri Results within the BIM Q project
 * 
 */
public class ResultBuilder {
	
	// Solibri messages with word keys 
	private final RuleResources messages;
	// result factory
	private final ResultFactory resultFactory;
	
	// hash Map of constraint keys to results, will bring result/constraint together
	private final Map<String, ResultWithComponents> results = new HashMap<>();

	// current category
	private ResultCategory currentCategory;
	// current component OK
	private boolean currentComponentPassing;
	// current component instance	
	private Component currentComponent;
	// current constraint	
	private ComponentSpecification currentConstraint;
	
	
	/** constructor
	 * 
	 * @param ruleResources 	Solibri interface for word messages
	 * @param resultFactory		Solibri result factory
	 */
	public ResultBuilder(RuleResources ruleResources, ResultFactory resultFactory) {
		// Messages and results stay bound to the rule instance that created this builder.
		messages = ruleResources;
		this.resultFactory = resultFactory;
	}

	/** add result/constraint relation to Map
	 * 
	 * @param key		 		unique key for result/constraint relation
	 * @param messageKey		message key (to additional name ending, default = ".name")
	 * @param messageArgs		further message code 
	 */
	public void addRootResult(String key, String messageKey, Object... messageArgs) {
		// This stores an uncategorised result. Unlike addResult, the key gets no category prefix,
		// and put replaces any earlier entry under the same key.
		results.put(key, new ResultWithComponents(resultFactory.create(
				messages.getString(messageKey + ".name", messageArgs),
				messages.getString(messageKey + ".description", messageArgs))));
	}
	

	/** add result without detailed requirements table
	 * 
	 * @param key		 		unique key for result/constraint relation
	 * @param messageKey		message key (to additional part key name ending, default = ".name")
	 * @param messageArgs		further message code
	 */
	public void addResult(String key, String messageKey, Object... messageArgs) {
		// A 3x3 table of empty strings keeps formatSpecTable working, because it reads rows 0 to
		// 2. The table then renders with blank cells.
		addResult(key, messageKey, Arrays.asList(
				Arrays.asList("", "", ""),
				Arrays.asList("", "", ""),
				Arrays.asList("", "", "")), 
				messageArgs);
	}
	
	/** add result with detailed requirements table
	 * 
	 * also add violation
	 * 
	 * @param key		 		unique key for result/constraint relation
	 * @param messageKey 		message key of result
	 * @param specTable 		requirements as 3 tuples (names ; ifcNames ; codes); see class ComponentSpecification
	 * @param messageArgs		further message code 
	 */
	public void addResult(String key, String messageKey, List<List<String>> specTable, Object... messageArgs) {
		// component failing now (will never pass again)		
		if (currentConstraint != null)
			currentConstraint.setFailed(true);
		// The component stays failing until newComponent resets it for the next component.
		currentComponentPassing = false;
		
		// openCategory must have been called first, or this throws NullPointerException. The
		// prefix keeps equal keys apart across categories, e.g. category "A/B" and key "x" give
		// "A/B/x". The first call for a key fixes the text and severity. Later calls still build a
		// result, but only add the current component to the stored one.
		key = currentCategory.getUniqueName() + "/" + key;
		
		// add result to the Map, if not already added, with selected severity 
		results.putIfAbsent(key, new ResultWithComponents(
				resultFactory
				.create(messages.getString(messageKey + ".name", messageArgs),
						messages.getString(messageKey + ".description", messageArgs)
		+ formatSpecTable(specTable),
						currentCategory)
				.withSeverity(MessageEnum.fromErrorKey(messageKey + ".name"))));

		//add components to result if existent
		if (currentComponent != null)
			results.get(key).components.add(currentComponent);
	}

	/** Format Specification Table to show the requirements as HTML table
	 * 
	 * @param specTable 		requirements as 3 tuples (names ; ifcNames ; codes)
	 * @return					HTML table as string
	 */
	private String formatSpecTable(List<List<String>> specTable) {
		// HTML format section
		StringBuilder sb = new StringBuilder("<table style=\"margin:10px 0 10 px 0; border: 1 px solid black\">");
		// Header row with the three requirement levels as column titles.
		sb.append("<tr><td></td><td> " + messages.getString("table.header.requirement") + "</td><td> "
				+ messages.getString("table.header.propertyset") + " </td><td> " + messages.getString("table.header.property") + " </td></tr>");
		
		// Row titles must stay in the same order as the specTable rows: name, IFC name, code.
		List<String> rowTitles = Arrays.asList(
				" " + messages.getString("table.header.bimqname") + " ", // BIM Q name
				" " + messages.getString("table.header.ifcname") + " ", // ifc name
				" " + messages.getString("table.header.code") + " "); // code
		
		// create table
		for (int i = 0; i < 3; i++) {
			// Rows 0 and 2 get a grey background, row 1 none. specTable needs at least 3 rows, but
			// each row may hold any number of cells.
			sb.append(i % 2 == 0 ? "<tr style=\"background: #CCC\">" : "<tr>");
			sb.append("<td>");
			sb.append(rowTitles.get(i));
			sb.append("</td>");
			for (String column : specTable.get(i)) {
				sb.append("<td>");
				sb.append(column);
				sb.append("</td>");
			}
			sb.append("</tr>");
		}
		sb.append("</table>" );
		return sb.toString();
	}

	/** Open (sub-)category in the Solibri result list according to requirement structure
	 * 
	 * @param key 				unique key of constraint
	 * @param messageKey		key of name in word seminology
	 * @param messageArgs		further arguments? 
	 */
	public void openCategory(String key, String messageKey, Object... messageArgs) {
		// A nested category's unique name is its parent's unique name, a slash and the key, e.g.
		// "A" and "B" give "A/B".
		String categoryName = messages.getString(messageKey + ".name", messageArgs);

		// if no category opened, start at top (first level)
		currentCategory = (currentCategory == null)
				? resultFactory.createCategory(key, categoryName) 
				// otherwise add as sub-category
				: resultFactory.createCategory(currentCategory.getUniqueName() + "/" + key, categoryName, currentCategory);
	}

	/** end of (sub-)category */
	public void closeCategory() {
		// Closing a top-level category sets this to null, so the next openCategory starts a new
		// top level. Extra close calls do nothing.
		if (currentCategory != null) {
			currentCategory = currentCategory.getParentCategory().isPresent()
					? currentCategory.getParentCategory().get() : null;
		}
	}

	/** get results with components
	 * 
	 * @return 		list of Results with selection to components
	 */
	public Collection<ResultWithComponents> getResults() {
		// This is a live view of the map, so results added later appear in it.
		return results.values();
	}

	/** next component to check for application/passing 
	 * @param component		to be set as current
	 */
	public void newComponent(Component component) {
		// Only the passing flag and the component are reset here; the current constraint stays as
		// it was.
		currentComponentPassing = true;
		currentComponent = component;
	}
	
	/** check if current component is passing
	 * 
	 * @return			component currently passing?
	 */
	public boolean isCurrentComponentPassing() {
		return currentComponentPassing;
	}

	/** set the current constraint
	 * 
	 * @param constraint	constraint to be marked as failed with the next result
	 */
	public void setCurrentConstraint(ComponentSpecification constraint) {
		// A null constraint is allowed. addResult then marks no specification as failed.
		currentConstraint = constraint;
	}

}
