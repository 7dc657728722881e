package br.com.ralronex.tributacao.enumerator;

import br.com.ralronex.exception.common.runtime.SimNaoEnumShortValueException;
import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum SimNaoEnum implements Serializable
{
   SIM("S", "Sim", 1, "1"),
   NAO("N", "Não", 0, "0");
   
   private static final long serialVersionUID = 1L;
   
   final String shortText;
   final String longText;
   final Integer numeric;
   final String numericInString;

   private SimNaoEnum(String shortText, String longText, Integer numeric, String numericInString)
   {
      this.shortText = shortText;
      this.longText = longText;
      this.numeric = numeric;
      this.numericInString = numericInString;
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
    * Accepts only "S"/"N" in any case. Unknown text or null gives null, whereas fromValue throws.
    */
   public static SimNaoEnum fromString(String shortText)
   {
      if (shortText != null)
      {
         for (SimNaoEnum simNao : values())
         {
            if (shortText.equalsIgnoreCase(simNao.shortText))
            {
               return simNao;
            }
         }
      }
      return null;
   }
   
   public String getShortText() 
   {
      return this.shortText;
   }

   public String getLongText() 
   {
      return this.longText;
   }
   
   public Integer getNumeric()
   {
      return this.numeric;
   }
   
	public String getNumericInString()
	{
		return this.numericInString;
	}
   
   /**
    * The Integer is unboxed and compared as an int, so only SIM returns true.
    */
   public Boolean booleanValue()
   {
      return (this.numeric == 1);
   }
   
   /**
    * A null Boolean throws NullPointerException on unboxing rather than mapping to NAO.
    */
   public static String toShortText(Boolean bool)
   {
      return bool ? SIM.getShortText() : NAO.getShortText();
   }
   
   public static String toLongText(Boolean bool)
   {
      return bool ? SIM.getLongText() : NAO.getLongText();
   }
   
	/**
	 * Verifica se é SIM. Compara em ShortText, ou em LongText ou por StringText do
	 * Numeric.
	 */
	public static Boolean equalSim(String valor) 
	{
		// equalsIgnoreCase(null) is false, so a null valor is never SIM. The same holds in
		// equalNao and equalValue.
		boolean equalShortText = SIM.getShortText().equalsIgnoreCase(valor);
		boolean equalsLongText = SIM.getLongText().equalsIgnoreCase(valor);
		boolean equalsNumericInString = SIM.getNumericInString().equalsIgnoreCase(valor);
		return (equalShortText || equalsLongText || equalsNumericInString);
	}
   
	/**
	 * Verifica se é NAO. Compara em ShortText, ou em LongText ou por StringText do
	 * Numeric.
	 */
	public static Boolean equalNao(String valor) 
	{
		boolean equalShortText = NAO.getShortText().equalsIgnoreCase(valor);
		boolean equalsLongText = NAO.getLongText().equalsIgnoreCase(valor);
		boolean equalsNumericInString = NAO.getNumericInString().equalsIgnoreCase(valor);
		return (equalShortText || equalsLongText || equalsNumericInString);
	}
   
	/**
	 * Verifica se o valor é Sim ou Não.
	 * 
	 * @return Verdadeiro caso seja Sim ou Não em ShortText, ou LongText ou Numérico
	 *         como StringText.
	 */
	public static Boolean equalValue(String valor) 
	{
		// "sim", "S" and "1" all match. The long text keeps its accent, so "nao" does not match
		// NAO but "NÃO" does.
		for (SimNaoEnum enume : values()) {
			boolean equalShortText = enume.getShortText().equalsIgnoreCase(valor);
			boolean equalsLongText = enume.getLongText().equalsIgnoreCase(valor);
			boolean equalsNumericInString = enume.getNumericInString().equalsIgnoreCase(valor);
			if (equalShortText || equalsLongText || equalsNumericInString) {
				return true;
			}
		}
		return false;
	}
	   
	public static String getNaoShortText()
	{
		return NAO.getShortText();
	}

	public static String getSimShortText()
	{
		return SIM.getShortText();
	}

	/**
	 * @see #isValidShortText(String)
	 * @param valor {@link String} em qualquer case
	 * @return Verdadeiro caso ShortText Sim ou Não, ou LongText Sim ou Não, ou
	 *         numérico como StringText.
	 */
	public static Boolean isValid(String valor)
	{
		return equalValue(valor);
	}

	/**
	 * Método reservado na utilização de valor a ser persistido
	 * 
	 * @see #equalValue(String)
	 * @param valor {@link String} em qualquer case
	 * @return Verdadeiro caso ShortText Sim ('S') ou Não ('N') em maiúsculo ou
	 *         minúsculo.
	 */
	public static Boolean isValidShortText(String valor)
	{
		// Narrower than equalValue: "Sim" or "1" are rejected here and only the letters S/N pass.
		for (SimNaoEnum enume : values())
		{
			boolean equalShortText = enume.getShortText().equalsIgnoreCase(valor);
			if (equalShortText)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Método reservado na utilização de valor a ser persistido, lança a exceção
	 * {@link SimNaoEnumShortValueException} caso não seja um Sim ou Não da
	 * ShortText
	 * 
	 * @see #isValidShortText(String)
	 * @param valor a ser verificado
	 * @param msg   mensagem inserida a mais na exceção
	 * @throws SimNaoEnumShortValueException
	 */
	public static void validShortText(String valor, String msg) throws SimNaoEnumShortValueException
	{
		if (!isValidShortText(valor))
		{
			// For valor "X" and msg "campo" this reads "Deveria ser S ou N, mas é X! campo". A
			// null valor prints as "null".
			String mensagem = String.format("Deveria ser S ou N, mas é %s! %s", valor, msg);
			throw new SimNaoEnumShortValueException(mensagem);
		}
	}
	   
	/**
	 * JSON writes the short letter, so SIM becomes "S".
	 */
	@JsonValue
	public String toValue() 
	{
		return shortText;
	}
	
	/**
	 * Jackson reads back only "S"/"N", ignoring case. JSON null gives null; any other text throws.
	 */
	@JsonCreator
	public static SimNaoEnum fromValue(String value) 
	{
	    if (value == null) 
	    {
	        return null;
	    }
	    
	    for (SimNaoEnum simNao : SimNaoEnum.values()) 
	    {
	        if (simNao.toValue().equalsIgnoreCase(value)) 
	        {
	           return simNao;
	        }
	     }
	    
	    throw ValorInvalidoParaEnum.forValue(value);
	}	
	   	
}
