/*
 * Checked exception on BaseException that carries either a plain reason or a message with the
 * underlying cause attached.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class FormatError extends BaseException {

   private static final long serialVersionUID = 4044305667467203052L;

   public FormatError(String message, Throwable cause) {
      super(message, cause);
   }

   public FormatError(String reason) {
      super(reason);
   }

}
