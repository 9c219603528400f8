package de.valvarex;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A rule failed to execute due to the circumstances described by the message
 * key.
 */
public class BimQRuleException extends Exception {

  /**
   * A resource bundle key, not display text. Both message getters look it up.
   */
  private final String messageKey;

  public BimQRuleException(String messageKey) {
    this.messageKey = messageKey;
  }

  public BimQRuleException(String message, Exception e) {
    super(e);
    this.messageKey = message;
  }

  @Override
  public String getMessage() {
    // Always English, for logs. getLocalizedMessage uses the default locale instead.
    return ResourceBundle.getBundle(BimQRule.class.getName(), Locale.ENGLISH).getString(messageKey);
  }

  @Override
  public String getLocalizedMessage() {
    return BimQRule.getMessage(messageKey);
  }

}
