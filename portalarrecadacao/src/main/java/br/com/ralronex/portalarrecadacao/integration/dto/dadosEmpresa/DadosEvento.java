/*
 * Groups several nested objects for JAXB, namely Ato, Evento, Contador, Empresa, Atividade and
 * Socio, alongside protocol and CNPJ strings. Field access binds each private field by its own
 * name, so renaming a field changes the XML element it reads. Several plural names hold a single
 * object, not a collection; the only list here sits inside Ato.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class DadosEvento {
	private Ato atos;
	private Evento eventos;
	/**
	 * Kept as text, not boolean, so whatever value arrives is passed through unparsed.
	 */
	private String is_filial;
	private String co_matriz_cnpj;
	private String co_protocolo_consulta_previa;
	private Contador contador;
	private Empresa empresa;
	/**
	 * A single Atividade, holding one co_cnae, despite the plural name; socios below is likewise
	 * one Socio.
	 */
	private Atividade atividades;
	private Socio socios;
	private String co_protocolo_entidade_registro;

	public Ato getAtos() {
		return atos;
	}

	public void setAtos(Ato atos) {
		this.atos = atos;
	}

	public Evento getEventos() {
		return eventos;
	}

	public void setEventos(Evento eventos) {
		this.eventos = eventos;
	}

	public String getIs_filial() {
		return is_filial;
	}

	public void setIs_filial(String is_filial) {
		this.is_filial = is_filial;
	}

	public String getCo_matriz_cnpj() {
		return co_matriz_cnpj;
	}

	public void setCo_matriz_cnpj(String co_matriz_cnpj) {
		this.co_matriz_cnpj = co_matriz_cnpj;
	}

	public String getCo_protocolo_consulta_previa() {
		return co_protocolo_consulta_previa;
	}

	public void setCo_protocolo_consulta_previa(String co_protocolo_consulta_previa) {
		this.co_protocolo_consulta_previa = co_protocolo_consulta_previa;
	}

	public Contador getContador() {
		return contador;
	}

	public void setContador(Contador contador) {
		this.contador = contador;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Atividade getAtividades() {
		return atividades;
	}

	public void setAtividades(Atividade atividades) {
		this.atividades = atividades;
	}

	public Socio getSocios() {
		return socios;
	}

	public void setSocios(Socio socios) {
		this.socios = socios;
	}

	public String getCo_protocolo_entidade_registro() {
		return co_protocolo_entidade_registro;
	}

	public void setCo_protocolo_entidade_registro(String co_protocolo_entidade_registro) {
		this.co_protocolo_entidade_registro = co_protocolo_entidade_registro;
	}


}
