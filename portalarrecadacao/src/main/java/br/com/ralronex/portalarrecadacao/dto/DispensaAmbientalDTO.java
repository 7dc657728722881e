package br.com.ralronex.portalarrecadacao.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Row of the RelatorioDispensaLicencaAmbiental report; the report reads each field through its
 * getter.
 */
@Data
public class DispensaAmbientalDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String razaoSocial;
	private String cpfCnpj;
	private String cadastroImobiliario;
	private String endereco;
	private String bairro;
	private String cep;
	private String municipioUf;
	private String atividade;
	private String numeroExercicioSolicitacao;
	private String declaracao;
	private Date dataEmissao;

}
