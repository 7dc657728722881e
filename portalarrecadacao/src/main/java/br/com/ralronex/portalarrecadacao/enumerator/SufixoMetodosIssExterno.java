/*
 * Path suffixes for an external ISS integration. toString and getSufixo both return the raw
 * suffix.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum SufixoMetodosIssExterno {

  INSERIR_PESSOA("/integrations/pessoas"),
  
  CONSULTAR_PESSOA("/integrations/pessoas/"),
  
  /**
   * The :cpf_cnpj segment is kept literally here and is not replaced by this enum.
   */
  GERAR_CODIGO_LIBERACAO("/integrations/pessoas/:cpf_cnpj/codigo_liberacao");
  
  private String sufixo;
  
  private SufixoMetodosIssExterno(String sufixo) {
    this.sufixo = sufixo;
  }
  
  @Override
  public String toString() {
    return sufixo;
  }
  
  public String getSufixo() {
    return this.toString();
  }
}
