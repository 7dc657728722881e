/*
 * Contract for getting and setting a report's entity name, state description and city parameters.
 */
package br.com.ralronex.relatorioUnico;

public interface ParametroRelatorioUnico {
	
	public void setPNomeEntidade(String nomeEntidade);
	
	public String getPNomeEntidade();
	
	public void setPDescUF(String descUF);
	
	public String getPDescUF();
	
	public void setPCidade(String cidade);
	
	public String getPCidade();

}
