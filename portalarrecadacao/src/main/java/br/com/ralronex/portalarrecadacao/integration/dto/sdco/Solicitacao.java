/*
 * Bound by JAXB on its fields, with Lombok generating a getter and setter for each of the six:
 * protocol, request date, document model, company data, requester and questionnaire.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.sdco;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Questionario;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Solicitante;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Empresa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Getter;
import lombok.Setter;

/**
 * Dates stay as raw strings, so unmarshalling never parses or rejects a date format.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class Solicitacao {

  private String co_protocolo;
  private String dt_solicitacao;
  /**
   * Plain text; nothing here checks it against known models.
   */
  private String modelo_documento;
  private Empresa empresa;
  private Solicitante solicitante;
  private Questionario questionario;

}
