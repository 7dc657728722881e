/*
 * Groups the inputs of one consultation: an inscription type, mobile and real-estate registrations
 * plus a frontage record, the requester type, one CPF or CNPJ string, a list of natures, and the
 * linked permit request. It is a serializable bean with no logic. Each setter keeps the reference
 * it receives, so entities and lists are shared with the caller, not copied.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.io.Serializable;
import java.util.List;

public class ConsultaPreviaVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private TipoInscricaoAlvaraEntity tipoInscricaoAlvara;
	private CadastroMobiliarioEntity cadastroMobiliario;
	/**
	 * Free text with no check. This class does not restrict which values are accepted.
	 */
	private String tipoRequerente;
	private List<NaturezaSolicitacaoAlvaraEntity> naturezas;
	/**
	 * A single string serves for both CPF and CNPJ. No formatting or check-digit validation
	 * happens here.
	 */
	private String cpfCnpj;
	private CadastroImobiliarioEntity cadastroImobiliario;
	/**
	 * Kept apart from cadastroImobiliario. Nothing here checks that this frontage belongs to that
	 * property.
	 */
	private CadastroImobiliarioTestadaEntity cadastroImobiliarioTestada;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	public TipoInscricaoAlvaraEntity getTipoInscricaoAlvara() {
		return tipoInscricaoAlvara;
	}

	public void setTipoInscricaoAlvara(TipoInscricaoAlvaraEntity tipoInscricaoAlvara) {
		this.tipoInscricaoAlvara = tipoInscricaoAlvara;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public String getTipoRequerente() {
		return tipoRequerente;
	}

	public void setTipoRequerente(String tipoRequerente) {
		this.tipoRequerente = tipoRequerente;
	}

	public List<NaturezaSolicitacaoAlvaraEntity> getNaturezas() {
		return naturezas;
	}

	/**
	 * Stores the given list reference directly, so later changes by the caller show through
	 * getNaturezas. Null is accepted.
	 */
	public void setNaturezas(List<NaturezaSolicitacaoAlvaraEntity> naturezas) {
		this.naturezas = naturezas;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public CadastroImobiliarioTestadaEntity getCadastroImobiliarioTestada() {
		return cadastroImobiliarioTestada;
	}

	public void setCadastroImobiliarioTestada(CadastroImobiliarioTestadaEntity cadastroImobiliarioTestada) {
		this.cadastroImobiliarioTestada = cadastroImobiliarioTestada;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
}
