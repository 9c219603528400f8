/*
 * Base for the checking rules: it preselects every component that has an IFC entity type, and it
 * wraps the subclass check so that a BimQRuleException becomes a visible result instead of
 * aborting the run. The base check runs initRule before checkChecked, so subclasses load their
 * resources and requirements there. Exception types other than BimQRuleException are not caught
 * here.
 */
package de.valvarex;

import com.solibri.smc.api.checking.CheckingSelection;
import com.solibri.smc.api.checking.ComponentSelector;
import com.solibri.smc.api.checking.PreCheckResult;
import com.solibri.smc.api.checking.Result;
import com.solibri.smc.api.checking.ResultCategory;
import com.solibri.smc.api.checking.ResultFactory;
import com.solibri.smc.api.checking.Rule;
import com.solibri.smc.api.ui.UIContainer;

import de.valvarex.checking.ResultWithComponents;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.ResourceBundle;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.LoggerFactory;

public abstract class BimQRule implements Rule {

  protected PreCheckResult getPreCheckResultRelevantIf(boolean condition) {
    return condition ? PreCheckResult.createRelevant() : PreCheckResult.createIrrelevant();
  }

  /**
   * Pre-selects components that need to be checked by the rule.
   */
  @Override
  public PreCheckResult preCheck(ComponentSelector componentSelector) {
    componentSelector.select(c -> c.getIfcEntityType().isPresent());
    // The rule is relevant only if at least one component has an IFC entity type.
    return getPreCheckResultRelevantIf(componentSelector.hasSelectedComponents());
  }

  /**
   * Calls the <code>checkChecked()</code> method of the rule implementation. If
   * a {@link BimQRuleException} is thrown, it is logged and turned into a result.
   */
  @Override
  public void check(CheckingSelection checkingSelection, ResultFactory resultFactory) {
    try {
      initRule();
      checkChecked(checkingSelection, resultFactory);
    } catch (BimQRuleException e) {
       logAndShow(e, resultFactory, checkingSelection);
    }
  }

 /**
  * Hook run before each check. The default does nothing; a thrown BimQRuleException skips
  * checkChecked and is reported like a failure.
  */
 protected void initRule() throws BimQRuleException { }


  private void logAndShow(BimQRuleException e, ResultFactory resultFactory, CheckingSelection checkingSelection) {
    LoggerFactory.getLogger(getClass()).error("Exception in BIMQ rule", e);
    ResultCategory exceptionsCategory = resultFactory.createCategory("RuntimeException", getMessage("runtime.exception"));
    // The title carries the localized message and the description carries the escaped stack trace;
    // the empty component set means the result names no component.
    Result result = resultFactory.create(getMessage("error.message") + ": " + e.getLocalizedMessage(), getHtmlFormattedStacktrace(e), exceptionsCategory);
    checkingSelection.fail(Collections.emptySet(), result);
  }

  public static String getHtmlFormattedStacktrace(Exception e) {
    StringWriter sw = new StringWriter();
    // Only text printed through this writer is HTML-escaped, so the stack trace lines are escaped
    // while the markup appended straight to sw is not; because PrintWriter writes through to sw
    // without buffering, the pieces keep their order.
    PrintWriter pw = new PrintWriter(sw) {

      @Override
      public void print(String s) {
        super.print(StringEscapeUtils.escapeHtml4(s));
      }
    };
    sw.append("<p>");
    sw.append(getMessage("contact.aec3"));
    sw.append("</p>");
    sw.append("<pre>");
    e.printStackTrace(pw);
    sw.append("</pre>");
    return sw.toString();
  }

  static String getMessage(String key) {
    // Looks up the key in the bundle named after this class for the default locale; a missing key
    // throws MissingResourceException.
    return ResourceBundle.getBundle(BimQRule.class.getName()).getString(key);
  }

  protected abstract void checkChecked(CheckingSelection checkingSelection, ResultFactory resultFactory)
      throws BimQRuleException;

  protected void registerFailure(CheckingSelection checkingSelection, Collection<ResultWithComponents> results) {
    for (ResultWithComponents result : results) {
      // Each result's visualization is updated before that result is failed.
      result.updateVisualization();
      result.fail(checkingSelection);
    }
  }

  @Override
  public UIContainer getParametersUIDefinition() {
    return Rule.super.getParametersUIDefinition();
  }

}
