/*
 * Exception carrying only a detail message, handed to ac.j_2's constructor.
 */
package di.provider;

public final class ProviderException extends ac.j_2 {

  public ProviderException(String detailMessage) {
    super(detailMessage);
  }
}
