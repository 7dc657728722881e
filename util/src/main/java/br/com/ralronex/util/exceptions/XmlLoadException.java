/*
 * Checked exception extending BaseException, raised with a plain reason or with a message plus the
 * underlying cause.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class XmlLoadException extends BaseException {

   private static final long serialVersionUID = 3249833696391520850L;

   public XmlLoadException(String message, Throwable cause) {
      super(message, cause);
   }

   public XmlLoadException(String reason) {
      super(reason);
   }

}
