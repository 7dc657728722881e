/*
 * Checked exception on BaseException, offering a reason-only constructor and one that also keeps
 * the causing throwable.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class XmlSaveException extends BaseException {

   private static final long serialVersionUID = -214098645700444589L;

   public XmlSaveException(String reason) {
      super(reason);
   }

   public XmlSaveException(String message, Throwable cause) {
      super(message, cause);
   }

}
