/*
 * Splits a comma-separated code string into trimmed Strings or parsed Longs; a null input yields
 * an empty list, and the class offers only static methods.
 */
package br.com.ralronex.util.debito;

import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebitoUtils {

  private static final String SEPARADOR_CODIGOS = ",";

  private DebitoUtils() {
  }

  private static List<String> trimCodigos(List<String> codigos) {
    List<String> limpo = new ArrayList<String>();

    for (String filtroItem : codigos) {
      limpo.add(filtroItem.trim());
    }

    return limpo;
  }

  public static List<String> listCodigos(String strCodigos) {
    List<String> listCodigos = new ArrayList<String>();

    if (strCodigos != null) {
      // split drops trailing empty items, so "1, 2," gives "1" and "2", while a leading comma
      // keeps an empty first item.
      listCodigos = Arrays.asList(strCodigos.split(SEPARADOR_CODIGOS));
    }

    return trimCodigos(listCodigos);
  }
  
  public static List<Long> listCodigosAsLong(String strCodigos){
    List<Long> listCodigos = new ArrayList<Long>();
    
    if (strCodigos != null) {
      List<String> listaStr = Arrays.asList(strCodigos.split(SEPARADOR_CODIGOS));
      
      for(String codigo : listaStr){
        // An empty or non-numeric item, such as the middle of "1,,2", makes parseLong throw
        // NumberFormatException.
        listCodigos.add(Long.parseLong(EloStringUtils.safeTrim(codigo)));
      }
    }
    
    return listCodigos;
  }
}
