/*
 * Maps the codes "A" and "I" to active and inactive constants, each holding a short code and a
 * display label, and fromString resolves a code back to its constant.
 */
package br.com.ralronex.tributacao.enumerator;

import java.io.Serializable;

public enum AtivoInativoEnum implements Serializable
{
   ATIVO("A", "Ativo"),
   INATIVO("I", "Inativo");
   
   private static final long serialVersionUID = 1L;
   
   final String shortText;
   final String longText;

   private AtivoInativoEnum(String shortText, String longText)
   {
      this.shortText = shortText;
      this.longText = longText;
   }
   
   public String toShortString()
   {
      return this.shortText;
   }

   public String toLongString()
   {
      return this.longText;
   }

   /**
    * Matches only the short code and ignores case, so "a" gives ATIVO, while null, "Ativo" or any
    * unknown text return null instead of throwing.
    */
   public static AtivoInativoEnum fromString(String shortText)
   {
      if (shortText != null)
      {
         for (AtivoInativoEnum ativoInativo : values())
         {
            if (shortText.equalsIgnoreCase(ativoInativo.shortText))
            {
               return ativoInativo;
            }
         }
      }

      return null;
   }

   public String getShortText() 
   {
      return shortText;
   }

   public String getLongText() 
   {
      return longText;
   }
   
}
