/*
 * Signals e-mail failures as a BaseException, with a message alone or a message plus its cause.
 */
package br.com.ralronex.util.email;

import br.com.ralronex.exceptionLayer.BaseException;

public class EloMailException extends BaseException {

  private static final long serialVersionUID = -1849875520656841521L;

  public EloMailException(String message, Throwable cause) {
    super(message, cause);
  }

  public EloMailException(String reason) {
    super(reason);
  }

}
